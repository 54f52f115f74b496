package de.daltato.sp.paul.filter;

/** What the filters of this package share. */
class FilterUtil
{
	/** True for the PDF white-space characters, which the ASCII filters skip. */
	static boolean isWhiteSpace(int c)
	{
		// NUL (0) counts as white space too, as in PDF.
		return c == ' ' || c == '\n' || c == '\r' || c == '\t' || c == '\f' || c == 0;
	}
}
