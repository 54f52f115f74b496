package de.daltato.sp.pdftools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StreamTokenizer;

/**
 * <p>Primitive class to handle PPM files (P6). Provides limited
 * access to the files by providing access to the pixel map data.</p>
 */
public class PPMImage
{
	/**
	 * Image dimensions and info.
	 */
	int width, height, maxval;

	/**
	 * pixmap[3*i+0] = first component of i'th pixel etc.
	 */
	
	byte pixmap[];

	/**
	 * Constructs an object from a file's contents.
	 */
	
	public PPMImage( File file ) throws IOException
	{
		// The header is tokenised through the same reader that later supplies the pixel bytes, so
		// no other reader may consume from the file in between.
		Reader			imageIn;
		StreamTokenizer	imageHdr;
		int				numBytes, c, i;

		// ISO-8859-1 turns each byte into the char of the same value, so the pixel bytes pass
		// unchanged.
		imageIn = new BufferedReader( new InputStreamReader( new FileInputStream(file), "ISO-8859-1" ));
		imageHdr = new StreamTokenizer( imageIn );
		// PPM headers may hold '#' comments between fields, so the tokenizer skips them instead of
		// failing the number checks.
		imageHdr.commentChar( '#' );

		if( imageHdr.nextToken() != StreamTokenizer.TT_WORD ||
			!imageHdr.sval .equals( "P6" ))
			throw new IOException( "Image file format error, raw PPM (P6) expected." );

		if( imageHdr.nextToken() != StreamTokenizer.TT_NUMBER )
			throw new IOException( "Image file syntax error, number expected." );
		width = (int) imageHdr.nval;
		
		if( imageHdr.nextToken() != StreamTokenizer.TT_NUMBER )
			throw new IOException( "Image file syntax error, number expected." );
		height = (int) imageHdr.nval;

		if( imageHdr.nextToken() != StreamTokenizer.TT_NUMBER )
			throw new IOException( "Image file syntax error, number expected." );
		// Stored only; the pixel reader below always takes one byte per component whatever maxval
		// is.
		maxval = (int) imageHdr.nval;

		// The reader is shared with the header tokenizer, so the pixel data
		// is read byte-wise from the same stream right after the header.
		
		numBytes = width*height*3;
		// Three components per pixel, so a 10x8 image needs 10*8*3 = 240 bytes.
		pixmap = new byte[numBytes];
		i = 0;
		while( i < numBytes )
		{
			c = imageIn.read();
			// The byte is stored before the end-of-file check, but the exception that follows
			// discards the object anyway.
			pixmap[i] = (byte) c;
			if( c < 0 )
				throw new IOException( new StringBuffer("Premature end of file after reading ").append(i).append(" bytes.").toString() );
			i++;
		}		
		imageIn.close();
		return;
	}

	/**
	 * Height accessor.
	 */
	
	public int getHeight()
	{
		return height;
	}

	/**
	 * Maxvalue accessor.
	 */
	
	public int getMaxValue()
	{
		return maxval;
	}
	
	/**
	 * Pixmap data accessor.
	 */
	
	public byte[] getPixels()
	{
		return pixmap;
	}

	/**
	 * Width accessor.
	 */
	
	public int getWidth()
	{
		return width;
	}

	/**
	 * Generates a human-readable representation of the image.
	 */
	
	public String toString()
	{
		return new StringBuffer( "PPMImage[" ).append( width ).append( "x" ).append( height ).append( " pixels]" ).toString();
	}
} // end class
