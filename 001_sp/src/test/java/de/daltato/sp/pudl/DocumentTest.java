/*
 * Tests the Document and Page layer through write-and-read cycles: annotations are added, moved
 * between pages and removed, and each change must survive writing the document to a file and
 * parsing it again. It also checks that a page checked out of one document brings along its
 * inherited rotation, media box and resources, so it can be added to a new empty document and
 * written there, and that page indexes start at 1.
 */
package de.daltato.sp.pudl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.daltato.sp.SamplePDF;
import de.daltato.sp.paul.PDFArray;
import de.daltato.sp.paul.PDFDictionary;
import de.daltato.sp.paul.PDFInteger;
import de.daltato.sp.paul.PDFName;
import de.daltato.sp.paul.PDFNumber;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DocumentTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Each cycle parses a fresh Document from a new file, so later checks see only what was written,
   * not objects kept in memory.
   */
  private Document writeAndRead(Document doc) throws IOException {
    File f = tmp.newFile();
    doc.write(f);
    return new Document(f);
  }

  @Test
  public void annotationsSurviveWriting() throws IOException {
    Document doc = new Document(SamplePDF.pages(tmp.newFile(), 2));
    doc.getPage(1).addAnnot(new TextAnnotation("Hello", 10, 10, 50, 50));
    PDFDictionary link = new PDFDictionary();
    link.put(PDFName.TYPE, PDFName.ANNOT);
    link.put(PDFName.SUBTYPE, PDFName.LINK);
    // The Link dictionary is wrapped in UnknownAnnotation and must come back as one after reading.
    doc.getPage(1).addAnnot(new UnknownAnnotation(link));

    doc = writeAndRead(doc);
    // The text note was added first and the link second, and they come back in that order.
    List annots = doc.getPage(1).getAllAnnots();
    assertEquals(2, annots.size());
    TextAnnotation note = (TextAnnotation) annots.get(0);
    assertEquals("Hello", note.getAnnotDictionary().get(PDFName.CONTENTS).toString());
    // The four numbers come from the 10, 10, 50, 50 given to the TextAnnotation.
    assertEquals(4, ((PDFArray) note.getAnnotDictionary().get(PDFName.RECT)).size());
    assertTrue(annots.get(1) instanceof UnknownAnnotation);

    // After the move page 1 keeps only the link, and page 2 holds the note.
    doc.getPage(1).moveAnnotTo(note, doc.getPage(2));
    doc = writeAndRead(doc);
    assertEquals(1, doc.getPage(1).getAllAnnots().size());
    note = (TextAnnotation) doc.getPage(2).getAllAnnots().get(0);
    assertEquals("Hello", note.getAnnotDictionary().get(PDFName.CONTENTS).toString());

    doc.getPage(2).remAnnot(note);
    doc = writeAndRead(doc);
    assertTrue(doc.getPage(2).getAllAnnots().isEmpty());
  }

  @Test
  public void checkedOutPagesCarryWhatTheyInherit() throws IOException {
    Document doc = new Document(SamplePDF.pages(tmp.newFile(), 2));
    // The checkout of page 2 must carry /Rotate 90, a media box whose fourth number is 792, and
    // resources with a Font entry in its own dictionary.
    Page copy = doc.checkoutPage(2);
    PDFDictionary dict = (PDFDictionary) copy.getRepresentation();
    assertEquals(PDFInteger.forInt(90), dict.get(PDFName.ROTATE));
    assertEquals(792, ((PDFNumber) ((PDFArray) dict.get(PDFName.MEDIABOX)).get(3)).value(), 0);
    assertTrue(((PDFDictionary) dict.get(PDFName.RESOURCES)).containsKey("Font"));

    Document other = new Document();
    other.addPage(copy);
    // The second page is a new Page built from the checkout and added with index 1, so both pages
    // show the sample's number 2.
    other.addPage(1, new Page(copy));
    other = writeAndRead(other);
    assertEquals(Arrays.asList(2, 2), SamplePDF.numbers(other));
    PDFDictionary page = (PDFDictionary) other.getPage(2).getRepresentation();
    // The written page tree counts both pages and lists this very page dictionary as its second
    // kid.
    PDFDictionary tree = (PDFDictionary) page.get(PDFName.PARENT);
    assertEquals(PDFInteger.forInt(2), tree.get(PDFName.COUNT));
    assertSame(page, ((PDFArray) tree.get(PDFName.KIDS)).get(1));
    assertEquals(PDFInteger.forInt(90), page.get(PDFName.ROTATE));
  }

  @Test
  public void pagesCountFromOne() throws IOException {
    Document doc = new Document(SamplePDF.pages(tmp.newFile(), 2));
    // Index 0 lies below the 1-based range and 3 past the two pages, so both must throw
    // IndexOutOfBoundsException.
    for (int index : new int[] {0, 3}) {
      try {
        doc.getPage(index);
        fail("page " + index);
      } catch (IndexOutOfBoundsException e) {
      }
    }
  }
}
