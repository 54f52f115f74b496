package de.daltato.sp.paul;

import java.io.IOException;

/**
 * Exception during parsing input streams.
 * Thrown if the input can not be parsed for any reason.
 */
public class PDFParserException extends IOException
{
	/**
	 * Subclass of IOException, so parse failures travel through the same throws clauses as I/O
	 * errors.
	 */
	public PDFParserException()
	{
	}

	public PDFParserException(String s)
	{
		super(s);
	}
}
