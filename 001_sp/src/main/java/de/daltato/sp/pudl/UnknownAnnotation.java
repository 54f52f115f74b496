package de.daltato.sp.pudl;

import de.daltato.sp.paul.PDFDictionary;

/** wraps a basic PDFDictionary to describe an annotation with unknown is subtype, what of course does mean that besides the fields shared by all PDFAnnots I can't attribute anything an we won't be able to export anything. This annotation should be used when unknown annotation types are tried to be created.
 */
public class UnknownAnnotation extends Annotation {
  /** Creates new PDFUnknownAnnotation from a given dictionary.
   * @param dict the dictionary to use for the new unknowntexanotation. 
   */ 
  public UnknownAnnotation(PDFDictionary dict){
    // Keeps the dictionary as given, with its subtype untouched, and marks it indirect so it can
    // be referenced from a page's ANNOTS.
    annotDictionary = dict;
    annotDictionary.setIndirect();
  } // PDFUknownAnnotation(PDFDicionary)

  /** Creates a new PDFUnknownAnnotation ik is performing a deep copy.
   * @param other Annonation to copy
   */
  public UnknownAnnotation(UnknownAnnotation other) {
    // The copy is not marked indirect here.
    annotDictionary = new PDFDictionary(other.getAnnotDictionary()); 
  } // PDFUnknownAnnotation(PDFUnknownAnnotation)

  /** Clones Annotation with a deep copy.
   * @return new Annotation with copied contents.
   */
  public Object clone(){
    return new UnknownAnnotation(this);
  } // clone()

} // UnknownAnnotation
