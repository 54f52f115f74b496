package de.daltato.sp.paul;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * This class represents the PDF name object.
 *
 * Name objects are atomic symbols uniquely defined by a sequence of characters
 * (except the null character).
 * They are written as "/followedByTheirRepresentation". All
 * non-regular characters are written as "#<Hex Code>".
 *
 * @see PDFString PDFString for general text string objects.
 */
public class PDFName extends PDFObject
{
	// cache of all created names; must be initialized before the constants below
	static Map nameCache = new HashMap(501);

	/**
	 * Each constant goes through forString, so the cache already holds these instances and a later
	 * forString("Type") returns TYPE itself.
	 */
	public static final PDFName
	A = PDFName.forString("A"),
	ACTION = PDFName.forString("Action"),
	ANNOT = PDFName.forString("Annot"),
	ANNOTS = PDFName.forString("Annots"),
	ASCII85DECODE = PDFName.forString("ASCII85Decode"),
	ASCIIHEXDECODE = PDFName.forString("ASCIIHexDecode"),
	BITSPERCOMPONENT = PDFName.forString("BitsPerComponent"),
	CATALOG = PDFName.forString("Catalog"),
	CCITTFAXDECODE = PDFName.forString("CCITTFaxDecode"),
	COLORSPACE = PDFName.forString("ColorSpace"),
	CONTENTS = PDFName.forString("Contents"),
	COUNT = PDFName.forString("Count"),
	CROPBOX = PDFName.forString("CropBox"),
	D = PDFName.forString("D"),
	DCTDECODE = PDFName.forString("DCTDecode"),
	DECODEPARMS = PDFName.forString("DecodeParms"),
	DEST = PDFName.forString("Dest"),
	DEVICERGB = PDFName.forString("DeviceRGB"),
	DUR = PDFName.forString("Dur"),
	FILTER = PDFName.forString("Filter"),
	FIRSTPAGE = PDFName.forString("FirstPage"),
	FIT = PDFName.forString("Fit"),
	FITB = PDFName.forString("FitB"),
	FITBH = PDFName.forString("FitBH"),
	FITBV = PDFName.forString("FitBV"),
	FITH = PDFName.forString("FitH"),
	FITR = PDFName.forString("FitR"),
	FITV = PDFName.forString("FitV"),
	FLATEDECODE = PDFName.forString("FlateDecode"),
	GOTO = PDFName.forString("GoTo"),
	HEIGHT = PDFName.forString("Height"),
	HID = PDFName.forString("Hid"),
	INFO = PDFName.forString("Info"),
	KIDS = PDFName.forString("Kids"),
	LASTPAGE = PDFName.forString("LastPage"),
	LENGTH = PDFName.forString("Length"),
	LINK = PDFName.forString("Link"),
	LZWDECODE = PDFName.forString("LZWDecode"),
	MEDIABOX = PDFName.forString("MediaBox"),
	N = PDFName.forString("N"),
	NAMED = PDFName.forString("Named"),
	NEXTPAGE = PDFName.forString("NextPage"),
	PAGE = PDFName.forString("Page"),
	PAGES = PDFName.forString("Pages"),
	PARENT = PDFName.forString("Parent"),
	PREV = PDFName.forString("Prev"),
	PREVPAGE = PDFName.forString("PrevPage"),
	RECT = PDFName.forString("Rect"),
	RESOURCES = PDFName.forString("Resources"),
	ROOT = PDFName.forString("Root"),
	ROTATE = PDFName.forString("Rotate"),
	RUNLENGTHDECODE = PDFName.forString("RunLengthDecode"),
	SIZE = PDFName.forString("Size"),
	SUBTYPE = PDFName.forString("Subtype"),
	S = PDFName.forString("S"),
	TEXT = PDFName.forString("Text"),
	THUMB = PDFName.forString("Thumb"),
	TRANS = PDFName.forString("Trans"),
	TYPE = PDFName.forString("Type"),
	XYZ = PDFName.forString("XYZ"),
	WIDTH = PDFName.forString("Width");

	/**
	 * The unescaped name without the leading slash; never null, empty or containing 0x00 once
	 * constructed.
	 */
	String val;

	final static char PREFIX = '/';
	final static char ESCAPECHAR = '#';

	// false for all characters that are not regular
	// 00..20 and delimiters are defined as irregular
	private static final boolean[] isRegular = new boolean[128];

	/**
	 * Regular means 0x21..0x7e minus the PDF delimiters % ( ) < > [ ] { } / and the escape
	 * character #, so '#' inside a name is always escaped.
	 */
	static
	{
		for (int i = 0; i<128; i++)
			isRegular[i] = (i >= 0x21) && (i <= 0x7e) &&
			!(  (i==0x25) || (i==0x28) || (i==0x29) || (i==0x3c) || (i==0x3e) ||
					(i==0x5b) || (i==0x5d) || (i==0x7b) || (i==0x7d) || (i == 0x2F) || (i==0x23) );
	}

	/**
	 * Cannot be called directly!
	 * @exception IllegalArgumentException if parameter is null or "" or contains the character 0x00
	 */
	private PDFName(String init)
	{
		// Name objects may not contain the null character, and an empty value would write as a
		// bare "/".
		if (init == null || (init.length() == 0) || (init.indexOf(0) != -1))
			throw new IllegalArgumentException("PDFName: init may not be null or \"\" and may not contain the character 0x00");
		this.val = init;
	}


	public boolean equals(Object obj)
	{
		// Equality is by value, so names built through the constructor and through the cache still
		// compare equal.
		return ((obj instanceof PDFName) && this.val.equals(((PDFName)obj).val));
	}

	/**
	 * Returns a PDFName object representing the Name <code>init</code>.
	 * @exception IllegalArgumentException if parameter is null or "" or contains the character 0x00
	 */
	public static PDFName forString(String init) throws IllegalArgumentException
	{
		// A null or empty init misses the cache and reaches the constructor, which throws; invalid
		// values are therefore never cached.
		PDFName res = (PDFName)nameCache.get(init);
		if (res == null)
		{
			res = new PDFName(init);
			nameCache.put(init, res);
		}
		return res;
	}

	public int hashCode()
	{
		return this.val.hashCode();
	}

	public String toString()
	{
		return this.val.toString();
	}

	public void write(Writer out)
	throws IOException
	{
		char cur;
		// Names are always written with the leading slash, whatever val holds.
		out.write(PDFName.PREFIX);
		for (int i=0, vLength = val.length(); i<vLength; i++)
		{
			cur = val.charAt(i);
			// The length check keeps chars of 0x80 and above from indexing past the 128-entry
			// table.
			if (cur<0x80 && isRegular[cur])
				out.write(cur);
			else
			{
				out.write(PDFName.ESCAPECHAR);
				// Two hex digits per char, e.g. space 0x20 gives "#20"; a char above 0xff yields a
				// first digit beyond 'f' because forDigit returns the null char for values of 16
				// or more.
				out.write(Character.forDigit(cur/0x10,16));
				out.write(Character.forDigit(cur%0x10,16));
			}
		}
	}
}
