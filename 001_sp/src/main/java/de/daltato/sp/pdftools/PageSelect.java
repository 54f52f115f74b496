/*
 * Copies a chosen set of pages from one PDF document into a new document and writes it to a file
 * or to standard output. main parses the options with Getopt and turns the -p argument into
 * begin/end pairs through parseRanges. It then walks each pair page by page, drops pages that fail
 * the even/odd flags and adds the rest to the output, at position 1 when -r is set. Status text
 * goes to standard error through progress, gated by the shared verbosityLevel, and showUsage and
 * showVersion end the program with exit status 1 and 0.
 */
package de.daltato.sp.pdftools;

import de.daltato.sp.pudl.Document;
import de.daltato.sp.pudl.Page;

import gnu.getopt.Getopt;
import gnu.getopt.LongOpt;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * <p>This command-line application allows you to select pages of a PDF document
 * for further processing by other PDF tools or interactively through a viewer.
 * Generates a derived document that only contains the selected pages.
 */

public class PageSelect
{
	static final String VERSION		= "0.1";
	static final String PROGRAM		= "pdfselect";

	/**
	 * A colon after a letter means that option takes an argument, so only -p reads one; each
	 * letter matches the short code of an entry in longOpts.
	 */
	private final static String	shortOpts	= "qeorp:hV";
	private final static LongOpt[]	longOpts	=
		{ new LongOpt( "pages",		LongOpt.REQUIRED_ARGUMENT,	null, 'p' ),
		  new LongOpt( "quiet",		LongOpt.NO_ARGUMENT,		null, 'q' ),
		  new LongOpt( "even",		LongOpt.NO_ARGUMENT,		null, 'e' ),
		  new LongOpt( "odd",		LongOpt.NO_ARGUMENT,		null, 'o' ),
		  new LongOpt( "reverse",	LongOpt.NO_ARGUMENT,		null, 'r' ),
		  new LongOpt( "help",		LongOpt.NO_ARGUMENT,		null, 'h' ),
		  new LongOpt( "version",	LongOpt.NO_ARGUMENT,		null, 'V' ) };

	/**
	 * Starts at 1 and can only drop to 0 through -q, so level-1 messages show unless quiet and
	 * level-2 messages never print in this program.
	 */
	private static int	verbosityLevel = 1;
	
	public static void main( String[] args )
	{
		Getopt	options;
		File	inFile, outFile;
	
		// Holds a flat list of begin/end pairs; the default single pair 1..Integer.MAX_VALUE
		// selects every page, because the page walk stops at the document's last page.
		List pageRanges = new ArrayList();
		pageRanges.add(new Integer(1));
		pageRanges.add(new Integer(Integer.MAX_VALUE));
		
		boolean reverse, even, odd;
		
		inFile = outFile = null;
		reverse = even = odd = false;

		try
		{
			options = new Getopt( PROGRAM, args, shortOpts, longOpts );
			
			for( int opt ; (opt = options.getopt()) != -1 ; )
				switch( opt )
				{
				case 'p':
					// A -p value replaces the default list, and a later -p replaces an earlier one
					// rather than adding to it.
					pageRanges = parseRanges( options.getOptarg() );
					break;
				case 'q':
					verbosityLevel = 0;
					break;
				case 'e':
					even = true;
					break;
				case 'o':
					odd = true;
					break;
				case 'r':
					reverse = true;
					break;
				case 'h':
					showUsage( null );
					break;
				case 'V':
					showVersion();
					break;
				default:
					showUsage( new StringBuffer( "Illegal option '" ).append( (char) options.getOptopt() ).append( "' detected." ).toString() );
					break;
				}

			// The count of arguments left after the options picks the mode: one name writes the
			// result to standard output, two names write it to the second file, and any other
			// count ends in showUsage, which exits.
			switch( args.length - options.getOptind() )
			{
			case 1:
				inFile	= new File( args[options.getOptind()] );
				outFile = null;
				break;
			case 2:
				inFile	= new File( args[options.getOptind()] );
				outFile	= new File( args[options.getOptind()+1] );
				break;
			default:
				showUsage( "You must specify PDF files to process." );
				break;
			}
		}
		catch(Exception e)
		{
			// This also catches a NumberFormatException thrown by parseRanges for a non-numeric -p
			// value, and reports it as a usage error.
			showUsage( new StringBuffer( "Error: " ).append( e.getMessage() ).toString() );
		}

		try
		{
			progress( 2, new StringBuffer( "reading: " ).append( inFile.toString() ).append( "\n" ).toString() );
			Document	in = new Document( inFile );
			Document	out = new Document();
			Iterator i = pageRanges.iterator();
			int noPages = 0;

			progress( 2, "checkout begin:\n" );
			while( i.hasNext() )
			{
				boolean	done = false;				
				int beg = ((Integer)i.next()).intValue();
				// Two entries are taken per pass, which stays aligned because parseRanges always
				// adds begin and end together.
				int end = ((Integer)i.next()).intValue();
				// Example: with 3-5 on a 4-page document, pages 3 and 4 are taken and the walk
				// stops once e reaches 5 and exceeds numPages; with 5-3 the walk counts down 5, 4,
				// 3 and stops below 3 or below page 1.
				progress( 2, new StringBuffer( "selecting from " ).append( beg ).append(" to ").append( end ).append("\n").toString() );
			
				// walk upwards or downwards from beg to end, stopping outside the document
				for( int e = beg; !done; done = ( ( (beg <= end) ? ++e > end : --e < end ) || done || (in.numPages() < e) || ( e < 1 ) ))
				{
					try
					{
						progress( 2, new StringBuffer( "checking out page: " ).append( e ).append("\n").toString() );
						
						// Any IndexOutOfBoundsException raised while handling this page is
						// swallowed below, and the walk moves on to the next page.
						Page	p = in.checkoutPage(e);
						
						// selecting page by odd even requirements
						if( !odd && even && e%2 != 0 )
							p = null;
						// With only -o, pages where e%2 is not 1 are dropped; with only -e, odd
						// pages are dropped; with both or neither flag set neither test fires and
						// every page passes.
						if( !even && odd && e%2 != 1 )
							p = null;

						if( p != null )
						{
							// Adding at position 1 instead of appending is how -r produces the
							// reversed output order.
							if( reverse )
								out.addPage( 1, p );
							else
								out.addPage( p );

							progress( 1, new StringBuffer( "[" ).append( e ).append( "] " ).toString() );
							// Counts only pages actually added, which is the number shown in the
							// final summary.
							noPages++;
						}
					}
					catch(IndexOutOfBoundsException ex)
					{
					}
				} //end: for e
			} //end: while i.hasNext

			if( outFile == null )
				out.write( System.out );
			else
			{
				out.write( outFile );
				progress( 1, new StringBuffer( "Wrote " ).append( noPages ).append( " pages, " ).append( outFile.length() ).append( " bytes\n" ).toString() );
			}
		}
		catch( IOException e )
		{
			System.err.println( new StringBuffer( "IOException occured: " ).append( e.getMessage() ).toString() );
			// Read or write failures end the program with status 2, apart from usage errors
			// (status 1).
			System.exit( 2 );
		}
	}

