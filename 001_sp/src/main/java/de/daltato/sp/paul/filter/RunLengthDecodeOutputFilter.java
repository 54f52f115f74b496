package de.daltato.sp.paul.filter;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Encodes data for RunLengthDecode: repeated bytes as runs of up to 128,
 * other bytes as literals of up to 128; close() adds the end marker 128.
 */
public class RunLengthDecodeOutputFilter extends FilterOutputStream
{
	private byte[] literal = new byte[128];
	private int literalCount;
	private int last, runCount;

	public RunLengthDecodeOutputFilter(OutputStream out)
	{
		super(out);
	}

	public void write(int b) throws IOException
	{
		b &= 0xff;
		if (runCount > 0 && b == last)
		{
			// At 128 the run is written at once, the longest one length byte can tell (257 - 128 =
			// 129).
			if (++runCount == 128)
				writeRun();
			return;
		}
		endRun();
		last = b;
		runCount = 1;
	}

	/** Ends the current run: two bytes or more as a run, a single one as literal. */
	private void endRun() throws IOException
	{
		// A single byte gains nothing as a run, so it joins the literal.
		if (runCount > 1)
			writeRun();
		else if (runCount == 1)
		{
			literal[literalCount++] = (byte) last;
			runCount = 0;
			if (literalCount == 128)
				writeLiteral();
		}
	}

	private void writeRun() throws IOException
	{
		// Pending literal bytes go out first to keep the byte order.
		writeLiteral();
		out.write(257 - runCount);
		out.write(last);
		runCount = 0;
	}

	private void writeLiteral() throws IOException
	{
		if (literalCount > 0)
		{
			out.write(literalCount - 1);
			out.write(literal, 0, literalCount);
			literalCount = 0;
		}
	}

	public void close() throws IOException
	{
		endRun();
		writeLiteral();
		out.write(128);
		super.close();
	}
}
