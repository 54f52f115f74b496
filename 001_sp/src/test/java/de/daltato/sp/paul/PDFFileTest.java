package de.daltato.sp.paul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.daltato.sp.SamplePDF;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PDFFileTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  static PDFDictionary read(File f) throws IOException {
    PDFFile file = new PDFFile(f);
    file.read();
    return file.getTrailer();
  }

  static String text(InputStream in) throws IOException {
    return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
  }

  static PDFDictionary dict(PDFDictionary d, String key) {
    return (PDFDictionary) d.get(key);
  }

  @Test
  public void roundTripKeepsTheDocument() throws IOException {
    PDFDictionary first = read(SamplePDF.pages(tmp.newFile(), 2));
    File written = tmp.newFile();
    new PDFFile(first).write(written);
    PDFDictionary back = read(written);

    assertTrue(first.equiv(back));
    PDFArray kids = (PDFArray) dict(dict(back, "Root"), "Pages").get("Kids");
    PDFDictionary page2 = (PDFDictionary) ((PDFArray) ((PDFDictionary) kids.get(0)).get("Kids")).get(1);
    assertEquals("BT /F1 48 Tf 72 600 Td (Page 2) Tj ET 1 0 0 rg 72 72 200 200 re f",
        text(((PDFInputStream) page2.get("Contents")).getInputStream()));
    // the objects are as they were before writing
    assertTrue(dict(first, "Root").get("Pages") instanceof PDFDictionary);
  }

  /** A plain Writer gets one char for each byte of a stream, 0 to 255. */
  @Test
  public void streamsWriteTheirBytesToAPlainWriter() throws IOException {
    PDFDictionary page = (PDFDictionary) ((PDFArray) dict(dict(read(SamplePDF.page(tmp.newFile(), "\u00ff\u0080 x")),
        "Root"), "Pages").get("Kids")).get(0);
    StringWriter read = new StringWriter();
    ((PDFInputStream) page.get("Contents")).write(read);
    assertTrue(read.toString(), read.toString().endsWith("stream\n\u00ff\u0080 xendstream"));

    PDFOutputStream made = new PDFOutputStream();
    made.getOutputStream().write(new byte[] {(byte) 0xff, (byte) 0x80});
    StringWriter written = new StringWriter();
    made.write(written);
    assertTrue(written.toString(), written.toString().endsWith("stream\n\u00ff\u0080endstream"));
  }

  @Test(expected = PDFParserException.class)
  public void notAPdfIsRefused() throws IOException {
    File f = tmp.newFile();
    FileWriter w = new FileWriter(f);
    w.write("just some text\nstartxref\n0\n%%EOF\n");
    w.close();
    read(f);
  }

  @Test
  public void parserRules() throws IOException {
    SamplePDF pdf = new SamplePDF();
    pdf.obj(1, "<< /Type /Catalog /Pages 2 0 R /A 4 0 R /B 4 0 R /Data 5 0 R /Old (old) % comment\n>>");
    pdf.obj(2, "<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
    pdf.obj(3, "<< /Type /Page /Parent 2 0 R >>");
    pdf.obj(4, "<< /S (a\\(b\\) (nested (twice)) \\101\\n\\t\\\\ x\\\ny\r\nz\\0) /H <48 65 6c6C\n6f>"
        + " /N /A#20b /R -.5 /T true /Nil null >>");
    pdf.obj(5, "<< /Length 6 0 R >>\nstream\n\u0000\u00ff)(\n\nendstream");
    pdf.obj(6, "5");
    int first = pdf.xref("");
    pdf.obj(1, "<< /Type /Catalog /Pages 2 0 R /A 4 0 R /B 4 0 R /Data 5 0 R /Old (new) >>");
    PDFDictionary trailer = read(pdf.write(tmp.newFile(), pdf.xref("/Prev " + first)));

    PDFDictionary root = dict(trailer, "Root");
    // the newer section wins
    assertEquals(new PDFTextString("new"), root.get("Old"));
    // a shared object is one instance, a cycle closes on the same instance
    assertSame(root.get("A"), root.get("B"));
    PDFDictionary pages = dict(root, "Pages");
    assertSame(pages, dict((PDFDictionary) ((PDFArray) pages.get("Kids")).get(0), "Parent"));

    PDFDictionary values = dict(root, "A");
    assertEquals("a(b) (nested (twice)) A\n\t\\ xy\nz\u0000", values.get("S").toString());
    assertEquals("Hello", values.get("H").toString());
    assertEquals(PDFName.forString("A b"), values.get("N"));
    assertEquals(-0.5, ((PDFNumber) values.get("R")).value(), 0);
    assertEquals(new PDFBool(true), values.get("T"));
    assertSame(PDFObject.NULL, values.get("Nil"));
    // the indirect /Length gives the stream's five bytes
    assertEquals("\u0000\u00ff)(\n", text(((PDFInputStream) root.get("Data")).getInputStream()));
  }
}
