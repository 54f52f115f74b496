/*
 * Copies a page's commands the way CloningVisitor does, but swaps selected commands for registered
 * replacements. addChange fills a Hashtable that maps an original command to its replacement.
 * visitorMethod looks up each incoming command and appends either the replacement or the command
 * itself to the inherited theClone. main registers six fixed swaps, rewrites the chosen pages and
 * writes the document.
 */
package de.daltato.sp.pencil;

import de.daltato.sp.paul.PDFOutputStream;
import de.daltato.sp.pencil.commands.GCmd;
import de.daltato.sp.pencil.commands.KCmd;
import de.daltato.sp.pencil.commands.RGCmd;
import de.daltato.sp.pencil.commands.gCmd;
import de.daltato.sp.pencil.commands.kCmd;
import de.daltato.sp.pencil.commands.rgCmd;
import de.daltato.sp.pudl.Document;
import de.daltato.sp.pudl.Page;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Hashtable;
import java.util.ListIterator;

public class CommandChanger extends CloningVisitor
{
	/**
	 * Keys are matched through Hashtable's equals and hashCode, so a command is replaced only if
	 * its class treats it as equal to a registered original.
	 */
	private Hashtable commandMap;

	public CommandChanger()
	{
		super();
		commandMap = new Hashtable();
	}
	
	public void addChange(PageCommand original, PageCommand replacement)
	{
		// A second call with an equal original overwrites the earlier replacement.
		commandMap.put(original, replacement);
	}

	/**
	 * Prints each remaining element on its own line, numbered from zero, and uses up the iterator.
	 */
	private static void dump(ListIterator l)
	{
		int count=0;
		while (l.hasNext())
			System.out.println(""+(count++)+": "+(l.next()));
	}
	
	public  static void main(String args[]) throws Exception
	{
		Document doc=new Document(args[0]);
		int end;
		int beg;
		
		// Exactly three arguments selects the single page args[2]; otherwise every page from 1 to
		// numPages is rewritten.
		if (args.length != 3)
		{
			beg=1;
			end=doc.numPages();
		}
		else
			beg=end=Integer.parseInt(args[2]);
		for (int i=beg; i <= end; i++)
		{
			System.out.println("scanning page: "+i);
			try
			{
				Page inPage=doc.getPage(i);
				PageDescription orig = new PageDescription(inPage.getContentStream());
				// A fresh changer per page keeps each page's clone separate, which is why the
				// mappings are registered again for every page.
				CommandChanger changes = new CommandChanger();
				// Each pair swaps one exact argument set for another, in both the lower-case and
				// upper-case form of the command.
				changes.addChange(new rgCmd(1.0f, 0.0f, 0.0f), new rgCmd(0.0f, 0.0f, 1.0f));
				changes.addChange(new RGCmd(1.0f, 0.0f, 0.0f), new RGCmd(0.0f, 0.0f, 1.0f));
				changes.addChange(new kCmd(0.0f, 1.0f, 0.0f, 0.0f), new kCmd(1.0f, 0.0f, 0.0f, 0.0f));
				changes.addChange(new KCmd(0.0f, 1.0f, 0.0f, 0.0f), new KCmd(1.0f, 0.0f, 0.0f, 0.0f));
				changes.addChange(new gCmd(0.0f), new gCmd(0.5f));
				changes.addChange(new GCmd(0.0f), new GCmd(0.5f));

				orig.accept(changes);
				PageDescription result = changes.getResult();
				Page p=new Page(inPage);
				p.removeAllStreams();
				PDFOutputStream stream=new PDFOutputStream();
				OutputStream  out = stream.getOutputStream();
				OutputStreamWriter osw = new OutputStreamWriter(out);
				try
				{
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
		// A null lookup means no mapping, and the incoming command instance itself is appended.
		PageCommand mapped = (PageCommand)commandMap.get(c);
		if (mapped == null)
			theClone.addCommand(c);
		else
			theClone.addCommand(mapped);
	}

}
