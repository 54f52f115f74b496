/*
 * Rebuilds a page's content command list by visiting each parsed command and adding it to a new
 * PageDescription, and as a command-line tool runs every page of a PDF through this rebuild. Each
 * visit method sends its command through addToClone into theClone, so after accept the result
 * holds the commands in the order they were visited. main parses a page's content stream, clones
 * it with a fresh visitor, writes the clone into a new stream on a page built from the original,
 * and adds that page to the document, which is written out at the end. A parse or write failure on
 * any page dumps that page's raw stream to a temp file and ends the process.
 */
package de.daltato.sp.pdftools;

import de.daltato.sp.paul.PDFOutputStream;
import de.daltato.sp.pencil.PageCommand;
import de.daltato.sp.pencil.PageDescription;
import de.daltato.sp.pencil.Visitor;
import de.daltato.sp.pencil.commands.BCmd;
import de.daltato.sp.pencil.commands.BDCCmd;
import de.daltato.sp.pencil.commands.BMCCmd;
import de.daltato.sp.pencil.commands.BTCmd;
import de.daltato.sp.pencil.commands.BXCmd;
import de.daltato.sp.pencil.commands.BstarCmd;
import de.daltato.sp.pencil.commands.CSCmd;
import de.daltato.sp.pencil.commands.DPCmd;
import de.daltato.sp.pencil.commands.DoCmd;
import de.daltato.sp.pencil.commands.EMCCmd;
import de.daltato.sp.pencil.commands.ETCmd;
import de.daltato.sp.pencil.commands.EXCmd;
import de.daltato.sp.pencil.commands.FCmd;
import de.daltato.sp.pencil.commands.GCmd;
import de.daltato.sp.pencil.commands.JCmd;
import de.daltato.sp.pencil.commands.KCmd;
import de.daltato.sp.pencil.commands.MCmd;
import de.daltato.sp.pencil.commands.MPCmd;
import de.daltato.sp.pencil.commands.PSCmd;
import de.daltato.sp.pencil.commands.QCmd;
import de.daltato.sp.pencil.commands.RGCmd;
import de.daltato.sp.pencil.commands.SCCmd;
import de.daltato.sp.pencil.commands.SCNCmd;
import de.daltato.sp.pencil.commands.SCmd;
import de.daltato.sp.pencil.commands.TDCmd;
import de.daltato.sp.pencil.commands.TJCmd;
import de.daltato.sp.pencil.commands.TLCmd;
import de.daltato.sp.pencil.commands.TcCmd;
import de.daltato.sp.pencil.commands.TdCmd;
import de.daltato.sp.pencil.commands.TfCmd;
import de.daltato.sp.pencil.commands.TjCmd;
import de.daltato.sp.pencil.commands.TmCmd;
import de.daltato.sp.pencil.commands.TrCmd;
import de.daltato.sp.pencil.commands.TsCmd;
import de.daltato.sp.pencil.commands.TstarCmd;
import de.daltato.sp.pencil.commands.TwCmd;
import de.daltato.sp.pencil.commands.TzCmd;
import de.daltato.sp.pencil.commands.WCmd;
import de.daltato.sp.pencil.commands.WstarCmd;
import de.daltato.sp.pencil.commands.bCmd;
import de.daltato.sp.pencil.commands.bstarCmd;
import de.daltato.sp.pencil.commands.cCmd;
import de.daltato.sp.pencil.commands.cmCmd;
import de.daltato.sp.pencil.commands.csCmd;
import de.daltato.sp.pencil.commands.d1Cmd;
import de.daltato.sp.pencil.commands.dCmd;
import de.daltato.sp.pencil.commands.d0Cmd;
import de.daltato.sp.pencil.commands.dQuoteCmd;
import de.daltato.sp.pencil.commands.fCmd;
import de.daltato.sp.pencil.commands.fstarCmd;
import de.daltato.sp.pencil.commands.gCmd;
import de.daltato.sp.pencil.commands.gsCmd;
import de.daltato.sp.pencil.commands.hCmd;
import de.daltato.sp.pencil.commands.iCmd;
import de.daltato.sp.pencil.commands.inlImCmd;
import de.daltato.sp.pencil.commands.jCmd;
import de.daltato.sp.pencil.commands.kCmd;
import de.daltato.sp.pencil.commands.lCmd;
import de.daltato.sp.pencil.commands.mCmd;
import de.daltato.sp.pencil.commands.nCmd;
import de.daltato.sp.pencil.commands.qCmd;
import de.daltato.sp.pencil.commands.reCmd;
import de.daltato.sp.pencil.commands.rgCmd;
import de.daltato.sp.pencil.commands.riCmd;
import de.daltato.sp.pencil.commands.sCmd;
import de.daltato.sp.pencil.commands.sQuoteCmd;
import de.daltato.sp.pencil.commands.scCmd;
import de.daltato.sp.pencil.commands.scnCmd;
import de.daltato.sp.pencil.commands.shCmd;
import de.daltato.sp.pencil.commands.vCmd;
import de.daltato.sp.pencil.commands.wCmd;
import de.daltato.sp.pencil.commands.yCmd;
import de.daltato.sp.pudl.Document;
import de.daltato.sp.pudl.Page;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ListIterator;

