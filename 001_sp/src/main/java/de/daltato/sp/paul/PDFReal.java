package de.daltato.sp.paul;

import java.io.IOException;
import java.io.Writer;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * This class represents the PDF real number object.
 *
 * Real numbers are always written as decimal
 * representation, without an exponent.<br>
 *
 * The floating point number type is <code>float</code>.
 */
public class PDFReal extends PDFNumber
{
	float val;
	byte fractdigits;				// for printing

	/**
	 * With both thresholds at zero, Math.abs(init) < PDF_SMALLEST is never true, so the
	 * small-value branches have no effect.
	 */
	public static final float PDF_SMALLEST = 0.0f;
	public static final float PDF_SMALLEST_2 = 0.0f;
	final static float LOG10 = (float)Math.log(10.0f);
	/**
	 * Index is the number of fraction digits printed, 0 to 10; the first is always shown, the rest
	 * only if nonzero.
	 */
	final static DecimalFormat[] format = new DecimalFormat[]
	                                                        {
			new DecimalFormat("######0"),
			new DecimalFormat("######0.0"),
			new DecimalFormat("######0.0#"),
			new DecimalFormat("######0.0##"),
			new DecimalFormat("######0.0###"),
			new DecimalFormat("######0.0####"),
			new DecimalFormat("######0.0#####"),
			new DecimalFormat("######0.0######"),
			new DecimalFormat("######0.0#######"),
			new DecimalFormat("######0.0########"),
			new DecimalFormat("######0.0#########"),
	                                                        };
	static DecimalFormat[] writeFormat;

	static
	{
		// Forces '.' as decimal separator so output does not depend on the default locale, which
		// the PDF syntax requires.
		DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		dfs.setDecimalSeparator('.');
		
		writeFormat = new DecimalFormat[format.length];
		for (int i = 0; i < writeFormat.length; i++)
			writeFormat[i] = new DecimalFormat(format[i].toPattern(), dfs);
	}

	/**
	 * Creates a new number object with defined value.
	 *
	 */
	public PDFReal(double init)
	{
		this((float)init);
	}


	/**
	 * Creates a new number object with defined value.
	 *
	 */
	public PDFReal(float init)
	{
		if (Math.abs(init) < PDF_SMALLEST)
		{
			val = init;
			this.fractdigits = 0;
			return;
		}
		else
		{
			
			// log10 of zero is undefined!
			if (Math.abs(init)<PDF_SMALLEST)
				val = (init > 0.0f) ? PDFReal.PDF_SMALLEST : (-PDFReal.PDF_SMALLEST);
			else
				val = init;

			// if we have an integer, don't show fract at all.
			if ((int)init == init)
				this.fractdigits = 0;
			else
			{
				/* fractdigits is max(0 ; 6-floor(log10(val))),
				 * limited to the available formats
				 */
				this.fractdigits = (byte)Math.min(format.length-1,
						Math.max(0, 6-(byte)(Math.floor(Math.log(Math.abs(val))/LOG10))));
			}
		}
	}

	/**
	 * Creates a new number object with defined value.
	 *
	 */
	public PDFReal(int init)
	{
		val = init;
		this.fractdigits = 0;
	}

	/**
	 * Creates a new number object with defined value.
	 *
	 */
	public PDFReal(String init)
	{
		int i;
		this.val = Float.parseFloat(init);

		// generate fractdigits from the digits after the decimal point
		if ((i = init.indexOf('.')+1) > 0)
			fractdigits = (byte)Math.min(init.length()-i,format.length-1);
		else
			fractdigits = 0;
	}

	/**
	 * Checks two PDFReal objects for equality, i.e. both must be PDFReal objects
	 * with the same value.
	 */
	public boolean equals(Object obj)
	{
		return ((obj instanceof PDFReal) && (this.val == ((PDFReal)obj).val));
	}


	public boolean equiv(Object obj)
	{
		// Tolerant comparison to absorb float rounding; equals stays exact.
		return ((obj instanceof PDFReal)
				&& (Math.abs(this.val - ((PDFReal)obj).val) < 1e-5));
	}

    public float floatValue()
    {
        return val;
    }


	public int hashCode()
	{
		return Float.floatToIntBits(this.val);
	}

	public String toString()
	{
		// Uses the default-locale format, so the separator may differ from write().
		return format[fractdigits].format(this.val);
	}

	/**
	 * Returns this PDFReal as double.
	 */
	public double value()
	{
		return val;
	}

	public void write(Writer out)
	throws IOException
	{
		out.write(writeFormat[fractdigits].format(this.val));
	}
}
