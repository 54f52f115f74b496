package de.daltato.sp.paul.filter;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes RunLengthDecode data: a length byte n of 0..127 is followed by n+1
 * bytes to copy, one of 129..255 by a byte to repeat 257-n times; 128 ends
 * the data.
 */
public class RunLengthDecodeInputFilter extends InputStream
{
	private InputStream in;
	private int literal, repeat, repeated;

	public RunLengthDecodeInputFilter(InputStream in)
	{
		this.in = in;
	}

	public int read() throws IOException
	{
		if (literal == 0 && repeat == 0)
		{
			int n = in.read();
			// 128 and the end of input both end the data.
			if (n == -1 || n == 128)
				return -1;
			if (n < 128)
				literal = n + 1;
			else
			{
				// n of 129..255 gives 128 down to 2 repeats.
				repeat = 257 - n;
				repeated = in.read();
			}
		}
		if (literal > 0)
		{
			literal--;
			return in.read();
		}
		repeat--;
		return repeated;
	}

	public void close() throws IOException
	{
		in.close();
	}
}
