package de.daltato.sp.paul;

import de.daltato.sp.util.VerbatimOutputStreamWriter;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes the object graph reachable from a trailer as a PDF file.
 *
 * doWrite() walks the graph with getReferenced(), which swaps every indirect
 * object in its container for a numbered PDFReference, writes the objects,
 * the cross-reference table and the trailer, and walks again with
 * removeReferences() to put the objects back.
 */
public class PDFWriter
{
	/**
	 * The count of bytes written so far; every offset in the cross-reference table is read from
	 * it.
	 */
	private CountingOutputStream counter;
	private VerbatimOutputStreamWriter out;
	private PDFDictionary trailer;

	/** Objects seen during the current walk, by identity. */
	private Map visited = new IdentityHashMap();
	/** The reference handed out for each indirect object, by identity. */
	private Map references = new IdentityHashMap();
	/** The references in the order of their numbers. */
	private List referenceList = new ArrayList();

	public PDFWriter(OutputStream out, PDFDictionary trailer)
	{
		this.counter = new CountingOutputStream(out);
		this.out = new VerbatimOutputStreamWriter(counter);
		this.trailer = trailer;
	}

	public void doWrite()
	throws IOException
	{
		visited.clear();
		// Only one cross-reference section is written, so a Prev kept from a read file would point
		// into another file.
		trailer.remove(PDFName.PREV);
		trailer.getReferenced(this);
		// Size counts object 0, the head of the free list, so n indirect objects give n + 1.
		trailer.put(PDFName.SIZE, PDFInteger.forInt(referenceList.size() + 1));

		// The comment line's characters above 127 go out as single bytes and mark the file as
		// binary.
		out.write("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
		long[] offsets = new long[referenceList.size()];
		// the verbatim writer keeps no buffer, so the counter stands at each object's offset
		for (int i = 0; i < offsets.length; i++)
		{
			offsets[i] = counter.count;
			((PDFReference) referenceList.get(i)).writeContent(out);
		}
		long startxref = counter.count;
		// Each entry is exactly 20 bytes; offsets are zero-padded to ten digits, so 15 becomes
		// 0000000015.
		out.write("xref\n0 " + (offsets.length + 1) + "\n0000000000 65535 f \n");
		for (int i = 0; i < offsets.length; i++)
		{
			String offset = Long.toString(offsets[i]);
			out.write("0000000000".substring(offset.length()) + offset + " 00000 n \n");
		}
		out.write("trailer\n");
		trailer.write(out);
		out.write("\nstartxref\n" + startxref + "\n%%EOF\n");
		out.flush();

		visited.clear();
		// Puts each indirect object back in place of its reference, leaving the graph as it was
		// before the write.
		trailer.removeReferences(this);
	}

	/**
	 * Returns the reference for obj, numbering it at its first request.
	 */
	PDFReference getPDFRefFor(PDFObject obj)
	{
		// Identity lookup: two equal but distinct objects get two numbers. Numbers count from 1 in
		// the order of first request.
		PDFReference ref = (PDFReference) references.get(obj);
		if (ref == null)
		{
			ref = new PDFReference(referenceList.size() + 1, 0, obj);
			references.put(obj, ref);
			referenceList.add(ref);
		}
		return ref;
	}

	boolean isVisited(PDFObject obj)
	{
		return visited.containsKey(obj);
	}

	void markVisited(PDFObject obj)
	{
		visited.put(obj, obj);
	}

	/** Counts the bytes written, for the offsets of the cross-reference table. */
	private static class CountingOutputStream extends FilterOutputStream
	{
		long count;

		CountingOutputStream(OutputStream out)
		{
			super(out);
		}

		public void write(int b) throws IOException
		{
			out.write(b);
			count++;
		}

		/**
		 * FilterOutputStream's own version goes byte by byte through write(int); this override
		 * passes the block on and counts it once.
		 */
		public void write(byte[] b, int off, int len) throws IOException
		{
			out.write(b, off, len);
			count += len;
		}
	}
}
