/*
 * Rewrites a PDF file by changing the filter lists of its streams: deleting one, adding one,
 * replacing one or clearing them all. main reads the options into a single command character and
 * filter argument, loads the input PDFFile and collects every object reachable from the trailer
 * with traverseGraph. Each PDFStream found is then handed to the helper for that command, and all
 * helpers keep the filter and parameter lists at matching indices. Streams whose change throws
 * PDFStreamException are counted as failed, and the same PDFFile is written to the output path
 * afterwards.
 */
package de.daltato.sp.pdftools;

import de.daltato.sp.paul.PDFArray;
import de.daltato.sp.paul.PDFDictionary;
import de.daltato.sp.paul.PDFFile;
import de.daltato.sp.paul.PDFName;
import de.daltato.sp.paul.PDFObject;
import de.daltato.sp.paul.PDFStream;
import de.daltato.sp.paul.PDFStreamException;

import gnu.getopt.Getopt;
import gnu.getopt.LongOpt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Converts PDF files from one format to another by adding, deleting
 * or replacing filters.
 */

public class RecodePDF
{
	public final static String PROGRAM = "PDFRecode";
	public final static String VERSION = "0.5";
	/**
	 * One progress dot is printed for every STEPPING streams handled, e.g. three dots after 30
	 * streams.
	 */
	public final static int	STEPPING   = 10;
    
	private static final String shortOpts = "d:a:r:DqvhV";
	private static final LongOpt[] longOpts =
	{
		new LongOpt ("delete",		LongOpt.REQUIRED_ARGUMENT, null, 'd'),
		new LongOpt ("add",			LongOpt.REQUIRED_ARGUMENT, null, 'a'),
		new LongOpt ("replace",		LongOpt.REQUIRED_ARGUMENT, null, 'r'),
		new LongOpt ("deleteall",	LongOpt.NO_ARGUMENT,       null, 'D'),
		new LongOpt ("quiet",		LongOpt.NO_ARGUMENT,	   null, 'q'),
		new LongOpt ("verbose",		LongOpt.NO_ARGUMENT,	   null, 'v'),
		new LongOpt ("help",		LongOpt.NO_ARGUMENT,	   null, 'h'),
		new LongOpt ("version",		LongOpt.NO_ARGUMENT,	   null, 'V')
	};

	/**
	 * Set to 0 by -q and to 2 by -v; whichever of the two comes last on the command line wins.
	 */
	private static int	verbosityLevel = 1;

	/**
	 * Appends the filter at the end of the list and a PDFObject.NULL parameter at the same index,
	 * so both lists keep equal length.
	 */
	private static void addFilter (PDFStream stream, PDFName filter)
	{
		List filters = stream.getFilters ();
		List parms = stream.getParms ();
		filters.add (filter);
		parms.add (PDFObject.NULL);
		stream.changeFilters (filters, parms);
	}

	public static void main (String[] args) throws IOException
	{
		Getopt options;

		String inFile = null;
		String outFile = null;

		// Holds the option letter of the chosen action; the space character means no action has
		// been chosen yet.
		int command = ' ';
		String subarg = null;

		String part1 = null;
		String part2 = null;
		
		try
		{
			options = new Getopt ("pdfrecode", args, shortOpts, longOpts);
			
			for (int opt ; (opt = options.getopt ()) != -1 ; )
				switch (opt)
				{
				case 'd':
				case 'a':
				case 'r':
					// Only the first of -d, -a and -r counts, e.g. "-d X -a Y" deletes X; -D below
					// sets the command without this check, so it always wins.
					if (command == ' ')
					{
						command = opt;
						subarg = options.getOptarg ();
					}
					break;
				case 'D':
					command = opt;
					break;
				case 'q':
					verbosityLevel = 0;
					break;
				case 'v':
					verbosityLevel = 2;
					break;
				case 'h':
					showUsage (null);
					break;
				case 'V':
					showVersion();
					break;
				default:
					showUsage (new StringBuffer ("Illegal option '").append ((char) options.getOptopt())
							   .append ("' detected.").toString());
					break;
				}
			
			// Exactly two non-option arguments are required: the input and the output path.
			if (options.getOptind() + 2 == args.length)
			{
				inFile = args[options.getOptind()];
				outFile = args[options.getOptind() + 1];
			}
			else
				showUsage("You must specify PDF files to process.");
		}
		catch (Exception e)
		{
			showUsage(new StringBuffer("Error: ").append(e.getMessage()).toString());
		}

		if (command == ' ')
			showUsage ("You must specify what should be done.");
		// The replace argument is split at the first comma: "A,B" gives part1 "A" and part2 "B",
		// and "A,B,C" would give part2 "B,C".
		if (command == 'r')
		{
			if (subarg.indexOf (',') == -1)
				showUsage("Not enough filters provided.");
			part1 = subarg.substring (0, subarg.indexOf (','));
			part2 = subarg.substring (subarg.indexOf (',') + 1);
		}

		PDFFile input = new PDFFile(inFile);
		
		progress (1, "Reading input file...");
		input.read ();
		
		Set objectList = new HashSet ();

		progress (1, "\nGathering list of objects...");
		// The set gathered here is what the loop below scans for streams, so only objects
		// reachable from the trailer are converted.
		traverseGraph (input.getTrailer(), objectList);

		progress (1, "\nConverting streams...");
		int count = 0;
		int failed = 0;
		Iterator j = objectList.iterator ();
		while (j.hasNext ())
		{
			PDFObject current = (PDFObject) j.next ();

			if (current instanceof PDFStream)
				try
				{
					PDFStream stream = (PDFStream) current;
					count++;
					
					if (count % STEPPING == 0)
						progress (1, ".");

					switch (command)
					{
					case 'd':
						removeFilter (stream, PDFName.forString (subarg));
						break;
					case 'a':
						addFilter (stream, PDFName.forString (subarg));
						break;
					case 'D':
						removeAllFilters (stream);
						break;
					case 'r':
						replaceFilter (stream, PDFName.forString (part1), PDFName.forString (part2));
						break;
					}
				}
				catch (PDFStreamException e)
				{
					// Takes the stream back out of the success count, so count reports only
					// converted streams and failed the rest.
					count--;
					failed++;

					progress (1, "F");
					progress (2, new StringBuffer("\n").append(e.getMessage()).append("\n").toString());
				}
		}
				
		progress (1, new StringBuffer("\n").append(count).append(" streams converted.").toString());
		progress (1, new StringBuffer("\n").append(failed).append(" streams failed conversion.\n").toString());
		progress (1, "Writing output file...");
		// The objects changed above belong to this same PDFFile, so writing it stores the new
		// filter lists.
		input.write (outFile);

		progress (1, "\nDone!\n");
	}

