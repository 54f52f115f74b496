package de.daltato.sp.paul;

/**
 * Exception during stream operations (read/write).
 *
 * Thrown if stream reading or writing can not be performed.
 */
public class PDFStreamException extends RuntimeException
{
	/**
	 * Unchecked, so stream methods can fail without declaring it.
	 */
	public PDFStreamException()
	{
	}

	public PDFStreamException(String s)
	{
		super(s);
	}
}
