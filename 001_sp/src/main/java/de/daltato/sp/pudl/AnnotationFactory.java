package de.daltato.sp.pudl;

import de.daltato.sp.paul.PDFDictionary;
import de.daltato.sp.paul.PDFName;

/** Creates the Annotation object that fits the subtype of an annotation dictionary.
 */
public class AnnotationFactory {
  /** Gives a TextAnnotation for /Subtype /Text, an UnknownAnnotation for any other.
   * @param dict the annotation dictionary
   */
  public Annotation createAnnotation(PDFDictionary dict) {
    // Calling equals on the constant lets a missing Subtype (null) fall through to
    // UnknownAnnotation.
    if (PDFName.TEXT.equals(dict.get(PDFName.SUBTYPE))) {
      return new TextAnnotation(dict);
    }
    return new UnknownAnnotation(dict);
  } // createAnnotation(PDFDictionary)
} // AnnotationFactory
