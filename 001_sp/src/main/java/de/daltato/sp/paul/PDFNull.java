package de.daltato.sp.paul;

import java.io.IOException;
import java.io.Writer;

/**
 * This class represents the PDF null object.
 * It exists exactly once in memory as PDFObject.NULL.
 */
public class PDFNull extends PDFObject
{
	/**
	 * Package-private, so only this package can make the one shared instance.
	 */
	PDFNull()
	{
	}

	public String toString()
	{
		return "null";
	}

	public void write(Writer out)
	throws IOException
	{
		out.write(toString());
	}
}
