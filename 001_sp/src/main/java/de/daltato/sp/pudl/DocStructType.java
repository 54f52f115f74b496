package de.daltato.sp.pudl;

import de.daltato.sp.paul.PDFObject;

/** A structural part of a document, such as a page, backed by a PDF object.
 */
public interface DocStructType {
  /** Returns the PDF object that represents this part. */
  public PDFObject getRepresentation();
} // DocStructType