	private static void progress (int level, String msg)
	{
		if (verbosityLevel >= level)
			System.err.print (msg);
	}

	/**
	 * Remove all filters from a stream.
	 */
	private static void removeAllFilters (PDFStream stream)
	{
		// Passes an empty list, so the stream is left with no filters at all.
		stream.changeFilters (new ArrayList ());
	}
	
	private static void removeFilter (PDFStream stream, PDFName filter)
	{
		List filters = stream.getFilters ();
		List parms = stream.getParms ();
		// Only the first matching filter and its parameter at the same index are removed;
		// changeFilters is called even when nothing matched.
		int pos = filters.indexOf (filter);
		if (pos != -1)
		{
			filters.remove (pos);
			parms.remove (pos);
		}
		stream.changeFilters (filters, parms);
	}

	private static void replaceFilter (PDFStream stream, PDFName oldFilter, PDFName newFilter)
	{
		List filters = stream.getFilters ();
		List parms = stream.getParms ();
		// Only the first occurrence of oldFilter is swapped; its parameter becomes PDFObject.NULL,
		// since parameters for the old filter would not fit the new one.
		int pos = filters.indexOf (oldFilter);
		if (pos != -1)
		{
			filters.set (pos, newFilter);
			parms.set (pos, PDFObject.NULL);
		}
		stream.changeFilters (filters, parms);
	}

	static void showUsage( String message )
	{
		if( message != null )
			System.err.println( message );
		System.err.println(
			"Usage: pdfrecode [options] infile outfile\n" +
			"Options:\n" +
			"-d f, --delete f      Delete filter f from all streams\n" +
			"-a f, --add          Add filter f to all streams\n" +
			"-r f,g, --replace f,g Replace all occurences of filter f in all\n" +
			"                      streams by filter g\n" +
			"-D --deleteall        Delete all filters from all streams\n" +
			"-q, --quiet           Do not print progress messages.\n" +
			"-v, --verbose         Be verbose.\n" +
			"-h, --help            Print this message and exit.\n" +
			"-V, --version         Show version number.\n" 
		);
		// Exits with status 1, so a usage error never returns to main.
		System.exit( 1 );
	}
	
	private static void showVersion()
	{
		System.err.println(
			PROGRAM + " version " + VERSION + "\n" +
			"Copyright (C) 1999, 2000 FG Systemprogrammierung, TU Darmstadt\n" +
			"PDFRecode is free software; see the source for copying conditions.\n" +
			"There is NO warranty; not even for MERCHANTABILITY or FITNESS\n" +
			"FOR A PARTICULAR PURPOSE.\n" ); 
		System.exit( 0 );
	}

	/**
	 * Recursively traverse our graph representation of the PDF
	 * Document.
	 */
	
	private static void traverseGraph (PDFObject node, Set list)
	{
		// Checking the set first means an object reached along several references is added and
		// descended into only once, which also ends the recursion on cyclic references.
		if (!list.contains (node))
			{
				// Add node to hash
				
				list.add (node);

				// Descend into composite types

				if (node instanceof PDFArray)
				{
					Iterator i = ((PDFArray) node).listIterator();
					while (i.hasNext())
						traverseGraph ((PDFObject) i.next(), list);
				}
				
				if (node instanceof PDFDictionary)
				{
					// The dictionary's iterator yields its keys as PDFName, and each key is looked
					// up to reach the value to descend into.
					Iterator i = ((PDFDictionary) node).iterator ();
					while (i.hasNext ())
						traverseGraph (((PDFDictionary) node).get ((PDFName) i.next ()), list);
				}
				
				// A stream's own dictionary is walked too, so objects referenced only from stream
				// dictionaries are still collected.
				if (node instanceof PDFStream)
					traverseGraph (((PDFStream) node).getDictionary(), list);
			}
	}
} // end class
