package de.daltato.sp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DeflaterOutputStream;

import de.daltato.sp.pudl.Document;

/** Writes small PDF files for the tests: objects, cross-reference sections and trailers. */
public class SamplePDF {

  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  /**
   * Object number to byte offset, sorted so xref() lists the objects in order.
   */
  private final Map<Integer, Integer> offsets = new TreeMap<>();
  /**
   * One above the highest object number, for /Size.
   */
  private int size;

  public SamplePDF() {
    text("%PDF-1.4\n");
  }

  public SamplePDF text(String s) {
    out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
    return this;
  }

  /** Object n, whose body is given with one char a byte. */
  public SamplePDF obj(int n, String body) {
    offsets.put(n, out.size());
    size = Math.max(size, n + 1);
    return text(n + " 0 obj\n" + body + "\nendobj\n");
  }

  /** A stream object with the given dictionary entries and data. */
  public SamplePDF stream(int n, String entries, String data) {
    // Length counts chars, which are bytes here; the newline before endstream is not counted.
    return obj(n, "<< /Length " + data.length() + " " + entries + " >>\nstream\n" + data + "\nendstream");
  }

  /** Writes the section for the objects since the last one; returns its offset. */
  public int xref(String trailerEntries) {
    int pos = out.size();
    text("xref\n0 1\n0000000000 65535 f \n");
    for (Map.Entry<Integer, Integer> e : offsets.entrySet()) {
      // One subsection per object, "n 1", so gaps in the numbering need no free entries; %010d
      // pads 9 to 0000000009.
      text(e.getKey() + " 1\n" + String.format("%010d 00000 n \n", e.getValue()));
    }
    // Cleared so the next section lists only objects written after it, as an incremental update
    // does.
    offsets.clear();
    // Root is always object 1; extra entries such as Prev go in trailerEntries.
    text("trailer\n<< /Size " + size + " /Root 1 0 R " + trailerEntries + " >>\n");
    return pos;
  }

  public File write(File file, int startxref) throws IOException {
    // startxref is an offset returned by xref(), usually the last one.
    text("startxref\n" + startxref + "\n%%EOF\n");
    try (FileOutputStream f = new FileOutputStream(file)) {
      out.writeTo(f);
    }
    return file;
  }

  /** A document whose page i shows "Page i" and inherits its MediaBox and Resources from the tree. */
  public static File pages(File file, int count) throws IOException {
    SamplePDF pdf = new SamplePDF();
    StringBuilder kids = new StringBuilder();
    for (int i = 1; i <= count; i++) {
      // Pages are objects 12, 14, ... and their contents 13, 15, ...; count 2 gives "12 0 R 14 0 R
      // ".
      kids.append(10 + 2 * i).append(" 0 R ");
    }
    pdf.obj(1, "<< /Type /Catalog /Pages 2 0 R >>");
    // The root carries MediaBox and Resources and the middle node Rotate, so pages inherit across
    // two levels.
    pdf.obj(2, "<< /Type /Pages /Kids [3 0 R] /Count " + count
        + " /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> >>");
    pdf.obj(3, "<< /Type /Pages /Parent 2 0 R /Kids [" + kids + "] /Count " + count + " /Rotate 90 >>");
    pdf.obj(4, "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
    for (int i = 1; i <= count; i++) {
      pdf.obj(10 + 2 * i, "<< /Type /Page /Parent 3 0 R /Contents " + (11 + 2 * i) + " 0 R >>");
      pdf.stream(11 + 2 * i, "/Filter /FlateDecode",
          flate("BT /F1 48 Tf 72 600 Td (Page " + i + ") Tj ET 1 0 0 rg 72 72 200 200 re f"));
    }
    return pdf.write(file, pdf.xref(""));
  }

  /** A document of one page a given content, one char a byte. */
  public static File page(File file, String... contents) throws IOException {
    SamplePDF pdf = new SamplePDF();
    StringBuilder kids = new StringBuilder();
    for (int i = 0; i < contents.length; i++) {
      kids.append(3 + 2 * i).append(" 0 R ");
    }
    pdf.obj(1, "<< /Type /Catalog /Pages 2 0 R >>");
    pdf.obj(2, "<< /Type /Pages /Kids [" + kids + "] /Count " + contents.length + " /MediaBox [0 0 612 792] >>");
    for (int i = 0; i < contents.length; i++) {
      pdf.obj(3 + 2 * i, "<< /Type /Page /Parent 2 0 R /Contents " + (4 + 2 * i) + " 0 R"
          + " /Resources << /Font << /F1 << /Type /Font /Subtype /Type1 /BaseFont /Helvetica >> >> >> >>");
      // Unfiltered content; the page carries its own Resources.
      pdf.stream(4 + 2 * i, "", contents[i]);
    }
    return pdf.write(file, pdf.xref(""));
  }

  /** The bytes of s deflated, one char a byte. */
  public static String flate(String s) {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // Closing the deflater finishes its data before buf is read.
    try (DeflaterOutputStream d = new DeflaterOutputStream(buf)) {
      d.write(s.getBytes(StandardCharsets.ISO_8859_1));
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    return new String(buf.toByteArray(), StandardCharsets.ISO_8859_1);
  }

  /** The numbers that the pages of a document made by pages() show, in their order. */
  public static List<Integer> numbers(Document doc) throws IOException {
    List<Integer> result = new ArrayList<>();
    for (int i = 1; i <= doc.numPages(); i++) {
      String content = new String(doc.getPage(i).getContentStream().readAllBytes(), StandardCharsets.ISO_8859_1);
      Matcher m = Pattern.compile("\\(Page (\\d+)\\)").matcher(content);
      // null where a page shows no "(Page n)".
      result.add(m.find() ? Integer.valueOf(m.group(1)) : null);
    }
    return result;
  }
}
