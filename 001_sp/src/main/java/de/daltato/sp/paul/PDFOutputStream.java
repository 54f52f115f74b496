package de.daltato.sp.paul;

import de.daltato.sp.util.NCByteArrayOutputStream;
import de.daltato.sp.util.VerbatimOutputStreamWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.List;
import java.util.Map;

/**
 * A PDF stream object with writing access to the content.
 */

public class PDFOutputStream extends PDFStream
{
	/**
	 * Holds the encoded bytes, i.e. the data after passing through the output filters.
	 */
	ByteArrayOutputStream contentStream;

	/**
	 * True between getOutputStream and closeOutputStream; blocks filter changes and makes
	 * deepEquiv return false.
	 */
	private boolean writing;
	private OutputStream out;

	/**
	 * Construct new PDF stream with the default dictionary <<>>.
	 */
	public PDFOutputStream()
	{
		dictionary = new PDFDictionary();
	}

	/**
	 * Construct new PDF stream with an initial dictionary.
	 */
	public PDFOutputStream(PDFDictionary dict)
	{
		dictionary = dict;
	}

	/**
	 * Construct new PDF stream by copying another one and applying the given filters.
	 * The dictionary of the source stream is cloned.<br>
	 * No filter parameters are provided.
	 */
	public PDFOutputStream(PDFInputStream source, List filters)
	{
		// The dictionary is cloned so that changing filters on the copy leaves the source
		// dictionary untouched.
		this.dictionary = (PDFDictionary) source.dictionary.clone();

		// Filters must be set before getOutputStream, which builds the filter chain from the
		// dictionary.
		if (filters != null)
			setFilters(filters, null);

		OutputStream out = this.getOutputStream();

		InputStream in = source.getInputStream();

		try {
			// Copies byte by byte from the decoded source, so the content is re-encoded with this
			// stream's filters.
			for (int b = in.read(); b!=-1; b = in.read())
				out.write(b);
		}
		catch (IOException e)
		{
			throw new PDFStreamException(e.getMessage());
		}

		// Closing flushes the filter chain into contentStream.
		this.closeOutputStream();
	}

	/**
	 * Construct new PDF stream by copying another one. The dictionary of the source
	 * stream is cloned.<br>
	 * The new stream is written with the provided filters and parameters.
	 *
	 * @param filters
	 *            List with PDFNames for the filters to apply.
	 * @param parms
	 *            List to provide the parameters
	 *
	 * @throws PDFStreamException
	 *             if the content can't be copied
	 */
	public PDFOutputStream(PDFInputStream source, List filters, List parms)
	{
		this.dictionary = (PDFDictionary) source.dictionary.clone();

		if (filters != null)
			setFilters(filters, parms);

		OutputStream out = this.getOutputStream();

		InputStream in = source.getInputStream();

		try {
			for (int b = in.read(); b!=-1; b = in.read())
				out.write(b);
		}
		catch (IOException e)
		{
			throw new PDFStreamException(e.getMessage());
		}

		this.closeOutputStream();
	}


	/**
	 * Changes the filters by re-encoding the current content with the
	 * given filters and parameters.
	 *
	 * @param filters
	 *            List with PDFNames for the filters to apply.
	 * @param parms
	 *            List to set the parameters. Can be null.
	 * @throws PDFStreamException
	 *             if the stream is being written
	 */
	public void changeFilters(List filters, List parms)
	throws PDFStreamException
	{
		// Re-encoding while open would lose bytes still buffered in the filter chain.
		if (writing)
			throw new PDFStreamException("can't change filters while writing");
		// Reads the current content decoded, then writes it again through the new filters via a
		// temporary stream whose dictionary and buffer are taken over.
		PDFOutputStream tmp = new PDFOutputStream(new PDFInputStream(this),filters,parms);
		this.dictionary = tmp.dictionary;
		contentStream = tmp.contentStream;
	}


	/**
	 * Closes the Stream for writing.
	 * Calling it on an already closed stream does nothing.
	 */
	public void closeOutputStream()
	{
		// A null out means no write is open, so repeated calls are harmless.
		if (out == null)
			return;			// output stream already closed
		try {
			// Closing the outermost filter also closes every stream below it down to
			// contentStream.
			this.out.close();
			this.out = null;
			writing = false;
		}
		catch (IOException e)
		{
			throw new PDFStreamException("IOException: "+e.getMessage());
		}

	}


	/**
	 * The argument is either a PDFInputStream or a PDFOutputStream (which
	 * is then regarded as PDFInputStream).
	 * Streams that are being written are never equivalent.
	 */
	protected boolean deepEquiv(PDFReferenceContainer obj, Map compared)
	{
		// Content of an open stream is incomplete, so no comparison is made.
		if (this.writing)
			return false;
		PDFInputStream other;

		if (obj instanceof PDFOutputStream)
		{
			if (((PDFOutputStream) obj).writing)
				return false;
			else
				other = new PDFInputStream((PDFOutputStream) obj);
		} else
			other = (PDFInputStream) obj;
		PDFInputStream me = new PDFInputStream(this);
		return me.deepEquiv(other, compared);
	}


