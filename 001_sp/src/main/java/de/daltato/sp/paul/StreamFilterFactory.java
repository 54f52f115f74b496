package de.daltato.sp.paul;

import de.daltato.sp.paul.filter.ASCII85DecodeInputFilter;
import de.daltato.sp.paul.filter.ASCII85DecodeOutputFilter;
import de.daltato.sp.paul.filter.ASCIIHexDecodeInputFilter;
import de.daltato.sp.paul.filter.ASCIIHexDecodeOutputFilter;
import de.daltato.sp.paul.filter.LZWDecodeInputFilter;
import de.daltato.sp.paul.filter.LZWDecodeOutputFilter;
import de.daltato.sp.paul.filter.RunLengthDecodeInputFilter;
import de.daltato.sp.paul.filter.RunLengthDecodeOutputFilter;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * Creates the streams that decode and encode stream data for a PDF filter name.
 * FlateDecode is handed on to java.util.zip; the image codecs DCTDecode and
 * CCITTFaxDecode are not applied.
 */
public class StreamFilterFactory
{
	/**
	 * Returns a stream that decodes in.
	 * @throws PDFStreamException if the filter can't be applied
	 */
	public static InputStream createInputFilter(InputStream in, PDFName filter, PDFObject parms)
	{
		// The predictor check comes before the name dispatch, so it applies to every filter.
		checkParms(filter, parms);
		// InflaterInputStream reads the zlib format that FlateDecode data uses.
		if (filter.equals(PDFName.FLATEDECODE))
			return new InflaterInputStream(in);
		if (filter.equals(PDFName.ASCIIHEXDECODE))
			return new ASCIIHexDecodeInputFilter(in);
		if (filter.equals(PDFName.ASCII85DECODE))
			return new ASCII85DecodeInputFilter(in);
		if (filter.equals(PDFName.LZWDECODE))
			return new LZWDecodeInputFilter(in);
		if (filter.equals(PDFName.RUNLENGTHDECODE))
			return new RunLengthDecodeInputFilter(in);
		// Also reached for DCTDecode, CCITTFaxDecode and any unknown name.
		throw new PDFStreamException("filter " + filter + " can't be applied");
	}

	/**
	 * Returns a stream that encodes into out.
	 * @throws PDFStreamException if the filter can't be applied
	 */
	public static OutputStream createOutputFilter(OutputStream out, PDFName filter, PDFObject parms)
	{
		checkParms(filter, parms);
		// The deflate data is complete only once the returned stream is closed or finished.
		if (filter.equals(PDFName.FLATEDECODE))
			return new DeflaterOutputStream(out);
		if (filter.equals(PDFName.ASCIIHEXDECODE))
			return new ASCIIHexDecodeOutputFilter(out);
		if (filter.equals(PDFName.ASCII85DECODE))
			return new ASCII85DecodeOutputFilter(out);
		if (filter.equals(PDFName.LZWDECODE))
			return new LZWDecodeOutputFilter(out);
		if (filter.equals(PDFName.RUNLENGTHDECODE))
			return new RunLengthDecodeOutputFilter(out);
		throw new PDFStreamException("filter " + filter + " can't be applied");
	}

	/**
	 * Predictors are not applied, so a filter that names one can't be applied.
	 */
	private static void checkParms(PDFName filter, PDFObject parms)
	{
		// Only a dictionary is checked; null or any other parms pass.
		if (parms instanceof PDFDictionary)
		{
			PDFObject predictor = ((PDFDictionary) parms).get(PDFName.forString("Predictor"));
			// Predictor 1 means no prediction, so only values above 1 are refused.
			if (predictor instanceof PDFNumber && ((PDFNumber) predictor).value() > 1)
				throw new PDFStreamException("filter " + filter + " with a predictor can't be applied");
		}
	}
}