/**
 * CloningVisitor is a visitor that clones a ContentStream
 */
public class CloningVisitor extends Visitor {

    /**
     * Collects the commands handed to the visit methods. It is created once per visitor and never
     * reset, so a visitor used on two page descriptions would return both command lists joined in
     * one result, which is why main makes a new CloningVisitor for every page.
     */
    PageDescription theClone = new PageDescription();

    /**
     * Passes the visited command object itself to the clone rather than building a new command, so
     * the original description and the clone refer to the same command instances.
     */
    private void addToClone(PageCommand c) {
        theClone.addCommand(c);
    }

    /**
     * Returns the live description held by this visitor, not a snapshot; any later visit calls
     * keep adding to the object a caller already holds.
     */
    public PageDescription getResult() {
        return theClone;
    }

    /**
     * Usage: Clone fileName1 [fileName2] [pageNo]
     * <p>clones the contentstreams of all the pages in fileName1 and adds,
     * for each page, a copy of it whose streams are replaced by the clone;
     * the result is written to fileName2 (if given) or to fileName1
     * prepended with out (if fileName2 is not given).</p>
     * <p>If pageNo is given only that page will be scanned and cloned.</p>
     */
    public static void main(String args[]) throws Exception {
        // debugging and testing only with one doc
        Document d = new Document(args[0]);
        // Pages are numbered from 1. Single-page mode is chosen only when exactly three arguments
        // are given: for "a.pdf b.pdf 4" beg and end are both 4, while "a.pdf 4" takes 4 as the
        // output name and clones all pages.
        int beg, end;
        if (args.length != 3) {
            beg = 1;
            end = d.numPages();
        } else {
            beg = Integer.parseInt(args[2]);
            end = beg;
        }
        // end is fixed before the loop, so pages added by addPage inside it do not widen the
        // range; for a 3-page document only pages 1 to 3 are cloned, however many pages get added.
        for (int i = beg; i <= end; ++i) {
            System.out.println("scanning page: " + i);
            try {
                Page origPage = d.getPage(i);
                CloningVisitor theCloner = new CloningVisitor();
                PageDescription orig = new PageDescription(origPage.getContentStream());
                orig.accept(theCloner);
                PageDescription result = theCloner.getResult();
                // Comparing the two counts from mysize checks that the clone has as many commands
                // as the parsed original.
                System.out.println("Result:\n" + result + " orig had " + mysize(orig.getIterator())
                        + " new has " + mysize(result.getIterator()));
                // The new page is built from the original and then stripped of its streams, so its
                // only content is the single stream added below with the cloned commands.
                Page p = new Page(origPage);
                p.removeAllStreams();
                PDFOutputStream stream = new PDFOutputStream();
                OutputStream os = stream.getOutputStream();
                // The write ends with a flush, so all commands reach the stream before it is
                // closed.
                OutputStreamWriter osw = new OutputStreamWriter(os);
                try {
                    result.write(osw);
                } catch (IOException ioe) {
                    System.out.println(ioe);
                    throw ioe;
                }
                // The stream is closed only after result.write has returned without error, and
                // only then attached to the page.
                stream.closeOutputStream();
                p.addStream(stream);
                d.addPage(p);
            } catch (Exception e) {
                System.out.print(e.toString());
                e.printStackTrace();
                // Dump stream to disk
                InputStream stream = d.getPage(i).getContentStream();
                int b;
                File fn = File.createTempFile("page" + i, ".stream");
                System.out.println("\nWriting Stream to " + fn.toString());
                FileOutputStream f = new FileOutputStream(fn);
                while ((b = stream.read()) != -1) {
                    f.write(b);
                }
                System.out.println();
                System.exit(-1);
            }
        }
        // With no output name the result goes to "out" prepended to the file name of args[0], in
        // the same directory.
        if (args.length < 2) {
            // getParentFile is null for a bare name, and File treats a null parent as no parent,
            // so "a.pdf" becomes "outa.pdf" in the working directory while "docs/a.pdf" becomes
            // "docs/outa.pdf".
            d.write(new File(new File(args[0]).getParentFile(), "out" + new File(args[0]).getName()));
        } else {
            d.write(args[1]);
        }
    }

    /**
     * Counts the elements left in the iterator by advancing it to its end; the iterator is used up
     * afterwards, and 0 comes back if it was already at its end.
     */
    private static int mysize(ListIterator l) {
        int count = 0;
        while (l.hasNext()) {
            l.next();
            ++count;
        }
        return count;
    }

    // the following methods are visit methods as required 
    // by the Visitor pattern

    public void visit(BCmd c) {
        // Every visit method, this one included, does the same thing: it hands its command to
        // addToClone, so no operator type is dropped or changed and the clone keeps the order in
        // which the commands are visited.
        addToClone(c);
    }

