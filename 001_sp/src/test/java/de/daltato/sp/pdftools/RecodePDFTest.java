/*
 * Tests the stream-recoding tool on a one-page PDF whose content stream is Flate-encoded and whose
 * image XObject is DCT-encoded. Each run builds the sample fresh, passes the options with the
 * input and output paths appended, then reads the output with PDFFile and follows Root, Pages and
 * the first kid to the page. The checks cover swapping one filter for another, removing filters
 * while an image whose codec isn't applied stays as stored, and the exit codes and messages for
 * bad arguments.
 */
package de.daltato.sp.pdftools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.daltato.sp.Run;
import de.daltato.sp.SamplePDF;
import de.daltato.sp.paul.PDFArray;
import de.daltato.sp.paul.PDFDictionary;
import de.daltato.sp.paul.PDFFile;
import de.daltato.sp.paul.PDFInputStream;
import de.daltato.sp.paul.PDFName;

import de.daltato.sp.util.VerbatimOutputStreamWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RecodePDFTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Both recoding runs must decode the page's content stream back to exactly this text.
   */
  private static final String CONTENT = "q 1 0 0 rg 0 0 10 10 re f Q";

  /** A page whose content is Flate-encoded and whose /Im1 is a DCT image. */
  private File sample() throws Exception {
    SamplePDF pdf = new SamplePDF();
    pdf.obj(1, "<< /Type /Catalog /Pages 2 0 R >>");
    pdf.obj(2, "<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
    pdf.obj(3, "<< /Type /Page /Parent 2 0 R /Contents 4 0 R /Resources << /XObject << /Im1 5 0 R >> >> >>");
    // Object 4 stores CONTENT compressed by SamplePDF.flate, so the tool must decode it before it
    // can encode it again.
    pdf.stream(4, "/Filter /FlateDecode", SamplePDF.flate(CONTENT));
    // These bytes are never decoded, so they only need to be recognisable in the raw output.
    pdf.stream(5, "/Subtype /Image /Filter /DCTDecode", "\u00ff\u00d8 not decoded");
    // The empty string adds no further trailer entries, giving a single cross-reference section.
    return pdf.write(tmp.newFile(), pdf.xref(""));
  }

  private PDFDictionary recode(String... args) throws Exception {
    File out = tmp.newFile();
    // copyOf pads the array with two nulls, which the next lines fill, so the paths always follow
    // the options.
    String[] all = Arrays.copyOf(args, args.length + 2);
    all[args.length] = sample().getPath();
    all[args.length + 1] = out.getPath();
    Run.main(RecodePDF.class, all);
    PDFFile file = new PDFFile(out);
    file.read();
    PDFDictionary root = (PDFDictionary) file.getTrailer().get("Root");
    // The sample has one page, so the first kid of the page tree is that page.
    return (PDFDictionary) ((PDFArray) ((PDFDictionary) root.get("Pages")).get("Kids")).get(0);
  }

  @Test
  public void recodesStreams() throws Exception {
    // The pair replaces FlateDecode with LZWDecode, so LZWDECODE must be the only filter left.
    PDFDictionary page = recode("-q", "-r", "FlateDecode,LZWDecode");
    PDFInputStream content = (PDFInputStream) page.get("Contents");
    assertEquals(Arrays.asList(PDFName.LZWDECODE), content.getFilters());
    // getInputStream applies the stream's filters, so getting CONTENT back shows the LZW data
    // decodes to the original text.
    assertEquals(CONTENT, new String(content.getInputStream().readAllBytes(), "ISO-8859-1"));

    page = recode("-q", "-D");
    content = (PDFInputStream) page.get("Contents");
    assertTrue(content.getFilters().isEmpty());
    assertEquals(CONTENT, new String(content.getInputStream().readAllBytes(), "ISO-8859-1"));
    // the image can't be decoded, so it stays as it was
    PDFInputStream image = (PDFInputStream) ((PDFDictionary) ((PDFDictionary) page.get("Resources")).get("XObject")).get("Im1");
    assertEquals(Arrays.asList(PDFName.DCTDECODE), image.getFilters());
    // The raw bytes go into a buffer read as ISO-8859-1, one char per byte, so the unchanged DCT
    // data can be matched after the stream keyword.
    ByteArrayOutputStream raw = new ByteArrayOutputStream();
    image.write(new VerbatimOutputStreamWriter(raw));
    assertTrue(raw.toString("ISO-8859-1").contains("stream\n\u00ff\u00d8 not decoded"));
  }

  @Test
  public void usageErrors() throws Exception {
    String in = sample().getPath();
    String out = tmp.newFile().getPath();
    // Run.process puts the exit code on the first line; a single name without a comma is refused
    // with 1.
    String noComma = Run.process(RecodePDF.class, "-r", "A", in, out);
    assertTrue(noComma, noComma.startsWith("1\nNot enough filters provided."));
    String noCommand = Run.process(RecodePDF.class, in, out);
    assertTrue(noCommand, noCommand.startsWith("1\nYou must specify what should be done."));
    // The verbose run still exits with 0 although it reports the image filter it can't apply.
    String verbose = Run.process(RecodePDF.class, "--verbose", "-D", in, out);
    assertTrue(verbose, verbose.startsWith("0\n") && verbose.contains("DCTDecode can't be applied"));
  }
}
