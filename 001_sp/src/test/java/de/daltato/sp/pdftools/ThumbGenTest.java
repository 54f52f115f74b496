/*
 * Tests the thumbnail tool against Ghostscript: the /Thumb streams it embeds must hold exactly the
 * pixel bytes of PPM files Ghostscript renders with the same value, whether the JVM's default
 * charset is the usual one or UTF-8, and a later -r run must strip them again. The second test
 * runs thumbnail generation on a PostScript file that prints many lines, under a timeout.
 */
package de.daltato.sp.pdftools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.daltato.sp.Run;
import de.daltato.sp.SamplePDF;
import de.daltato.sp.paul.PDFDictionary;
import de.daltato.sp.paul.PDFInputStream;
import de.daltato.sp.paul.PDFName;
import de.daltato.sp.pudl.Document;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ThumbGenTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** The pixel bytes of a binary PPM file, after its four header fields and any comments. */
  private static byte[] pixels(File ppm) throws Exception {
    byte[] data = Files.readAllBytes(ppm.toPath());
    int pos = 0;
    // A binary PPM header has four fields: magic number, width, height and maximum value; each
    // pass skips white space and comments, then one field.
    for (int fields = 0; fields < 4; fields++) {
      while (Character.isWhitespace(data[pos]) || data[pos] == '#') {
        if (data[pos] == '#') {
          // A comment runs to the end of its line; the pos++ below then steps past the newline.
          while (data[pos] != '\n') {
            pos++;
          }
        }
        pos++;
      }
      while (!Character.isWhitespace(data[pos])) {
        pos++;
      }
    }
    // pos rests on the single white-space byte after the maximum value, so for a header "P6\n12
    // 16\n255\n" the pixels start just after the last newline.
    return Arrays.copyOfRange(data, pos + 1, data.length);
  }

  @Test
  public void thumbnailsAreGhostscriptsPixels() throws Exception {
    File in = SamplePDF.pages(tmp.newFile(), 2);
    File out = tmp.newFile();
    // The 12 given with -d must match the 12 passed to generateThumbnailFiles below, or the two
    // renderings would differ.
    Run.main(ThumbGen.class, "-q", "-d", "12", in.getPath(), out.getPath());

    String prefix = new File(tmp.getRoot(), "gs").getPath();
    // Ghostscript replaces %d with the page number, giving gs.1 and gs.2, which the loop reads as
    // prefix + "." + i.
    ThumbGen.generateThumbnailFiles(in, "ppmraw", 12, prefix + ".%d");
    // pixel bytes of 0x80 and above come through whatever the default charset
    File utf8 = tmp.newFile();
    String run = Run.process("UTF-8", ThumbGen.class, "-q", "-d", "12", in.getPath(), utf8.getPath());
    assertTrue(run, run.startsWith("0\n"));
    for (File written : new File[] {out, utf8}) {
      Document doc = new Document(written);
      for (int i = 1; i <= 2; i++) {
        // The decoded /Thumb stream of each page must equal the PPM pixel data with its header
        // removed.
        PDFInputStream thumb = (PDFInputStream) ((PDFDictionary) doc.getPage(i).getRepresentation()).get(PDFName.THUMB);
        assertArrayEquals(pixels(new File(prefix + "." + i)), thumb.getInputStream().readAllBytes());
      }
    }

    File removed = tmp.newFile();
    // -r reads the file with thumbnails and writes a copy without them.
    Run.main(ThumbGen.class, "-q", "-r", out.getPath(), removed.getPath());
    Document doc = new Document(removed);
    for (int i = 1; i <= 2; i++) {
      assertFalse(((PDFDictionary) doc.getPage(i).getRepresentation()).containsKey(PDFName.THUMB));
    }
  }

  /** Ghostscript's messages, here some 100 kB of them, must not fill a pipe that nobody reads. */
  @Test(timeout = 60000)
  public void manyGhostscriptMessagesDoNotStopIt() throws Exception {
    File ps = tmp.newFile("lines.ps");
    try (FileWriter w = new FileWriter(ps)) {
      w.write("%!PS\n1 1 20000 { = } for\n");
    }
    // Only finishing within the timeout matters here; the rendered images aren't checked.
    ThumbGen.generateThumbnailFiles(ps, "ppmraw", 12, new File(tmp.getRoot(), "ps").getPath() + ".%d");
  }
}
