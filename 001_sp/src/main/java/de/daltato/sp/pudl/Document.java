package de.daltato.sp.pudl;

import de.daltato.sp.paul.PDFArray;
import de.daltato.sp.paul.PDFDictionary;
import de.daltato.sp.paul.PDFFile;
import de.daltato.sp.paul.PDFInteger;
import de.daltato.sp.paul.PDFName;
import de.daltato.sp.paul.PDFObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** A PDF document: its trailer, catalog and pages. Pages count from 1.
 * When written, the pages hang flat below the root of the page tree.
 */
public class Document {
  /** the attributes a page inherits from its page tree */
  private static final PDFName[] INHERITED =
    { PDFName.RESOURCES, PDFName.MEDIABOX, PDFName.CROPBOX, PDFName.ROTATE };

  /**
   * Written directly after the cross-reference table, so never made indirect.
   */
  PDFDictionary trailer;
  /** the root node of the page tree */
  PDFDictionary pageTree;
  /** the pages in their order */
  List pages = new ArrayList();

  /** Creates an empty document. */
  public Document() {
    pageTree = new PDFDictionary();
    pageTree.put(PDFName.TYPE, PDFName.PAGES);
    // Indirect so the pages' Parent entries can refer to it by number.
    pageTree.setIndirect();
    PDFDictionary catalog = new PDFDictionary();
    catalog.put(PDFName.TYPE, PDFName.CATALOG);
    catalog.put(PDFName.PAGES, pageTree);
    catalog.setIndirect();
    trailer = new PDFDictionary();
    trailer.put(PDFName.ROOT, catalog);
  } // Document()

  /** Reads a document from a file. */
  public Document(File file) throws IOException {
    PDFFile in = new PDFFile(file);
    in.read();
    trailer = in.getTrailer();
    pageTree = (PDFDictionary)((PDFDictionary)trailer.get(PDFName.ROOT)).get(PDFName.PAGES);
    // The root passes on nothing yet, so an empty dictionary starts the inheritance.
    collectPages(pageTree, new PDFDictionary());
  } // Document(File)

  /** Reads a document from the named file. */
  public Document(String fileName) throws IOException {
    this(new File(fileName));
  } // Document(String)

  /** Adds a page after the last one. */
  public void addPage(Page p) {
    addPage(pages.size() + 1, p);
  } // addPage(Page)

  /** Adds a page so that it becomes page number index; 1 puts it first. */
  public void addPage(int index, Page p) {
    // Each page becomes its own numbered object, which its Parent and the Kids array refer to.
    p.getRepresentation().setIndirect();
    // index runs from 1 to numPages() + 1; List.add throws IndexOutOfBoundsException otherwise.
    pages.add(index - 1, p);
  } // addPage(int, Page)

  /** Gets a copy of a page, made to be added to another document, that carries
   * what the page inherits from its page tree.
   * @throws IndexOutOfBoundsException if there is no such page
   */
  public Page checkoutPage(int index) {
    return new Page(getPage(index));
  } // checkoutPage(int)

  /** Walks the page tree, giving each page what it inherits where it has no value of its own. */
  private void collectPages(PDFDictionary node, PDFDictionary inherited) {
    if (node.containsKey(PDFName.KIDS)) {
      // A copy, so values one subtree adds aren't seen by its siblings; a node's own values
      // override its ancestors'.
      PDFDictionary passed = new PDFDictionary(inherited);
      for (int i = 0; i < INHERITED.length; i++) {
        if (node.containsKey(INHERITED[i])) {
          passed.put(INHERITED[i], node.get(INHERITED[i]));
        }
      }
      PDFArray kids = (PDFArray)node.get(PDFName.KIDS);
      for (int i = 0; i < kids.size(); i++) {
        collectPages((PDFDictionary)kids.get(i), passed);
      }
    } else {
      for (int i = 0; i < INHERITED.length; i++) {
        if (!node.containsKey(INHERITED[i]) && inherited.containsKey(INHERITED[i])) {
          // Copies the value into the page dictionary itself, so the page keeps it once
          // updatePageTree() drops the intermediate nodes. A page of SamplePDF.pages() takes
          // MediaBox from object 2 and Rotate 90 from object 3.
          node.put(INHERITED[i], inherited.get(INHERITED[i]));
        }
      }
      pages.add(new Page(node));
    }
  } // collectPages(PDFDictionary, PDFDictionary)

  /** Gets the document's own page.
   * @throws IndexOutOfBoundsException if there is no such page
   */
  public Page getPage(int index) {
    return (Page)pages.get(index - 1);
  } // getPage(int)

  public int numPages() {
    return pages.size();
  } // numPages()

  /** Hangs all pages below the root of the page tree. */
  private void updatePageTree() {
    PDFArray kids = new PDFArray();
    for (int i = 0; i < pages.size(); i++) {
      // Every page is reparented to the root, whatever node held it before.
      PDFObject page = ((Page)pages.get(i)).getRepresentation();
      ((PDFDictionary)page).put(PDFName.PARENT, pageTree);
      kids.add(page);
    }
    // Replaces the old Kids; intermediate nodes of a read file are no longer reachable from the
    // trailer and so are not written.
    pageTree.put(PDFName.KIDS, kids);
    pageTree.put(PDFName.COUNT, PDFInteger.forInt(pages.size()));
  } // updatePageTree()

  public void write(File file) throws IOException {
    // Runs before each write, so pages added or reordered since are in the tree.
    updatePageTree();
    new PDFFile(trailer).write(file);
  } // write(File)

  public void write(OutputStream out) throws IOException {
    updatePageTree();
    new PDFFile(trailer).write(out);
  } // write(OutputStream)

  public void write(String fileName) throws IOException {
    write(new File(fileName));
  } // write(String)
} // Document
