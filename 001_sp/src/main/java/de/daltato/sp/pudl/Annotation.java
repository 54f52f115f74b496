package de.daltato.sp.pudl;

import de.daltato.sp.paul.PDFDictionary;
import de.daltato.sp.paul.PDFName;
import de.daltato.sp.paul.PDFObject;

/** wraps the dictionary of a PDF annotation; the subclasses give its subtype.
 */
public abstract class Annotation {
  /** the annotation dictionary, /Type /Annot */
  PDFDictionary annotDictionary;

  /** Creates an annotation dictionary without rectangle. */
  public Annotation() {
    // Without a rectangle the dictionary lacks Rect, which the PDF format requires of every
    // annotation.
    annotDictionary = new PDFDictionary();
    annotDictionary.put(PDFName.TYPE, PDFName.ANNOT);
  } // Annotation()

  /** Creates an annotation dictionary with the given rectangle.
   * @param llx left x of the annotation
   * @param lly lower y of the annotation
   * @param urx right x of the annotation
   * @param ury top y of the annotation
   */
  public Annotation(double llx, double lly, double urx, double ury) {
    this();
    annotDictionary.put(PDFName.RECT, new PDFRectangle(llx, lly, urx, ury).getRepresentation());
  } // Annotation(double, double, double, double)

  /** Gets the annotation dictionary itself. */
  public PDFDictionary getAnnotDictionary() {
    // Returns the live dictionary, so changes go straight into the annotation.
    return annotDictionary;
  } // getAnnotDictionary()

  public PDFObject getRepresentation() {
    // The same dictionary as getAnnotDictionary().
    return annotDictionary;
  } // getRepresentation()
} // Annotation
