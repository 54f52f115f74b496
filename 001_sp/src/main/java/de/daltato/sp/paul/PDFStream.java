package de.daltato.sp.paul;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This abstract class unifies the stream object.
 *
 * In addition to the dictionary, a stream has binary data.
 * PDFStream itself doesn't manage the binary data; this is done by the subclasses.
 */

public abstract class PDFStream extends PDFReferenceContainer
{

	/**
	 * The dictionary associated with the stream.
	 */
	PDFDictionary dictionary;

	/**
	 * To mark that resolveReferences has been called for this object.
	 */
	boolean resolved = false;

	protected PDFStream()
	{
		// Streams must always be indirect objects in PDF, so every stream starts indirect.
		this.setIndirect();
	}

	/**
	 * To change the filters without creating a new stream.
	 * This operation is potentially expensive.
	 * @throws PDFStreamException
	 *             if stream is in write mode
	 */
	public void changeFilters(List filters) throws PDFStreamException
	{
		this.changeFilters(filters, null);
	}

	/**
	 * To change the filters without creating a new stream.
	 * This operation is potentially expensive.
	 * @param parms
	 *            might be null to indicate missing parameters.
	 * @throws PDFStreamException
	 *             if stream is in write mode
	 */
	abstract public void changeFilters(List filters, List parms) throws PDFStreamException;


	/**
	 * Returns the dictionary of the stream. The returned object is no copy
	 * but the actual dictionary.
	 */
	public PDFDictionary getDictionary()
	{
		return dictionary;
	}


	/**
	 * Returns list of filters defined for the stream. If no filter is present,
	 * the list object is still returned but empty.
	 */
	public List getFilters()
	{
		List result = new ArrayList();

		if (!dictionary.containsKey(PDFName.FILTER))
			return result;

		PDFObject filterEntry = dictionary.get(PDFName.FILTER);

		if (filterEntry instanceof PDFName)
		{
			result.add(filterEntry);
			return result;
		}

		if (filterEntry instanceof PDFArray)
		{
			for (int i = 0, len = ((PDFArray) filterEntry).size(); i<len; i++)
				result.add(((PDFArray) filterEntry).get(i));
			return result;
		} else
			throw new PDFStreamException("invalid Filter entry");
	}


	/**
	 * Returns the Length entry of the dictionary, which may also be
	 * an indirect reference.
	 * If no Length entry exists, a default of 32 is set.
	 */
	public int getLength()
	{
		if (!dictionary.containsKey(PDFName.LENGTH))
		{
			// a bad default value is better than throwing an exception.
			dictionary.put(PDFName.LENGTH, PDFInteger.forInt(32));
		}

		PDFObject lengthEntry = dictionary.get(PDFName.LENGTH);


		// A referenced length must already have its content resolved to a PDFInteger, or this
		// throws.
		return (lengthEntry instanceof PDFReference) ?
				((PDFInteger)((PDFReference)lengthEntry).getContent()).intValue() :
					((PDFInteger)lengthEntry).intValue();
	}


	/**
	 * Returns the list of filter parameters. If no DecodeParms entry exists,
	 * one null object per filter is returned.
	 */
	public List getParms()
	{
		List result = new ArrayList();

		if (!dictionary.containsKey(PDFName.DECODEPARMS))
		{
			// One NULL per filter keeps parms aligned by index with getFilters.
			for (int i = 0, len = getFilters().size(); i<len; i++)
				result.add(PDFObject.NULL);
			return result;
		}

		PDFObject parmsEntry = dictionary.get(PDFName.DECODEPARMS);

		if (parmsEntry instanceof PDFArray)
		{
			for (int i = 0, len = ((PDFArray) parmsEntry).size(); i<len; i++)
				result.add(((PDFArray) parmsEntry).get(i));
		} else
			result.add(parmsEntry);
		return result;
	}


	/**
	 * Calls getReferenced() for this object's dictionary.
	 */
	void getReferenced(PDFWriter writer)
	{
		writer.markVisited(this);
		// The stream dictionary must be written inline with the stream.
		if (!this.dictionary.isDirect())
			throw new RuntimeException("Indirect dictionary in stream found.");
		if (!writer.isVisited(dictionary))
			this.dictionary.getReferenced(writer);
	}

	/**
	 * Request to remove all references. This works with the dictionary only,
	 * since it is the only data container in the stream.
	 */
	void removeReferences(PDFWriter writer)
	{
		writer.markVisited(this);
		dictionary.removeReferences(writer);
	}

	void resolveReferences(PDFParser p)
	throws ParseException, IOException
	{
		if (resolved)
			return;
		// Set before descending so cycles back to this stream return at once.
		resolved = true;
		this.dictionary.resolveReferences(p);
	}


	public String toString()
	{
		return "Stream of length " + getLength() + "\n";
	}
}