	/**
	 * Returns an OutputStream to write the content of the stream, chained
	 * through the output filters defined in the dictionary.
	 * If the stream is already open for writing, the same OutputStream is returned.
	 * The stream must be closed by closeOutputStream().
	 */
	public OutputStream getOutputStream()
	{
		// The Length entry sizes the initial buffer; getLength adds a default of 32 if it is
		// absent.
		if (this.contentStream == null)
			contentStream = new NCByteArrayOutputStream(getLength());

		if (out != null)
			return out;

		// Filters wrap outward in list order, so the first filter listed is applied last when
		// writing and undone first when reading.
		out = contentStream;

		List filters = getFilters();
		List parms = getParms();

		int len = filters.size();
		int parmsCount = parms.size();
		for (int i=0; i<len; i++)
			out = StreamFilterFactory.createOutputFilter(out,
					(PDFName)filters.get(i),
					(parmsCount == 0) ? PDFObject.NULL : (PDFObject)parms.get(i));
		writing = true;
		return out;
	}



	/**
	 * Sets a single filter without parameters. The filter name can be
	 * <code>null</code> to remove the filter.
	 * @param filter
	 *            name of the (only) filter to set
	 */
	public void setFilter(PDFName filter)
	{
		setFilter(filter, null);
	}


	/**
	 * Sets a single filter. The filter name can be
	 * <code>null</code> to remove the filter and its parameters.
	 * @param filter
	 *            name of the (only) filter to set
	 * @param parms
	 * 		PDFObject as parameter. Null means no parameters.
	 */
	public void setFilter(PDFName filter, PDFObject parms)
	{
		if (writing)
			throw new PDFStreamException("can't change filters while writing");
		if (filter == null)
		{
			// Parameters belong to the filter, so they are removed with it.
			this.dictionary.remove(PDFName.FILTER);
			this.dictionary.remove(PDFName.DECODEPARMS);
			return;
		}
		this.dictionary.put(PDFName.FILTER, filter);
		if (parms != null)
			this.dictionary.put(PDFName.DECODEPARMS, parms);
		else
			this.dictionary.remove(PDFName.DECODEPARMS);
	}


	/**
	 * Sets the filters without parameters. A filter list that is
	 * <code>null</code> or empty removes the filters.
	 * @param filters
	 *            List with PDFNames for the filters to apply.
	 */
	public void setFilters(List filters)
	{
		setFilters(filters, null);
	}


	/**
	 * Sets the filters. A filter list that is
	 * <code>null</code> or empty removes the filters.
	 * @param filters
	 *            List with PDFNames for the filters to apply.
	 * @param parms
	 *            List with PDFObjects for filter parameters, one per filter, or null.
	 */
	public void setFilters(List filters, List parms)
	{
		if (writing)
			throw new PDFStreamException("can't change filters while writing");

		if (filters == null || filters.size() == 0)
		{
			this.dictionary.remove(PDFName.FILTER);
			this.dictionary.remove(PDFName.DECODEPARMS);
			return;
		}
		// a single filter is set directly first, then replaced by the array form below
		if (filters.size() == 1)
		{
			if (parms == null)
				setFilter((PDFName) filters.get(0));
			else
				setFilter((PDFName) filters.get(0), (PDFObject) parms.get(0));
		}


		PDFArray newFilters = new PDFArray();
		PDFArray newParms = null;
		if (parms != null)
			newParms = new PDFArray();
		else
			this.dictionary.remove(PDFName.DECODEPARMS);
		int len = filters.size();

		for (int i=0; i<len; i++)
		{
			newFilters.add((PDFObject) filters.get(i));
			if (parms != null)
				newParms.add((PDFObject) parms.get(i));
		}
		this.dictionary.put(PDFName.FILTER, newFilters);
		if (parms != null)
			this.dictionary.put(PDFName.DECODEPARMS, newParms);
	}


	/**
	 * Writes the stream to the specified Writer (raw data literally!)
	 */
	public void write(Writer out)
	throws IOException
	{
		// Flushes any open filter chain so contentStream is complete before its size is taken.
		closeOutputStream();

		byte[] streamContent = this.contentStream == null ? new byte[0] : this.contentStream.toByteArray();

		int len = this.contentStream == null ? 0 : this.contentStream.size();

		// length directly updated
		this.dictionary.put(PDFName.LENGTH, PDFInteger.forInt(len));

		this.dictionary.write(out);
		out.write("\nstream\n");
		// A plain Writer gets one char per byte value, 0 to 255; the verbatim writer takes the raw
		// byte array.
		if (!(out instanceof VerbatimOutputStreamWriter))
		// out is not a VerbatimOutputStreamWriter:
		{
			for (int i=0; i<len; i++)
				out.write(streamContent[i] & 0xff);
		} else
			((VerbatimOutputStreamWriter) out).write(streamContent, 0, len);
		out.write("endstream");
	}
}
