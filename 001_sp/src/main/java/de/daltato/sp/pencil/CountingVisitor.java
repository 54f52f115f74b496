/*
 * Tallies how often each command class occurs in page content streams. visitorMethod keys
 * manyCounts by the class name without its package and increases an Integer. main runs one counter
 * over all chosen pages, so the counts add up across pages, then prints each name with its total.
 */
package de.daltato.sp.pencil;

import de.daltato.sp.pudl.Document;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CountingVisitor extends SingleMethodVisitor
{

	/**
	 * Maps a short class name to an Integer count; getResult returns this live map, not a copy.
	 */
	Map manyCounts = new HashMap();


	public Map getResult()
	{
		return manyCounts;
	}


	public static void main(String args[]) throws Exception
	{
		CountingVisitor counter = new CountingVisitor();
		Document doc=new Document(args[0]);
		int end;
		int beg;
		
		// Exactly two arguments scans the single page args[1]; otherwise all pages are scanned.
		if (args.length != 2)
		{
			beg=1;
			end=doc.numPages();
		}
		else
			beg=end=Integer.parseInt(args[1]);
		for (int i=beg; i <= end; i++)
		{
			System.out.println("scanning page: "+i);
			try
			{
				PageDescription pd=new PageDescription(doc.getPage(i).getContentStream());
				pd.accept(counter);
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
		// HashMap iteration order is unspecified, so the lines come out in no fixed order.
		for (Iterator result = counter.getResult().entrySet().iterator(); result.hasNext();)
		{
			Map.Entry item = (Map.Entry)result.next();
			System.out.println(item.getKey()+":   \t"+item.getValue());
		}
	}

	public void visitorMethod(PageCommand c)
	{
		// Drops the 30 characters of the package prefix "de.daltato.sp.pencil.commands.":
		// "de.daltato.sp.pencil.commands.rgCmd" becomes "rgCmd".
		String name = c.getClass().getName().substring(30);
		// The first sighting stores 1; each later one replaces the entry with the old count plus
		// one.
		Integer i = (Integer)manyCounts.get(name);
		if (i != null)
			manyCounts.put(name, new Integer(i.intValue()+1));
		else
			manyCounts.put(name, new Integer(1));
	}

}
