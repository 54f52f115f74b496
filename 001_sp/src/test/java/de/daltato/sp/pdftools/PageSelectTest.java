package de.daltato.sp.pdftools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.daltato.sp.Run;
import de.daltato.sp.SamplePDF;
import de.daltato.sp.pudl.Document;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PageSelectTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private List<Integer> select(String... options) throws Exception {
    File in = SamplePDF.pages(tmp.newFile(), 4);
    File out = tmp.newFile();
    List<String> args = new ArrayList<>(Arrays.asList(options));
    args.add(0, "-q");
    args.add(in.getPath());
    args.add(out.getPath());
    Run.main(PageSelect.class, args.toArray(new String[0]));
    return SamplePDF.numbers(new Document(out));
  }

  @Test
  public void selectsPages() throws Exception {
    assertEquals(Arrays.asList(2, 3), select("-p", "2-3"));
  }

  @Test
  public void rangeForms() throws Exception {
    assertEquals(Arrays.asList(3, 4), select("-p", "3-"));
    assertEquals(Arrays.asList(1, 2), select("-p", "-2"));
    assertEquals(Arrays.asList(1, 3, 4), select("-p", "1,3-4"));
    assertEquals(Arrays.asList(3, 2, 1), select("-p", "3-1"));
    assertEquals(Arrays.asList(2, 4), select("-e"));
    assertEquals(Arrays.asList(3), select("-o", "-p", "2-3"));
    // ranges reaching past the end stop at the last page
    assertEquals(Arrays.asList(3, 4, 2), select("-p", "3-9,2,7"));
    // reverse works across all ranges
    assertEquals(Arrays.asList(4, 2, 1), select("-r", "-p", "1-2,4"));
  }

  @Test
  public void writesToStandardOutput() throws Exception {
    File in = SamplePDF.pages(tmp.newFile(), 4);
    String pdf = Run.main(PageSelect.class, "-q", "-p", "4", in.getPath());
    File out = tmp.newFile();
    try (FileOutputStream f = new FileOutputStream(out)) {
      f.write(pdf.getBytes("ISO-8859-1"));
    }
    assertEquals(Arrays.asList(4), SamplePDF.numbers(new Document(out)));
  }

  @Test
  public void usageErrors() throws Exception {
    File in = SamplePDF.pages(tmp.newFile(), 1);
    String badRange = Run.process(PageSelect.class, "-p", "x", in.getPath(), tmp.newFile().getPath());
    assertTrue(badRange, badRange.startsWith("1\n") && badRange.contains("Usage: pdfselect"));
    String noFile = Run.process(PageSelect.class, "-p", "1");
    assertTrue(noFile, noFile.startsWith("1\n") && noFile.contains("You must specify PDF files"));
  }
}
