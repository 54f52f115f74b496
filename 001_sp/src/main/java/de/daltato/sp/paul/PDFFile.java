package de.daltato.sp.paul;

import de.daltato.sp.util.BufferedRandomFileInputStream;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StreamTokenizer;

/**
 * This class represents a PDF file.
 * If you call read() on an object of this class, its trailer structure
 * will be filled. Use getTrailer() to access the structure.
 *
 */
public class PDFFile {

    private PDFDictionary trailer;

    private BufferedRandomFileInputStream inFile;

    /**
     * This method creates a PDFFile of which one could write the trailer only.
     */
    public PDFFile() {
    }

    /**
     * This method creates a PDFFile of which one could write the trailer only.
     */
    public PDFFile(PDFDictionary trailer) {
        this.trailer = trailer;
    }

    /**
     * <p>This method creates a PDFFile with the given value of
     * the underlying File member.</p>
     *
     * @param file the File to read the PDF object from
     */
    public PDFFile(File file) throws IOException {
        inFile = new BufferedRandomFileInputStream(file);
    }

    /*
     * This method creates a PDFFile with the given value of
     * the underlying File member.
     */
    public PDFFile(String fileName) throws IOException {
        inFile = new BufferedRandomFileInputStream(fileName);
    }

    /*
     * This method closes this PDFFile and release all associated resources.
     */
    public void close() throws IOException {
        if (inFile != null) {
            inFile.close();
        }
    }

    /*
     * This method returns the trailer read from inFile on top of this PDFFile.
     */
    public PDFDictionary getTrailer() {
        return trailer;
    }

    /*
     * This method reads this PDFFile from inFile.
     */
    public void read() throws IOException {
        // Only the File and String constructors open an input; the other two allow writing a
        // trailer only.
        if (inFile == null) {
            throw new RuntimeException("No input file.");
        }

        // The header must start with a '%' token followed by a word beginning with PDF;
        // StreamTokenizer returns '%' as an ordinary character.
        StreamTokenizer st = new StreamTokenizer(new InputStreamReader(inFile));
        st.nextToken();

        if ((st.ttype != '%')
                || (st.nextToken() != StreamTokenizer.TT_WORD)
                || (!st.sval.startsWith("PDF"))) {
            throw new PDFParserException("%PDF missing");
        }

        //search for startxref
        inFile.seek(inFile.length() - 1);
        while (inFile.read() != 's') {
            inFile.seek(inFile.getFilePointer() - 2);
        }
        inFile.seek(inFile.getFilePointer() - 1);

        //now parse startxref etc.
        st = new StreamTokenizer(new InputStreamReader(inFile));
        st.nextToken();

        if (!st.sval.equals("startxref")) {
            // the keyword is not checked any further
        }

        st.nextToken();
        // StreamTokenizer keeps numbers as double in nval, so the startxref offset is cast to int.
        int startxref = (int) st.nval;

        // The tail must read %%EOF: two '%' tokens, then the word EOF.
        if ((st.nextToken() != '%')
                || (st.nextToken() != '%')
                || (st.nextToken() != StreamTokenizer.TT_WORD)
                || !st.sval.equals("EOF")) {
            throw new PDFParserException("%%EOF missing, found: " + st.sval);
        }

        // The parser starts at the startxref offset and supplies the trailer dictionary.
        PDFParser parser = new PDFParser(inFile, startxref);
        trailer = parser.getTrailer();
    }

    /*
     * This method write this PDFFile into the given file.
     * If file exists, it is overwritten.
     */
    public void write(File file) throws IOException {
        write(new BufferedOutputStream(new FileOutputStream(file)));
    }

    /*
     * This method write this PDFFile into the given output stream.
     */
    public void write(OutputStream out) throws IOException {
        PDFWriter w = new PDFWriter(out, trailer);
        w.doWrite();
    }

    /*
     * This method write this PDFFile into the given file.
     * If file exists, it is overwritten.
     */
    public void write(String fileName) throws IOException {
        write(new File(fileName));
    }
}
