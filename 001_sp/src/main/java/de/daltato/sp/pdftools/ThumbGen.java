/*
 * Adds a small page image to each page of a PDF document, or removes those images when -r is
 * given. For adding, generateThumbnailFiles runs Ghostscript once over the whole input file to
 * render one raw PPM file per page into a temporary name pattern. main then reads each page's file
 * back with PPMImage and attachThumbnail wraps its pixels in a Flate-compressed image stream under
 * the page's Thumb key. The changed Document is finally written to the output file, and any
 * failure ends the program with status 2.
 */
package de.daltato.sp.pdftools;

import de.daltato.sp.paul.PDFDictionary;
import de.daltato.sp.paul.PDFInteger;
import de.daltato.sp.paul.PDFName;
import de.daltato.sp.paul.PDFOutputStream;
import de.daltato.sp.pudl.Document;
import de.daltato.sp.pudl.Page;

import gnu.getopt.Getopt;
import gnu.getopt.LongOpt;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * <p>This command-line application allows you to create or clear
 * thumbnails for a PDF document.</p>
 */
 
public class ThumbGen
{
	public final static String PROGRAM = "PDFThumb";
	public final static String VERSION = "0.1";

	/**
	 * "d:" makes -d take the resolution as its argument; the other letters are flags.
	 */
	private static final String shortOpts = "d:rqhV";
	private static final LongOpt[] longOpts =
		{ new LongOpt( "dpi",       LongOpt.REQUIRED_ARGUMENT, null, 'd' ),
		  new LongOpt( "remove",    LongOpt.NO_ARGUMENT,	    null, 'r' ),
		  new LongOpt( "quiet",     LongOpt.NO_ARGUMENT,	    null, 'q' ),
		  new LongOpt( "help",      LongOpt.NO_ARGUMENT,	    null, 'h' ),
		  new LongOpt( "version",   LongOpt.NO_ARGUMENT,	    null, 'V' ) };

	private static int	verbosityLevel = 1;

	/**
	 * Attaches a thumbnail image to a page.
	 */
	
	static void attachThumbnail( Page page, PPMImage image )
		throws IOException
	{
 		// Create dictionary

		PDFDictionary thumbDict = new PDFDictionary();
		// Image dictionary for the thumbnail: 8 bits per component in DeviceRGB matches the one
		// byte per color component, three per pixel, that PPMImage stores.
		thumbDict.put( PDFName.WIDTH,
					   PDFInteger.forInt( image.getWidth() ));
		thumbDict.put( PDFName.HEIGHT,
					   PDFInteger.forInt( image.getHeight() ));
		thumbDict.put( PDFName.BITSPERCOMPONENT,
					   PDFInteger.forInt( 8 ));
		thumbDict.put( PDFName.COLORSPACE,
					   PDFName.DEVICERGB );

		// Create PDF stream

		PDFOutputStream thumbStream = new PDFOutputStream( thumbDict );
		// The filter is set before any data is written, so the pixel bytes are compressed with
		// Flate as they pass through.
		thumbStream.setFilter( PDFName.FLATEDECODE );
		OutputStream streamOut = thumbStream.getOutputStream();
		streamOut.write( image.getPixels() );
		// The stream is closed before being attached, so the page receives the complete compressed
		// data.
		thumbStream.closeOutputStream();
		
		// Attach stream to document

		((PDFDictionary) page.getRepresentation()).put( PDFName.THUMB, thumbStream );
	}

	/**
	 * <p>Runs ghostscript to generate the thumbnail images for all pages
         * in PPM format. The resolution is passed as a paramter.</p>
	 */
	
	static void generateThumbnailFiles( File doc, String device, int res,
										String pageNameFormat ) // page number gets filled in
		throws IOException
	{
		// A temporary PostScript file that turns on 4-bit text and graphics antialiasing for the
		// current device; it is listed before the document on the Ghostscript command line so the
		// settings hold while the pages render.
		File antialias;
		{
			antialias = File.createTempFile( "thaa", ".ps" );
			antialias.deleteOnExit();
			PrintWriter aaWriter =  
				new PrintWriter( new BufferedWriter(new FileWriter( antialias )));
			aaWriter.println( "%!PostScript" );
			aaWriter.println( "mark" );
			aaWriter.println( "/TextAlphaBits 4" );
			aaWriter.println( "/GraphicsAlphaBits 4" );
			aaWriter.println( "currentdevice putdeviceprops" );
			aaWriter.close();
		}
		// The Ghostscript executable can be set with the system property command.ghostscript,
		// otherwise "gs" is used; -dNOPAUSE and -dBATCH let it render all pages without prompting
		// and then exit, and %d in the output name becomes the page number.
		String[] gsCmdLine =
			{ System.getProperty( "command.ghostscript", "gs" ),
			  "-sDEVICE=ppmraw",
			  new StringBuffer( "-r" ).append( res ).toString(),
			  new StringBuffer( "-sOutputFile=" ).append( pageNameFormat ).toString(),
			  "-dNOPAUSE",
			  "-dBATCH",
			  antialias.toString(),
			  doc.toString() };

		// Its messages are discarded, so no unread pipe can fill up and stop it.
		Process gs = new ProcessBuilder( gsCmdLine ).redirectErrorStream( true ).redirectOutput( ProcessBuilder.Redirect.DISCARD ).start();
		try {
			// Blocks until Ghostscript has finished, so every page file exists before main starts
			// reading them.
			gs.waitFor();
		}
		catch( InterruptedException e ) {
			throw new RuntimeException( "Unexpected thread interrupt while waiting for ghostscript." );
		}
		// A non-zero exit status is turned into an IOException, which main reports as an error
		// with status 2.
		if( gs.exitValue() != 0 )
			throw new IOException( new StringBuffer( "Ghostscript interpreter exited with code " ).append( gs.exitValue() ).toString() );
	}

