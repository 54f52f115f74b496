package de.daltato.sp.paul;

/**
 * Subclasses of this class represent the PDF number object.
 * Numbers may be either integers or real numbers.
 * PDFNumber per se defines no data nor behaviour.
 */
public abstract class PDFNumber extends PDFObject
{
	/**
	 * Returns this PDFNumber as double.
	 */
	abstract public double value();

	/**
	 * checks two PDFNumber objects have the same mathematical value,
	 * whereby they may not have the same type.
	 */
	public boolean equals(Object obj)
	{
		// Compares as doubles, so a PDFInteger 3 and a PDFReal 3.0 are equal here.
		return 	((obj instanceof PDFNumber) &&
				(this.value() == ((PDFNumber)obj).value()));
	}
}
