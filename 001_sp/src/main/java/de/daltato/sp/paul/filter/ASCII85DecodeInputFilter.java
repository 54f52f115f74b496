package de.daltato.sp.paul.filter;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes ASCII85Decode data: five characters '!'..'u' give four bytes, 'z'
 * gives four zero bytes, white space is ignored and '~>' ends the data. A last
 * group of n characters gives n-1 bytes.
 */
public class ASCII85DecodeInputFilter extends InputStream
{
	private InputStream in;
	private boolean eod;
	private byte[] group = new byte[4];
	private int pos, len;

	public ASCII85DecodeInputFilter(InputStream in)
	{
		this.in = in;
	}

	public int read() throws IOException
	{
		if (pos == len)
		{
			readGroup();
			if (len == 0)
				return -1;
		}
		return group[pos++] & 0xff;
	}

	private void readGroup() throws IOException
	{
		pos = len = 0;
		long value = 0;
		int count = 0;
		while (count < 5 && !eod)
		{
			int c = in.read();
			// '~' alone ends the data; the '>' after it is never read.
			if (c == -1 || c == '~')
				eod = true;
			else if (c == 'z' && count == 0)
			{
				len = 4;
				group[0] = group[1] = group[2] = group[3] = 0;
				return;
			}
			else if (c >= '!' && c <= 'u')
			{
				value = value * 85 + (c - '!');
				count++;
			}
			else if (!FilterUtil.isWhiteSpace(c))
				throw new IOException("illegal character in ASCII85Decode data: " + c);
		}
		if (count == 0)
			return;
		// One character carries less than one byte, so it can't end a group.
		if (count == 1)
			throw new IOException("ASCII85Decode group of a single character");
		// Padding with 'u' (84) rounds up, so the dropped bytes can't lower the kept ones: "5l"
		// pads to 0x41028C2F and gives the single byte 0x41.
		for (int i = count; i < 5; i++)
			value = value * 85 + 84;
		for (int i = 0; i < 4; i++)
			group[i] = (byte) (value >> (24 - 8 * i));
		len = count - 1;
	}

	public void close() throws IOException
	{
		in.close();
	}
}
