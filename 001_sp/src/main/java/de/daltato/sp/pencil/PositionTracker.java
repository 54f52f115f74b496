/*
 * Follows the current position through a page's commands as they are visited, keeping it as an
 * AffineTransform. cm concatenates onto textAT, and m and l reset it to a pure translation. q and
 * BT save a copy, together with the valid flag, on two parallel stacks, which Q and ET restore.
 * Text-positioning commands, v, y and the quote commands only clear valid, after which the getters
 * throw until a restore brings back a valid state.
 */
package de.daltato.sp.pencil;

import de.daltato.sp.pencil.commands.BTCmd;
import de.daltato.sp.pencil.commands.ETCmd;
import de.daltato.sp.pencil.commands.QCmd;
import de.daltato.sp.pencil.commands.TDCmd;
import de.daltato.sp.pencil.commands.TLCmd;
import de.daltato.sp.pencil.commands.TdCmd;
import de.daltato.sp.pencil.commands.TstarCmd;
import de.daltato.sp.pencil.commands.cmCmd;
import de.daltato.sp.pencil.commands.dQuoteCmd;
import de.daltato.sp.pencil.commands.lCmd;
import de.daltato.sp.pencil.commands.mCmd;
import de.daltato.sp.pencil.commands.qCmd;
import de.daltato.sp.pencil.commands.sQuoteCmd;
import de.daltato.sp.pencil.commands.vCmd;
import de.daltato.sp.pencil.commands.yCmd;
import de.daltato.sp.pudl.Document;
import de.daltato.sp.pudl.Page;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Stack;

public class PositionTracker extends SingleMethodVisitor
{
	/**
	 * posStack and stateStack are always pushed and popped together, so their depths stay equal.
	 * q/Q and BT/ET share them and must nest in matching order.
	 */
	private Stack posStack = new Stack();
	private Stack stateStack = new Stack();
	/**
	 * debug is static and shared by all trackers, so PositionTracker(int) switches it for every
	 * instance; valid belongs to each tracker, so every page starts at a known position.
	 */
	private static boolean debug = false;
	private boolean valid = true;

	/**
	 * Starts as the identity, so a page with no cm, m or l reports 0/0.
	 */
	private AffineTransform textAT = new AffineTransform();

	public PositionTracker()
	{
	}

	public PositionTracker(int flag)
	{
		debug = flag != 0;
	}

	/**
	 * Returns the live transform, not a copy, so changes made by the caller alter the tracker.
	 */
	public AffineTransform getCurCM()
	{
		if (!valid)
			throw new RuntimeException("getCurCM at bad position");
		return textAT;
	}
	
	public float getCurX()
	{
		if (!valid)
			throw new RuntimeException("getCurX at bad position");
		return (float)textAT.getTranslateX();
	}

	public float getCurY()
	{
		if (!valid)
			throw new RuntimeException("getCurY at bad position");
		return (float)textAT.getTranslateY();
	}

	public static void main(String args[]) throws Exception
	{
		Document doc=new Document(args[0]);
		int end;
		int beg;
		
		// One argument scans all pages, two scan only page args[1], and three or more scan args[1]
		// through args[2] inclusive. A start above the end scans nothing.
		if (args.length < 2)
		{
			beg=1;
			end=doc.numPages();
		}
		else
		{
			beg=Integer.parseInt(args[1]);
			if (args.length > 2)
				end=Integer.parseInt(args[2]);
			else
				end=beg;
		}
		for (int i=beg; i <= end; i++)
		{
			System.out.println("scanning page: "+i);
			try
			{
				Page inPage=doc.getPage(i);
				// A new tracker per page resets the stacks and valid, but the int constructor
				// turns on debug output for all trackers.
				PositionTracker theTracker = new PositionTracker(1);
				PageDescription orig = new PageDescription(inPage.getContentStream());
				orig.accept(theTracker);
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
	}

	private void popPos()
	{
		// An unmatched Q or ET throws, which main turns into a stream dump and an exit.
		if (posStack.empty())
			throw new RuntimeException("posStack empty at Q cmd!");
		if (stateStack.empty())
			throw new RuntimeException("stateStack empty at Q cmd!");
		textAT = (AffineTransform)posStack.pop();
		valid = ((Boolean)stateStack.pop()).booleanValue();
	}

	private void pushPos()
	{
		// The clone matters: cm, m and l change textAT in place, and an uncloned entry would
		// follow those changes.
		posStack.push(textAT.clone());
		stateStack.push(new Boolean(valid));
	}

	public void visit(BTCmd c)
	{
		// The debug print runs before the push; an unknown position is not printed.
		if (debug && valid)
			System.out.println("BT: Now at "+getCurX()+"/"+getCurY());
		pushPos();
	}

	public void visit(ETCmd c)
	{
		popPos();
		if (debug && valid)
			System.out.println("ET: Now at "+getCurX()+"/"+getCurY());
	}

	public void visit(QCmd c)
	{
		popPos();
		if (debug && valid)
			System.out.println("Q: Now at "+getCurX()+"/"+getCurY()+"/"+valid);
	}

	public void visit(TDCmd c)
	{
		// Only popPos sets valid back, and only to whatever was saved; nothing here recomputes the
		// position.
		valid = false;
	}

	public void visit(TLCmd c)
	{
		valid = false;
	}

	public void visit(TdCmd c)
	{
		valid = false;
	}

	public void visit(TstarCmd c)
	{
		valid = false;
	}

	public void visit(cmCmd c)
	{
		AffineTransform at = c.getArgument();
		// concatenate applies the argument before the current transform. Starting from the
		// identity, a cm translating by 100/200 gives 100/200, and a following cm scaling by 2
		// leaves it at 100/200 while doubling later offsets.
		textAT.concatenate(at);
		if (debug && valid)
			System.out.println("cm: Now at "+getCurX()+"/"+getCurY());
	}

	public void visit(dQuoteCmd c)
	{
		valid = false;
	}

	public void visit(lCmd c)
	{
		Point2D p = c.getArgument();
		// setToTranslation discards any scale or rotation built by earlier cm commands, and valid
		// is left unchanged.
		textAT.setToTranslation(p.getX(), p.getY());
		if (debug && valid)
			System.out.println("l: Now at "+getCurX()+"/"+getCurY());
	}

	public void visit(mCmd c)
	{
		Point2D p = c.getArgument();
		textAT.setToTranslation(p.getX(), p.getY());
		if (debug && valid)
			System.out.println("m: Now at "+getCurX()+"/"+getCurY());
	}
	
	public void visit(qCmd c)
	{
		if (debug && valid)
			System.out.println("q: Now at "+getCurX()+"/"+getCurY());
		pushPos();
	}

	public void visit(sQuoteCmd c)
	{
		valid = false;
	}

	public void visit(vCmd c)
	{
		valid = false;
	}

	public void visit(yCmd c)
	{
		valid = false;
	}

	/**
	 * Left empty, so the tracker does no work for any command passed to this method.
	 */
	public void visitorMethod(PageCommand c)
	{
	}

}
