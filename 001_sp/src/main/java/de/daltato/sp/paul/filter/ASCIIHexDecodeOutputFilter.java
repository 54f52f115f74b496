package de.daltato.sp.paul.filter;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Encodes data for ASCIIHexDecode: two hex digits a byte, written at once;
 * close() adds the end marker '>'.
 */
public class ASCIIHexDecodeOutputFilter extends FilterOutputStream
{
	/**
	 * Lower-case digits; the decoder takes either case.
	 */
	private static final char[] DIGITS = "0123456789abcdef".toCharArray();

	public ASCIIHexDecodeOutputFilter(OutputStream out)
	{
		super(out);
	}

	public void write(int b) throws IOException
	{
		// No line breaks are written, however long the data.
		out.write(DIGITS[(b >> 4) & 0xf]);
		out.write(DIGITS[b & 0xf]);
	}

	public void close() throws IOException
	{
		out.write('>');
		super.close();
	}
}
