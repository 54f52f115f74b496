/*
 * Copies a parsed page content stream into a new PageDescription, one command at a time, and
 * writes the copies back into a PDF. Each command delivered to visitorMethod is appended to
 * theClone, and getResult hands that list over. For each chosen page, main parses the page, runs a
 * fresh cloner over it, prints both command counts, and stores the serialized copy as the only
 * stream of a new page.
 */
package de.daltato.sp.pencil;

import de.daltato.sp.paul.PDFOutputStream;
import de.daltato.sp.pudl.Document;
import de.daltato.sp.pudl.Page;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ListIterator;

public class CloningVisitor extends SingleMethodVisitor
{
	/**
	 * Package-visible so that subclasses such as CommandChanger can append to it. Commands are
	 * added in the order they are visited.
	 */
	PageDescription   theClone = new PageDescription();

	public PageDescription getResult() 
	{
		PageDescription result = theClone;
		// Replacing the field lets the visitor be reused; a second call with no visits in between
		// returns an empty description.
		theClone = new PageDescription();
		return result;
	}
	
	public static void main(String args[]) throws Exception
	{
		Document doc=new Document(args[0]);
		int end;
		int beg;
		
		// Exactly three arguments selects the single page args[2]; any other count processes pages
		// 1 through numPages.
		if (args.length != 3)
		{
			beg=1;
			end=doc.numPages();
		}
		else
			beg=end=Integer.parseInt(args[2]);
		// end is fixed before the loop, so pages passed to addPage are not visited again.
		for (int i=beg; i <= end; i++)
		{
			System.out.println("scanning page: "+i);
			try
			{
				Page inPage=doc.getPage(i);
				CloningVisitor theCloner = new CloningVisitor();
				PageDescription orig = new PageDescription(inPage.getContentStream());
				orig.accept(theCloner);
				PageDescription result = theCloner.getResult();
				System.out.println("Result: orig had "+mysize(orig.getIterator())+", new has "+mysize(result.getIterator()));
				Page p=new Page(inPage);
				p.removeAllStreams();
				PDFOutputStream stream=new PDFOutputStream();
				OutputStream  out = stream.getOutputStream();
				OutputStreamWriter osw = new OutputStreamWriter(out);
				try
				{
					// PageDescription.write flushes the writer, so every byte reaches the stream
					// before closeOutputStream.
					result.write(osw);
				}
				catch (IOException ioe)
				{
					System.out.println(ioe);
					throw ioe;
				}
				stream.closeOutputStream();
				p.addStream(stream);
				doc.addPage(p);
			}
			catch (Exception e)
			{
				// Any failure dumps the page's original content stream to a temp file and exits
				// with -1, so no output document is written.
				System.out.print(e.toString());
				e.printStackTrace();
				InputStream in=doc.getPage(i).getContentStream();
				File fn=File.createTempFile("page"+i, ".stream");
				System.out.println("\nWriting Stream to "+fn.toString());
				FileOutputStream f=new FileOutputStream(fn);
				int b;
				while ((b=in.read())!=-1)
				{
					f.write(b);
				}
				System.out.println();
				System.exit(-1);       // hack-a-way...
			}
		}
		// args[1] names the output file; otherwise the input's file name gets an "out" prefix.
		if (args.length < 2)
			doc.write(new File(new File(args[0]).getParentFile(), "out"+new File(args[0]).getName()));
		else 
			doc.write(args[1]);
	
	}

	private static int mysize(ListIterator l)
	{
		int count=0;
		while (l.hasNext())
		{
			l.next();
			count++;
		}
		return count;
	}

	public void visitorMethod(PageCommand c)
	{
		theClone.addCommand(c);
	}

}
