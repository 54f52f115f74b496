package de.daltato.sp.paul.filter;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Encodes data for LZWDecode with the default EarlyChange 1. The data starts
 * with a clear code, a full table is cleared, and close() ends the data with
 * the code 257.
 */
public class LZWDecodeOutputFilter extends FilterOutputStream
{
	/** (prefix code << 8 | byte) -> code */
	private Map table = new HashMap();
	private int tableSize;
	private int prefix = -1;
	private int bits, bitCount;

	public LZWDecodeOutputFilter(OutputStream out)
	{
		super(out);
	}

	public void write(int b) throws IOException
	{
		b &= 0xff;
		// tableSize 0 means nothing was written yet, so the data starts with a clear code.
		if (tableSize == 0)
			clear(9);
		if (prefix == -1)
		{
			prefix = b;
			return;
		}
		Integer key = new Integer((prefix << 8) | b);
		Integer code = (Integer) table.get(key);
		if (code != null)
		{
			prefix = code.intValue();
			return;
		}
		// the decoder adds its entries one code later, so it reads with the width of one less
		int width = LZWDecodeInputFilter.codeWidth(tableSize - 1);
		writeCode(prefix, width);
		table.put(key, new Integer(tableSize++));
		// The clear goes out with the width of the last code, the width the decoder still reads
		// with.
		if (tableSize == LZWDecodeInputFilter.MAX)
			clear(width);
		prefix = b;
	}

	private void clear(int width) throws IOException
	{
		writeCode(LZWDecodeInputFilter.CLEAR, width);
		table.clear();
		tableSize = LZWDecodeInputFilter.FIRST;
	}

	private void writeCode(int code, int width) throws IOException
	{
		bits = (bits << width) | code;
		bitCount += width;
		while (bitCount >= 8)
		{
			bitCount -= 8;
			out.write(bits >> bitCount);
		}
	}

	public void close() throws IOException
	{
		if (tableSize == 0)
			clear(9);
		if (prefix != -1)
			writeCode(prefix, LZWDecodeInputFilter.codeWidth(tableSize - 1));
		// The decoder has added its entry for the last code by now, so EOD uses the full table
		// size; empty data gives a clear and EOD, both 9 bits.
		writeCode(LZWDecodeInputFilter.EOD, LZWDecodeInputFilter.codeWidth(tableSize));
		if (bitCount > 0)
			out.write(bits << (8 - bitCount));
		super.close();
	}
}
