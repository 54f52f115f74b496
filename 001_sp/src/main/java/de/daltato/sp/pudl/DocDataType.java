package de.daltato.sp.pudl;

import de.daltato.sp.paul.PDFObject;

/** A data type of a document, such as a rectangle, backed by a PDF object.
 */
public interface DocDataType {
  /** Returns the PDF object that represents this value. */
  public PDFObject getRepresentation();
} // DocDataType
