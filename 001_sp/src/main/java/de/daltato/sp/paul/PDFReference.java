package de.daltato.sp.paul;

import java.io.IOException;
import java.io.Writer;

/**
 * This class represents a reference to a PDF object.
 * The reference to some object
 * is not equal to the referenced object.
 *
 * It holds the object number and generation number for the PDF representation,
 * and optionally the referenced content.
 *
 * @see PDFObject
 * @see PDFNumber
 * @see PDFString
 * @see PDFName
 * @see PDFArray
 * @see PDFDictionary
 * @see PDFStream
 */
public class PDFReference extends PDFObject implements Comparable
{
	/**
	 * Null for references built from numbers only; writeContent needs it set.
	 */
	PDFObject content;

	int objNumber, genNumber;

	static final String OBJ = " obj\n", ENDOBJ = "\nendobj\n";

	/**
	 * Constructor for a reference without content.
	 */
	public PDFReference(int objNumber, int genNumber)
	{
		this.objNumber = objNumber;
		this.genNumber = genNumber;
	}

	/**
	 * Constructor for a reference to the given content.
	 */
	public PDFReference(int objNumber, int genNumber, PDFObject content)
	{
		if (content == null)
			throw new NullPointerException("content may not be null");
		if (content instanceof PDFReference)
			throw new IllegalArgumentException("content may not be an instance of PDFReference");
		this.objNumber = objNumber;
		this.genNumber = genNumber;
		this.content = content;
		// The reference itself is written inline, so it is direct even when its content is not.
		this.setDirect();
	}

	/**
	 * Constructor for a reference without content.
	 */
	public PDFReference(PDFInteger objNumber, PDFInteger genNumber)
	{
		this(objNumber.intValue(), genNumber.intValue());
	}


	/**
	 * Constructor for a reference to the given content.
	 */
	public PDFReference(PDFInteger objNumber, PDFInteger genNumber, PDFObject content)
	{
		this(objNumber.intValue(), genNumber.intValue(), content);
	}

	public int compareTo(Object o)
	{
		// Subtraction may overflow for object numbers far apart in sign, which flips the order.
		int check = this.objNumber - ((PDFReference)o).objNumber;
		if (check == 0)
			check = this.genNumber - ((PDFReference)o).genNumber;
		return check;
	}


	public boolean equals(Object obj)
	{
		// Identity is the object and generation number only; content is ignored.
		return ((obj instanceof PDFReference)
				&& (this.objNumber == ((PDFReference)obj).objNumber) && (this.genNumber == ((PDFReference)obj).genNumber));
	}


	/**
	 * Returns the referenced object, or null if no content was set.
	 */
	public PDFObject getContent()
	{
		return this.content;
	}


	public int getGenNumber()
	{
		return genNumber;
	}

	public int getObjNumber()
	{
		return objNumber;
	}

	/**
	 * Stops traversal here, so referenced objects are marked only through their own indirect
	 * entries.
	 */
	void getReferenced(PDFWriter writer)
	{
	}

	public int hashCode()
	{
		// Consistent with equals, which compares the same two numbers.
		return objNumber + genNumber;
	}

	public String toString()
	{
		return Integer.toString(objNumber) + " " + Integer.toString(genNumber);
	}

	/**
	 * Write the PDF reference (i.e _not_ the content of the reference)
	 */
	public void write(Writer out)
	throws IOException
	{
		out.write(this.toString());
		out.write(" R");
	}


	/**
	 * Write the PDF content of the reference, preceded by the reference numbers and " obj",
	 * followed by "endobj".
	 * @param out
	 */
	public void writeContent(Writer out)
	throws IOException
	{
		out.write(this.toString());
		out.write(PDFReference.OBJ);
		// Throws NullPointerException if the reference was built without content.
		this.content.write(out);
		out.write(PDFReference.ENDOBJ);
	}
}
