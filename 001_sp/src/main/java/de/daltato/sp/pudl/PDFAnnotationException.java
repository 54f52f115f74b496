package de.daltato.sp.pudl;

/** Thrown if an annotation entry of a page can't be understood.
 */
public class PDFAnnotationException extends RuntimeException {
  /**
   * Unchecked, so callers need not declare it.
   */
  public PDFAnnotationException(String s) {
    super(s);
  } // PDFAnnotationException(String)
} // PDFAnnotationException
