package de.daltato.sp.pencil;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**********************************************************************
 *
 * Simple class contaioning everything to describe a Page Description
 * stream.
 *
 * Two alternate constructors with either a reader or an stream as argument
 * allow you to generate a PageDescription from a "random" stream.
 *
 * Another vital method is accept(Visitor) accepting the generic Visitor
 * and calling the appropriate visit(<command>Cmd)-method for each
 * Command. After creating a PageDescription one can retrieve a
 * ListIterator with getIterator() and add commands with addCommand(command).
 *
 * The write-function writes the entire stream to the parameter.
**********************************************************************/

public class PageDescription
{
	private List commandList;
		
	public PageDescription()
	{
		commandList=new ArrayList();
	}
		
	/**
	 * The whole stream is parsed up front; a ParseException aborts construction.
	 */
	public PageDescription(InputStream inStream)
	throws ParseException
	{
		PageCommandParser pcp=new PageCommandParser(inStream);
		commandList=pcp.getAllCommands();
	}

	public PageDescription(Reader reader)
	throws ParseException
	{
		PageCommandParser pcp=new PageCommandParser(reader);
		commandList=pcp.getAllCommands();
	}
		
	/**
	 * Visits in list order. Adding or removing commands on this description during accept can make
	 * the iterator fail.
	 */
	public void accept(Visitor v)
	{
		for (Iterator i=getIterator(); i.hasNext(); )
		{
			((PageCommand)i.next()).accept(v);
		}
	}

	/**
	 * position must be between 0 and the size; otherwise IndexOutOfBoundsException.
	 */
	public void addCommand(int position, PageCommand com)
	{
		commandList.add(position, com);
	}
	
	public void addCommand(PageCommand com)
	{
		commandList.add(com);
	}
	
	/**
	 * The iterator is live; remove, set and add through it change this description.
	 */
	public ListIterator getIterator()
	{
		return commandList.listIterator();
	}
	
	public void removeCommand(int idx)
	{
		commandList.remove(idx);
	}
	public void write(Writer wr)
	throws IOException
	{
		for (Iterator i=getIterator(); i.hasNext(); )
		{
			((PageCommand)i.next()).write(wr);
		}
		// Flushes after the last command but does not close the writer.
		wr.flush();
	}
}
