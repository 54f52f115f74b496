package de.daltato.sp.pudl;

import de.daltato.sp.paul.PDFArray;

/** A destination on a page; the subclasses add how the page is shown.
 */
public abstract class Destination {
  /** the destination array, starting with the page */
  PDFArray destArray;

  protected Destination(Page p) {
    destArray = new PDFArray();
    // The page must come first; subclasses append the view entries after it.
    destArray.add(p.getRepresentation());
  } // Destination(Page)
} // Destination
