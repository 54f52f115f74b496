package de.daltato.sp.paul.filter;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes ASCIIHexDecode data: two hex digits a byte, white space ignored,
 * '>' ends the data. A last single digit is read as if followed by 0.
 */
public class ASCIIHexDecodeInputFilter extends InputStream
{
	private InputStream in;
	private boolean eod;

	public ASCIIHexDecodeInputFilter(InputStream in)
	{
		this.in = in;
	}

	public int read() throws IOException
	{
		int high = nextDigit();
		if (high == -1)
			return -1;
		int low = nextDigit();
		// A last lone digit is the high nibble: "7>" decodes to 0x70.
		return high * 16 + ((low == -1) ? 0 : low);
	}

	/** Returns the value of the next hex digit, or -1 at the end of the data. */
	private int nextDigit() throws IOException
	{
		while (!eod)
		{
			int c = in.read();
			// For c == -1 the char is 0xFFFF, which is no hex digit; the end check below takes it.
			int digit = Character.digit((char) c, 16);
			if (c == -1 || c == '>')
				eod = true;
			else if (digit != -1)
				return digit;
			else if (!FilterUtil.isWhiteSpace(c))
				throw new IOException("illegal character in ASCIIHexDecode data: " + c);
		}
		return -1;
	}

	public void close() throws IOException
	{
		in.close();
	}
}