	public static void main( String[] args )
	{
		Getopt	options;
		
		File	inFile = null, outFile = null;
		// Default resolution of 9 dpi; a non-numeric -d value throws NumberFormatException,
		// reported by the catch below as a usage error.
		int		dpi = 9;
		boolean	doRemove = false;

		try
		{
			options = new Getopt( "pdfthumb", args, shortOpts, longOpts );
			
			for( int opt ; (opt = options.getopt()) != -1 ; )
				switch( opt )
				{
				case 'd':
					dpi = Integer.parseInt( options.getOptarg() );
					break;
				case 'r':
					doRemove = true;
					break;
				case 'q':
					verbosityLevel = 0;
					break;
				case 'h':
					showUsage( null );
					break;
				case 'V':
					showVersion();
					break;
				default:
					showUsage( new StringBuffer("Illegal option '").append( (char) options.getOptopt() ).append("' detected.").toString() );
					break;
				}

			if( options.getOptind() + 2 == args.length )
			{
				inFile	= new File( args[options.getOptind()] );
				outFile = new File( args[options.getOptind()+1] );
			}
			else
				showUsage( "You must specify PDF files to process." );
		}
		catch(Exception e)
		{
			showUsage( new StringBuffer("Error: ").append( e.getMessage() ).toString() );
		}

		try
		{
			progress( 1, "This is " + PROGRAM + " version " + VERSION + ".\n" );

			progress( 1, "Reading document...\n" );
			Document	doc = new Document( inFile );

			if( doRemove )
			{
				progress( 1, "Removing thumbnail images from document...\n" );
				// Removal takes away the Thumb entry of each page's dictionary, pages numbered
				// from 1 to numPages.
				for( int i = 1; i <= doc.numPages(); i++ )
				{
					((PDFDictionary) doc.getPage( i ).getRepresentation()).remove( PDFName.THUMB );
				}
			}
			else
			{
				progress( 1, new StringBuffer("Rendering thumbnail images at ").append( dpi ).append( " dpi...\n" ).toString() );

				// The temporary file is created only to get a unique name and then deleted;
				// Ghostscript writes its page files next to it under that name plus ".1", ".2" and
				// so on.
				File tmpPrefix = File.createTempFile( "thumb", "" );
				tmpPrefix.delete();
				
				// Example: a prefix of /tmp/thumb123 yields the pattern /tmp/thumb123.%d, so page
				// 1 is rendered to /tmp/thumb123.1.
				generateThumbnailFiles( inFile, "ppmraw", dpi, new StringBuffer( tmpPrefix.getAbsolutePath() ).append( ".%d" ).toString() );

				progress( 1, "Inserting images into document...\n" );
				for( int i = 1; i <= doc.numPages(); i++ )
				{
					// Builds the same name Ghostscript produced for page i, which relies on page
					// numbers matching between Ghostscript's output and the Document.
					File imageFile = new File( new StringBuffer( tmpPrefix.getAbsolutePath() ).append( "." ).append( i ).toString() );
					attachThumbnail( doc.getPage( i ), new PPMImage( imageFile ));
					// Each page image is deleted once it has been embedded, so the temporary files
					// do not stay behind.
					imageFile.delete();
				}
			}

			progress( 1, "Writing out results...\n" );
			doc.write( outFile );
		}
		catch( Exception e )
		{
			System.err.println( new StringBuffer("Error: ").append( e.getMessage() ).toString() );
			// Any failure after option parsing, from reading, rendering or writing, ends the
			// program with status 2.
			System.exit( 2 );
		}
	}

	private static void progress( int level, String msg )
	{
		if( verbosityLevel >= level )
			System.err.print( msg );
	}

	private static void showUsage( String message )
	{
		if( message != null )
			System.err.println( message );
		System.err.println(
			"Usage: pdfthumb [options] infile outfile\n" +
			"Options:\n" +
			"-d N, --dpi N"			+ "\t\t"	+ "Set thumbnail rendering resolution to N dpi.\n" +
			"-r, --remove"			+ "\t\t"	+ "Remove thumbnails from document.\n" +
			"-q, --quiet"			+ "\t\t"	+ "Do not print progress messages.\n" +
			"-h, --help"			+ "\t\t"	+ "Print this message and exit.\n" +
			"-V, --version"			+ "\t\t"	+ "Show version number.\n" 
		);
		System.exit( 1 );
	}
	
	private static void showVersion()
	{
		System.err.println(
			PROGRAM + " version " + VERSION + "\n" +
			"Copyright (C) 1999, 2000 FG Systemprogrammierung, TU Darmstadt\n" +
			"PDFThumb is free software; see the source for copying conditions.\n" +
			"There is NO warranty; not even for MERCHANTABILITY or FITNESS\n" +
			"FOR A PARTICULAR PURPOSE.\n" ); 
		System.exit( 0 );
	}
} // end class
