/*
 * Runs the page-content visitor programs on a PDF built from PageDescriptionTest.CONTENT and
 * checks what they print or write. Pages are compared command by command: each content stream is
 * parsed and every command written back to text, so two pages match when they hold the same
 * commands whatever the spacing of their streams. The counting programs, in both packages, must
 * give per-operator counts summing to the 61 commands the parser finds; the cloning programs
 * append an equal second page; CommandChanger appends a copy with certain colours swapped;
 * PositionTracker prints the current point after commands.
 */
package de.daltato.sp.pencil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.daltato.sp.Run;
import de.daltato.sp.SamplePDF;
import de.daltato.sp.pencil.commands.GCmd;
import de.daltato.sp.pencil.commands.KCmd;
import de.daltato.sp.pencil.commands.RGCmd;
import de.daltato.sp.pencil.commands.gCmd;
import de.daltato.sp.pencil.commands.kCmd;
import de.daltato.sp.pencil.commands.rgCmd;
import de.daltato.sp.pudl.Document;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VisitorProgramsTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private File sample() throws Exception {
    return SamplePDF.page(tmp.newFile(), PageDescriptionTest.CONTENT);
  }

  private static List<String> written(Document doc, int page) throws Exception {
    List<String> result = new ArrayList<>();
    for (Object c : new ArrayList(PageDescriptionTest.parse(
        new String(doc.getPage(page).getContentStream().readAllBytes(), "ISO-8859-1")))) {
      result.add(PageDescriptionTest.write((PageCommand) c));
    }
    return result;
  }

  @Test
  public void countingVisitorsCountEachOperator() throws Exception {
    String in = sample().getPath();
    for (Class<?> program : new Class<?>[] {CountingVisitor.class, de.daltato.sp.pdftools.CountingVisitor.class}) {
      // Each program takes the file and page 1 and prints one line per operator class: the name, a
      // colon, spaces, a tab and the count.
      List<String> lines = Arrays.asList(Run.main(program, in, "1").split("\n"));
      for (String count : new String[] {"rgCmd:   \t2", "RGCmd:   \t2", "kCmd:   \t2", "reCmd:   \t3",
          "qCmd:   \t3", "TjCmd:   \t1", "TJCmd:   \t1", "dQuoteCmd:   \t1", "inlImCmd:   \t1", "EMCCmd:   \t2",
          "scCmd:   \t3", "SCCmd:   \t2"}) {
        assertTrue(program + " " + count, lines.contains(count));
      }
      int total = 0;
      // The first output line is left out of the sum; every other line ends with a tab and a
      // count.
      for (String line : lines.subList(1, lines.size())) {
        total += Integer.parseInt(line.substring(line.indexOf('\t') + 1));
      }
      // The total equals the number of commands parse finds in CONTENT, so every command is
      // counted exactly once.
      assertEquals(61, total);
    }
  }

  @Test
  public void cloningVisitorsAppendEqualPages() throws Exception {
    for (Class<?> program : new Class<?>[] {CloningVisitor.class, de.daltato.sp.pdftools.CloningVisitor.class}) {
      File out = tmp.newFile();
      // The output must hold the original page followed by its clone, two pages in all.
      Run.main(program, sample().getPath(), out.getPath());
      Document doc = new Document(out);
      assertEquals(2, doc.numPages());
      // Comparing written commands rather than raw streams lets the clone differ in layout but not
      // in content.
      assertEquals(program.getName(), written(doc, 1), written(doc, 2));
    }
  }

  @Test
  public void commandChangerChangesColours() throws Exception {
    File out = tmp.newFile();
    // Page 1 of the output is the original and page 2 the changed copy.
    Run.main(CommandChanger.class, sample().getPath(), out.getPath());
    Document doc = new Document(out);
    List<String> original = written(doc, 1);
    List<String> changed = written(doc, 2);
    Map<String, String> changes = new HashMap<>();
    // Each key is the written form of a colour command in CONTENT, each value its form on the
    // changed page: red becomes blue, CMYK magenta becomes cyan, black gray becomes 0.5.
    changes.put(PageDescriptionTest.write(new rgCmd(1, 0, 0)), PageDescriptionTest.write(new rgCmd(0, 0, 1)));
    changes.put(PageDescriptionTest.write(new RGCmd(1, 0, 0)), PageDescriptionTest.write(new RGCmd(0, 0, 1)));
    changes.put(PageDescriptionTest.write(new kCmd(0, 1, 0, 0)), PageDescriptionTest.write(new kCmd(1, 0, 0, 0)));
    changes.put(PageDescriptionTest.write(new KCmd(0, 1, 0, 0)), PageDescriptionTest.write(new KCmd(1, 0, 0, 0)));
    changes.put(PageDescriptionTest.write(new gCmd(0)), PageDescriptionTest.write(new gCmd(0.5f)));
    changes.put(PageDescriptionTest.write(new GCmd(0)), PageDescriptionTest.write(new GCmd(0.5f)));
    for (int i = 0; i < original.size(); i++) {
      // Commands without an entry must come through unchanged, so getOrDefault falls back to the
      // original line.
      assertEquals(changes.getOrDefault(original.get(i), original.get(i)), changed.get(i));
    }
    // Every key must occur on the original page, or a substitution could go untested.
    assertTrue(original.containsAll(changes.keySet()));
  }

  @Test
  public void positionTrackerFollowsTheCommands() throws Exception {
    File in = SamplePDF.page(tmp.newFile(), "q 1 0 0 1 10 20 cm BT 5 5 Td ET 100 50 m 200 80 l Q");
    // cm 1 0 0 1 10 20 moves the point from 0/0 to 10/20; Td prints no line, and BT and ET keep
    // 10/20 until m and l set 100/50 and 200/80.
    assertEquals("scanning page: 1\nq: Now at 0.0/0.0\ncm: Now at 10.0/20.0\nBT: Now at 10.0/20.0\n"
        + "ET: Now at 10.0/20.0\nm: Now at 100.0/50.0\nl: Now at 200.0/80.0\nQ: Now at 0.0/0.0/true\n",
        Run.main(PositionTracker.class, in.getPath(), "1"));
    // an unknown position is not printed, and the next page starts at a known one
    in = SamplePDF.page(tmp.newFile(), "0 0 m 10 10 20 20 v S q 1 0 0 1 5 5 cm Q", "q 10 20 m Q");
    assertEquals("0\nscanning page: 1\nm: Now at 0.0/0.0\nscanning page: 2\nq: Now at 0.0/0.0\n"
        + "m: Now at 10.0/20.0\nQ: Now at 0.0/0.0/true\n", Run.process(PositionTracker.class, in.getPath()));
  }
}
