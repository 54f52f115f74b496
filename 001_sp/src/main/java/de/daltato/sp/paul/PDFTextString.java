package de.daltato.sp.paul;

import java.io.IOException;
import java.io.Writer;

/**
 * This class represents the PDF text string object.
 * Text strings are objects that are written as "(Hello, world)",
 * whereas escaping of brackets within strings is done automatically.<br>
 * There are no methods to change an existing PDFTextString's value.
 * Non-printable characters are written as octal escapes.
 *
 * @see PDFName
 */
public class PDFTextString extends PDFString
{
	String val;

	/**
	 * These three characters are preceded by a backslash when written.
	 */
	static final char OPENING_QUOTE = '(', CLOSING_QUOTE = ')', ESC_CHAR = '\\';

	public PDFTextString(String init)
	{
		this.val = init;
	}

	/**
	 * flag is unused; this is an alternate constructor with identical behaviour.
	 */
	PDFTextString(String init, Object flag)
	{
		this(init);
	}


	public boolean equals(Object obj)
	{
		return ((obj instanceof PDFTextString) && this.val.equals(((PDFTextString)obj).val));
	}

	public int hashCode()
	{
		return this.val.hashCode();
	}

	public String toString()
	{
		return this.val;
	}


	public void write(Writer out)
	throws IOException
	{
		char c;
		out.write(OPENING_QUOTE);
		for (int i=0; i<this.val.length(); i++)
		{
			c = val.charAt(i);
			switch (c)
			{
			case '\n':
				out.write("\\n");
				break;
			case '\t':
				out.write("\\t");
				break;

			case OPENING_QUOTE:
			case CLOSING_QUOTE:
			case ESC_CHAR:
				// Escaped delimiters then fall through and are printed by the printable branch.
				out.write(ESC_CHAR);
				// fall through
			default:
				// if printable, copy
				if (c>=32 && c<=127)
					out.write(c);
				// else always escape
				else
				{
					out.write(ESC_CHAR);
					// Three octal digits, e.g. 0xe9 gives "\351"; chars above 0xff produce
					// non-digit output because forDigit returns the null char.
					out.write(Character.forDigit(c/64, 8));
					out.write(Character.forDigit((c/8)%8, 8));
					out.write(Character.forDigit(c%8,8));
				}
			}
		}
		out.write(CLOSING_QUOTE);
	}
}
