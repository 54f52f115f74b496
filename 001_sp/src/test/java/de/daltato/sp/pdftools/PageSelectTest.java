package de.daltato.sp.pdftools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.daltato.sp.Run;
import de.daltato.sp.SamplePDF;
import de.daltato.sp.paul.PDFBinString;
import de.daltato.sp.paul.PDFDictionary;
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

  /** A binary string keeps its bytes whatever the default charset. */
  @Test
  public void keepsBinaryStrings() throws Exception {
    SamplePDF pdf = new SamplePDF();
    pdf.obj(1, "<< /Type /Catalog /Pages 2 0 R >>");
    pdf.obj(2, "<< /Type /Pages /Kids [3 0 R] /Count 1 /MediaBox [0 0 612 792] >>");
    pdf.obj(3, "<< /Type /Page /Parent 2 0 R /Key <c3ff00> >>");
    File in = pdf.write(tmp.newFile(), pdf.xref(""));
    File out = tmp.newFile();
    String run = Run.process("UTF-8", PageSelect.class, "-q", "-p", "1", in.getPath(), out.getPath());
    assertTrue(run, run.startsWith("0\n"));
    assertEquals(new PDFBinString("\u00c3\u00ff\u0000"),
        ((PDFDictionary) new Document(out).getPage(1).getRepresentation()).get("Key"));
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