	/**
	 * Examples traced: "3-5,9-" gives [3,5,9,MAX_VALUE], "-" alone gives [1,MAX_VALUE], "-2" gives
	 * [1,2] and "5-3" gives [5,3], which main walks downwards.
	 */
	private static List parseRanges(String r)
	/**
		* an r in the following forms is accepted:
		* 2 to the 2nd page
		* 2- to the pages from 2 on, -2 to the pages 1,2
		* 3-5 to the pages 3,4,5
		* 3-5,9-11 to the pages 3,4,5,9,10,11
		* 
		* can return negative page ranges
		*/
	{
		List result = new ArrayList();

		StringTokenizer tok = new StringTokenizer( r, "," );
		
		while( tok.hasMoreTokens() )
		{
			String range = tok.nextToken();

			// Only the first hyphen is looked at; its position (absent, first, last or inside)
			// chooses which form the token has.
			int index = range.indexOf( "-" );
			if( index == -1 )
			{
				result.add( new Integer(range) );
				result.add( new Integer(range) );
				continue;
			}
			if( index == 0 )
			{
				if ( range.length() == 1 )
				{
					result.add( new Integer(1) );
					result.add( new Integer( Integer.MAX_VALUE ) );
					continue;
				}
				result.add( new Integer( 1 ) );
				result.add( new Integer( range.substring( 1 ) ) );
				continue;
			}
			if( index == range.length() - 1 )
			{
				result.add( new Integer( range.substring( 0, range.length()-1 ) ) );
				result.add( new Integer( Integer.MAX_VALUE ) );
				continue;
			}
			 

			// For "3-5" the hyphen is at index 1, giving begin 3 and end 5.
			result.add( new Integer( range.substring( 0, index ) ) );
			result.add( new Integer( range.substring( index+1, range.length() ) ) );
		}
		return result;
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
			"Usage: " + PROGRAM + " [options] infile [outfile]\n" +
			"Options:\n" +
			"-p N, --pages N" +		"\t\t"	+ "Intervals of pages to be selected.\n" +
			"-q, --quiet"			+ "\t\t"	+ "Do not print progress messages.\n" +
			"-e, --even"			+ "\t\t"	+ "Select even pages. It may be used in conjunction with the other page selection options to select the even pages from a range of pages.\n" +
			"-o, --odd"				+ "\t\t        "	+ "Select odd pages. It may be used in conjunction with the other page selection options to select the even pages from a range of pages.\n" +
			"-r, --reverse"			+ "\t\t"		+ "The -r option causes pdfselect to output the selected pages in reverse order.\n" +
			"-h, --help"			+ "\t\t"	+ "Print this message and exit.\n" +
			"-V, --version"			+ "\t\t"	+ "Show version number.\n" 
		);
		// Exits with status 1 after printing, so a call never returns to main.
		System.exit( 1 );
	}
	
	private static void showVersion()
	{
		System.err.println(
			PROGRAM + " version " + VERSION + "\n" +
			"Copyright (C) 1999, 2000 FG Systemprogrammierung, TU Darmstadt\n" +
			"pdfselect is free software; see the source for copying conditions.\n" +
			"There is NO warranty; not even for MERCHANTABILITY or FITNESS\n" +
			"FOR A PARTICULAR PURPOSE.\n" ); 
		System.exit( 0 );
	}
} // end class
