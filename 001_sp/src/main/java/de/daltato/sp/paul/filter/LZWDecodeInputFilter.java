/*
 * Turns an LZW code stream back into bytes. read() hands out the bytes of the current table entry
 * and calls nextEntry() when it is used up; nextEntry() reads a code as wide as the table size
 * calls for, resets the table on a clear code, and adds the previous entry plus the first byte of
 * the new one. readCode() takes codes most significant bit first from a bit buffer filled a byte
 * at a time.
 */
package de.daltato.sp.paul.filter;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes LZWDecode data with the default EarlyChange 1: codes of 9 to 12
 * bits, 256 clears the table, 257 ends the data.
 */
public class LZWDecodeInputFilter extends InputStream
{
	static final int CLEAR = 256, EOD = 257, FIRST = 258, MAX = 4096;

	private InputStream in;
	private byte[][] table = new byte[MAX][];
	private int tableSize = FIRST;
	private byte[] previous;
	private byte[] entry = new byte[0];
	private int pos;
	private int bits, bitCount;
	private boolean eod;

	public LZWDecodeInputFilter(InputStream in)
	{
		this.in = in;
		for (int i = 0; i < 256; i++)
			table[i] = new byte[] { (byte) i };
	}

	/** The code width the decoder uses at the given table size. */
	static int codeWidth(int size)
	{
		// Widens one entry early: at table size 511 codes are already read with 10 bits, not from
		// 512 on.
		return (size >= 2047) ? 12 : (size >= 1023) ? 11 : (size >= 511) ? 10 : 9;
	}

	public int read() throws IOException
	{
		// A clear code leaves an empty entry, so the loop reads on.
		while (pos == entry.length)
		{
			if (eod || !nextEntry())
				return -1;
		}
		return entry[pos++] & 0xff;
	}

	/** Reads the next code into entry; false at the end of the data. */
	private boolean nextEntry() throws IOException
	{
		int code = readCode(codeWidth(tableSize));
		if (code == -1 || code == EOD)
		{
			eod = true;
			return false;
		}
		pos = 0;
		if (code == CLEAR)
		{
			tableSize = FIRST;
			previous = null;
			entry = new byte[0];
			return true;
		}
		if (code < tableSize && table[code] != null)
			entry = table[code];
		else if (code == tableSize && previous != null)
			entry = append(previous, previous[0]);
		else
			throw new IOException("invalid LZWDecode code " + code);
		if (previous != null && tableSize < MAX)
			table[tableSize++] = append(previous, entry[0]);
		previous = entry;
		return true;
	}

	private static byte[] append(byte[] prefix, byte b)
	{
		byte[] result = new byte[prefix.length + 1];
		System.arraycopy(prefix, 0, result, 0, prefix.length);
		result[prefix.length] = b;
		return result;
	}

	private int readCode(int width) throws IOException
	{
		while (bitCount < width)
		{
			int b = in.read();
			if (b == -1)
				return -1;
			bits = (bits << 8) | b;
			bitCount += 8;
		}
		bitCount -= width;
		return (bits >> bitCount) & ((1 << width) - 1);
	}

	public void close() throws IOException
	{
		in.close();
	}
}
