package de.daltato.sp.paul.filter;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Encodes data for ASCII85Decode: four bytes as five characters, four zero
 * bytes as 'z'; close() writes the last partial group as n+1 characters and
 * the end marker '~>'.
 */
public class ASCII85DecodeOutputFilter extends FilterOutputStream
{
	private long group;
	private int count;

	public ASCII85DecodeOutputFilter(OutputStream out)
	{
		super(out);
	}

	public void write(int b) throws IOException
	{
		group = (group << 8) | (b & 0xff);
		if (++count == 4)
		{
			// Only a full group of four zero bytes becomes 'z'; a partial one is written as
			// characters.
			if (group == 0)
				out.write('z');
			else
				writeGroup(5);
			group = count = 0;
		}
	}

	/** Writes the first n of the five characters that encode group. */
	private void writeGroup(int n) throws IOException
	{
		char[] chars = new char[5];
		long value = group;
		for (int i = 4; i >= 0; i--)
		{
			chars[i] = (char) ('!' + value % 85);
			value /= 85;
		}
		for (int i = 0; i < n; i++)
			out.write(chars[i]);
	}

	public void close() throws IOException
	{
		if (count > 0)
		{
			// Moves the partial bytes to the top with zeros below: one byte 0x41 becomes
			// 0x41000000, written as "5l".
			group <<= 8 * (4 - count);
			writeGroup(count + 1);
		}
		out.write('~');
		out.write('>');
		super.close();
	}
}