    public void visit(BDCCmd c) {
        addToClone(c);
    }

    public void visit(BMCCmd c) {
        addToClone(c);
    }

    public void visit(BTCmd c) {
        addToClone(c);
    }

    public void visit(BXCmd c) {
        addToClone(c);
    }

    public void visit(BstarCmd c) {
        addToClone(c);
    }

    public void visit(CSCmd c) {
        addToClone(c);
    }

    public void visit(DPCmd c) {
        addToClone(c);
    }

    public void visit(DoCmd c) {
        addToClone(c);
    }

    public void visit(EMCCmd c) {
        addToClone(c);
    }

    public void visit(ETCmd c) {
        addToClone(c);
    }

    public void visit(EXCmd c) {
        addToClone(c);
    }

    public void visit(FCmd c) {
        addToClone(c);
    }

    public void visit(GCmd c) {
        addToClone(c);
    }

    public void visit(JCmd c) {
        addToClone(c);
    }

    public void visit(KCmd c) {
        addToClone(c);
    }

    public void visit(MCmd c) {
        addToClone(c);
    }

    public void visit(MPCmd c) {
        addToClone(c);
    }

    public void visit(PSCmd c) {
        addToClone(c);
    }

    public void visit(QCmd c) {
        addToClone(c);
    }

    public void visit(RGCmd c) {
        addToClone(c);
    }

    public void visit(SCCmd c) {
        addToClone(c);
    }

    public void visit(SCNCmd c) {
        addToClone(c);
    }

    public void visit(SCmd c) {
        addToClone(c);
    }

    public void visit(TDCmd c) {
        addToClone(c);
    }

    public void visit(TJCmd c) {
        addToClone(c);
    }

    public void visit(TLCmd c) {
        addToClone(c);
    }

    public void visit(TcCmd c) {
        addToClone(c);
    }

    public void visit(TdCmd c) {
        addToClone(c);
    }

    public void visit(TfCmd c) {
        addToClone(c);
    }

    public void visit(TjCmd c) {
        addToClone(c);
    }

    public void visit(TmCmd c) {
        addToClone(c);
    }

    public void visit(TrCmd c) {
        addToClone(c);
    }

    public void visit(TsCmd c) {
        addToClone(c);
    }

    public void visit(TstarCmd c) {
        addToClone(c);
    }

    public void visit(TwCmd c) {
        addToClone(c);
    }

    public void visit(TzCmd c) {
        addToClone(c);
    }

    public void visit(WCmd c) {
        addToClone(c);
    }

    public void visit(WstarCmd c) {
        addToClone(c);
    }

    public void visit(bCmd c) {
        addToClone(c);
    }

    public void visit(bstarCmd c) {
        addToClone(c);
    }

    public void visit(cCmd c) {
        addToClone(c);
    }

    public void visit(cmCmd c) {
        addToClone(c);
    }

    public void visit(csCmd c) {
        addToClone(c);
    }

    public void visit(d1Cmd c) {
        addToClone(c);
    }

    public void visit(dCmd c) {
        addToClone(c);
    }

    public void visit(d0Cmd c) {
        addToClone(c);
    }

    public void visit(dQuoteCmd c) {
        addToClone(c);
    }

    public void visit(fCmd c) {
        addToClone(c);
    }

    public void visit(fstarCmd c) {
        addToClone(c);
    }

    public void visit(gCmd c) {
        addToClone(c);
    }

    public void visit(gsCmd c) {
        addToClone(c);
    }

    public void visit(hCmd c) {
        addToClone(c);
    }

    public void visit(iCmd c) {
        addToClone(c);
    }

    /**
     * Inline images are handled like every other operator: the same inlImCmd object goes into the
     * clone.
     */
    public void visit(inlImCmd c) {
        addToClone(c);
    }

    public void visit(jCmd c) {
        addToClone(c);
    }

    public void visit(kCmd c) {
        addToClone(c);
    }

    public void visit(lCmd c) {
        addToClone(c);
    }

    public void visit(mCmd c) {
        addToClone(c);
    }

    public void visit(nCmd c) {
        addToClone(c);
    }

    public void visit(qCmd c) {
        addToClone(c);
    }

    public void visit(reCmd c) {
        addToClone(c);
    }

    public void visit(rgCmd c) {
        addToClone(c);
    }

    public void visit(riCmd c) {
        addToClone(c);
    }

    public void visit(sCmd c) {
        addToClone(c);
    }

    public void visit(sQuoteCmd c) {
        addToClone(c);
    }

    public void visit(scCmd c) {
        addToClone(c);
    }

    public void visit(scnCmd c) {
        addToClone(c);
    }

    public void visit(shCmd c) {
        addToClone(c);
    }

    public void visit(vCmd c) {
        addToClone(c);
    }

    public void visit(wCmd c) {
        addToClone(c);
    }

    public void visit(yCmd c) {
        addToClone(c);
    }
}
