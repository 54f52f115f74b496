/*
 * Tallies how often each content-stream operator type occurs across the pages of a PDF and prints
 * the totals. Every visit method passes its command to count, which keys a shared map by the
 * command's class name without its package and raises that entry by one. main feeds every page, or
 * a single page given on the command line, through one visitor, so the map builds totals over the
 * whole scanned range before it is printed. A parse failure on any page dumps that page's raw
 * stream to a temp file and ends the process before anything is printed.
 */
package de.daltato.sp.pdftools;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * CountingVisitor is a visitor that counts the individual PDF operators
 * in a document. Just for testing and playing around..
 */
public class CountingVisitor extends Visitor {

    /**
     * Maps a short class name such as TjCmd to an Integer count; it starts empty and is never
     * cleared, so it holds the totals of every command this visitor has seen. Only operator types
     * seen at least once have an entry.
     */
    Map manyCounts = new HashMap();

    private void count(PageCommand c) {
        // strip the "de.daltato.sp.pencil.commands." package prefix
        String name = c.getClass().getName().substring(30);
        // For de.daltato.sp.pencil.commands.TjCmd, dropping the first 30 characters leaves TjCmd,
        // the key used here.
        Integer i = (Integer) manyCounts.get(name);

        // A missing entry marks the first occurrence and is stored as 1; otherwise the old count
        // is replaced by one more, so after three TjCmd visits its entry is 3. Keys keep the Cmd
        // suffix and are case sensitive, so TJCmd and TjCmd are counted apart.
        if (i != null)
            manyCounts.put(name, new Integer(i.intValue() + 1));
        else
            manyCounts.put(name, new Integer(1));
    }

    /**
     * Returns the live map, not a copy, so it shows the counts as they stand when read and changes
     * with any later visit.
     */
    public Map getResult() {
        return manyCounts;
    }

    public static void main(String args[]) throws Exception {
        // One visitor is shared by all scanned pages, so the counts printed at the end are totals
        // for the whole range rather than per page.
        CountingVisitor zaehler = new CountingVisitor();

        Document d = new Document(args[0]);

        int beg, end;
        // Only exactly two arguments select a single page: "a.pdf 4" counts page 4 alone, while
        // one argument or more than two counts pages 1 through numPages. A non-numeric page
        // argument makes parseInt throw before any page is scanned.
        if (args.length != 2) {
            beg = 1;
            end = d.numPages();
        } else {
            beg = Integer.parseInt(args[1]);
            end = beg;
        }
        for (int i = beg; i <= end; ++i) {
            System.out.println("scanning page: " + i);
            try {
                PageDescription orig = new PageDescription(d.getPage(i).getContentStream());
                orig.accept(zaehler);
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

        // Entries come out in HashMap order, which has nothing to do with how often or when each
        // operator was seen; each line shows the short class name, a tab and its count.
        Iterator res = zaehler.getResult().entrySet().iterator();

        while (res.hasNext()) {
            Map.Entry item = (Map.Entry) res.next();
            System.out.println(item.getKey() + ":   \t" + item.getValue().toString());
        }

    }

    // the following methods are visit methods as required by the Visitor pattern

    public void visit(BCmd c) {
        // Each visit method here, whatever its command type, only passes the command to count;
        // since the key comes from the runtime class via getClass, the overload chosen does not
        // affect which entry is raised.
        count(c);
    }

    public void visit(BDCCmd c) {
        count(c);
    }

    public void visit(BMCCmd c) {
        count(c);
    }

    public void visit(BTCmd c) {
        count(c);
    }

    public void visit(BXCmd c) {
        count(c);
    }

    public void visit(BstarCmd c) {
        count(c);
    }

    public void visit(CSCmd c) {
        count(c);
    }

    public void visit(DPCmd c) {
        count(c);
    }

    public void visit(DoCmd c) {
        count(c);
    }

    public void visit(EMCCmd c) {
        count(c);
    }

    public void visit(ETCmd c) {
        count(c);
    }

    public void visit(EXCmd c) {
        count(c);
    }

    public void visit(FCmd c) {
        count(c);
    }

    public void visit(GCmd c) {
        count(c);
    }

    public void visit(JCmd c) {
        count(c);
    }

    public void visit(KCmd c) {
        count(c);
    }

    public void visit(MCmd c) {
        count(c);
    }

    public void visit(MPCmd c) {
        count(c);
    }

    public void visit(PSCmd c) {
        count(c);
    }

    public void visit(QCmd c) {
        count(c);
    }

    public void visit(RGCmd c) {
        count(c);
    }

    public void visit(SCCmd c) {
        count(c);
    }

    public void visit(SCNCmd c) {
        count(c);
    }

    public void visit(SCmd c) {
        count(c);
    }

    public void visit(TDCmd c) {
        count(c);
    }

    public void visit(TJCmd c) {
        count(c);
    }

    public void visit(TLCmd c) {
        count(c);
    }

    public void visit(TcCmd c) {
        count(c);
    }

    public void visit(TdCmd c) {
        count(c);
    }

    public void visit(TfCmd c) {
        count(c);
    }

    public void visit(TjCmd c) {
        count(c);
    }

    public void visit(TmCmd c) {
        count(c);
    }

    public void visit(TrCmd c) {
        count(c);
    }

    public void visit(TsCmd c) {
        count(c);
    }

    public void visit(TstarCmd c) {
        count(c);
    }

    public void visit(TwCmd c) {
        count(c);
    }

    public void visit(TzCmd c) {
        count(c);
    }

    public void visit(WCmd c) {
        count(c);
    }

    public void visit(WstarCmd c) {
        count(c);
    }

    public void visit(bCmd c) {
        count(c);
    }

    public void visit(bstarCmd c) {
        count(c);
    }

    public void visit(cCmd c) {
        count(c);
    }

    public void visit(cmCmd c) {
        count(c);
    }

    public void visit(csCmd c) {
        count(c);
    }

    public void visit(d1Cmd c) {
        count(c);
    }

    public void visit(dCmd c) {
        count(c);
    }

    public void visit(d0Cmd c) {
        count(c);
    }

    public void visit(dQuoteCmd c) {
        count(c);
    }

    public void visit(fCmd c) {
        count(c);
    }

    public void visit(fstarCmd c) {
        count(c);
    }

    public void visit(gCmd c) {
        count(c);
    }

    public void visit(gsCmd c) {
        count(c);
    }

    public void visit(hCmd c) {
        count(c);
    }

    public void visit(iCmd c) {
        count(c);
    }

    public void visit(inlImCmd c) {
        count(c);
    }

    public void visit(jCmd c) {
        count(c);
    }

    public void visit(kCmd c) {
        count(c);
    }

    public void visit(lCmd c) {
        count(c);
    }

    public void visit(mCmd c) {
        count(c);
    }

    public void visit(nCmd c) {
        count(c);
    }

    public void visit(qCmd c) {
        count(c);
    }

    public void visit(reCmd c) {
        count(c);
    }

    public void visit(rgCmd c) {
        count(c);
    }

    public void visit(riCmd c) {
        count(c);
    }

    public void visit(sCmd c) {
        count(c);
    }

    public void visit(sQuoteCmd c) {
        count(c);
    }

    public void visit(scCmd c) {
        count(c);
    }

    public void visit(scnCmd c) {
        count(c);
    }

    public void visit(shCmd c) {
        count(c);
    }

    public void visit(vCmd c) {
        count(c);
    }

    public void visit(wCmd c) {
        count(c);
    }

    public void visit(yCmd c) {
        count(c);
    }
}
