package de.daltato.sp.paul;

import de.daltato.sp.util.VerbatimOutputStreamWriter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * This class represents a PDF stream. It contains a PDF dictionary and a stream of bytes.
 * Additionally this stream can be coded.
 *
 *
 */
public class PDFInputStream extends PDFStream {

    private PDFCharStream inFile;
    private long filePointer;

    /**
     * This contains the (RAW undecoded) content of this stream.
     */
    byte[] content;

    /**
     * This creates an unfiltered PDFInputStream.
     */
    PDFInputStream(PDFDictionary dict, PDFCharStream inFile) {
        dictionary = dict;
        this.inFile = inFile;
        // Content is read lazily. The position at construction is taken as the start of the raw
        // bytes, and readContent seeks back there on first use.
        this.filePointer = inFile.getFilePointer();
    }

    /**
     * This constructor creates a new PDFStream and copies the data
     * from the source stream unfilters it and applies new filters.
     */
    public PDFInputStream(PDFInputStream source, List filters) {
        this(source, filters, null);
    }

    /**
     * This constructor creates a new PDFStream and copies the data
     * from the source stream unfilters it and applies new filters.
     */
    public PDFInputStream(PDFInputStream source, List filters, List params) {
        this(new PDFOutputStream(source, filters, params));
    }

    public PDFInputStream(PDFOutputStream source) {
        // Cloned so that setting Length below leaves the source dictionary untouched.
        dictionary = (PDFDictionary) source.dictionary.clone();

        if (source.contentStream == null) {
            throw new PDFStreamException("can't create from empty source");
        }

        // Closed before copying, so that output still held by the filter chain is included in the
        // bytes.
        source.closeOutputStream();

        byte[] othercontent = source.contentStream.toByteArray();
        int len = source.contentStream.size();

        content = new byte[len];
        System.arraycopy(othercontent, 0, content, 0, len);
        dictionary.put(PDFName.LENGTH, PDFInteger.forInt(len));
    }

    /** This creates a simple stream with the given content and no filters */
    public PDFInputStream(byte[] content) {
        this.dictionary = new PDFDictionary();
        this.dictionary.put(PDFName.LENGTH, PDFInteger.forInt(content.length));
        // The array is kept, not copied, so later changes by the caller show in this stream.
        this.content = content;
    }


    /**
     * Changes the coding filters on this stream.
     * This will replace the dictionary and apply the
     * given filter chain to the stream.
     */
    public void changeFilters(List filters, List parms) throws PDFStreamException {
        // Re-encodes the current content with the new filters. The temporary stream's dictionary
        // replaces this one and gets the new Length.
        PDFOutputStream tmp = new PDFOutputStream(this, filters, parms);

        this.dictionary = tmp.dictionary;

        tmp.closeOutputStream();
        byte[] othercontent = tmp.contentStream.toByteArray();
        int len = tmp.contentStream.size();

        this.content = new byte[len];
        System.arraycopy(othercontent, 0, content, 0, len);
        dictionary.put(PDFName.LENGTH, PDFInteger.forInt(len));
    }

    /** Compares two PDFInputStreams. Does not consider compression:
     *  If the contents of two streams are semantically equivalent but have different compression
     *  methods, these streams are not considered equivalent.
     */
    protected boolean deepEquiv(PDFReferenceContainer obj, Map compared) {
        if (obj instanceof PDFOutputStream) {
            // let the PDFOutputStream do the comparison
            return ((PDFOutputStream) obj).deepEquiv(this, compared);
        }

        PDFInputStream sObj = (PDFInputStream) obj;
        // Both contents are loaded first; the comparison is on the raw, still encoded bytes.
        updateContent();
        sObj.updateContent();

        return (this.dictionary.dfsEquiv(sObj.dictionary, compared)
                && (Arrays.equals(this.content, sObj.content)));
    }

    /**
     * This method returns a filtered InputStream of this stream.
     */
    public InputStream getInputStream() {
        updateContent();

        InputStream in;

        in = new ByteArrayInputStream(content);

        List filters = getFilters();
        List parms = getParms();

        int len = filters.size();
        int len2 = parms.size();

        // Each filter wraps the previous stream, so decoding runs in list order and the first
        // filter reads the raw bytes. With no parameter list every filter gets PDFObject.NULL;
        // otherwise parms needs an entry per filter.
        for (int i = 0; i < len; i++) {
            in = StreamFilterFactory.createInputFilter(in, (PDFName) filters.get(i), ((len2 == 0) ? PDFObject.NULL : (PDFObject) parms.get(i)));
        }

        return in;
    }

    /** This method reads the content of the stream from the file */
    private void readContent() {
        int length = getLength();

        try {
            // The length must fit in the bytes left after the data start, e.g. a 1000-byte file
            // with data at 900 allows at most 100.
            if (length < 0 || length > inFile.input.length() - filePointer) {
                throw new PDFStreamException("invalid stream length: " + length);
            }

            content = new byte[length];
            // Seeks first because other reads may have moved the pointer since construction.
            inFile.seek(filePointer);
            inFile.readFully(content);
        } catch (IOException e) {
            throw new PDFStreamException("could not read stream content from input");
        }
    }

    /**
     * This method checks whether this stream has already been read into content,
     * and if not, does so.
     */
    private void updateContent() {
        if (content == null) {
            // Streams built from bytes or from another stream have content set and no inFile; only
            // a stream with neither fails here.
            if (inFile == null) {
                throw new PDFStreamException("no input stream data");
            }

            readContent();
        }
    }

    public void write(Writer out) throws IOException {
        updateContent();
        dictionary.write(out);
        out.write("\nstream\n");

        if (!(out instanceof VerbatimOutputStreamWriter)) {
            for (int i = 0; i < content.length; i++) {
                // The mask keeps bytes above 0x7f positive, e.g. byte -1 is written as char 255,
                // not as a negative int.
                out.write(content[i] & 0xff);
            }
        } else {
            ((VerbatimOutputStreamWriter) out).write(content);
        }

        out.write("endstream");
    }
}
