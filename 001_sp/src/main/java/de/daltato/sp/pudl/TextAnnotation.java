package de.daltato.sp.pudl;

import de.daltato.sp.paul.PDFDictionary;
import de.daltato.sp.paul.PDFName;
import de.daltato.sp.paul.PDFTextString;

/** wraps the PDF Text annotation a.k.a Note.
 */
public class TextAnnotation extends Annotation {
  /** Creates empty TextAnnotation. */
  public TextAnnotation(){
    // Starts with a zero rectangle, and only the subtype is set.
    super(0,0,0,0);
    annotDictionary.put(PDFName.SUBTYPE, PDFName.TEXT);
  } // PDFTextAnnotation()

  /** Creates new PDFTextAnnotation from a given dictionary.
   * @param dict the dictionary to use for the new textanotation. 
   */ 
  public TextAnnotation(PDFDictionary dict){
    // Uses the given dictionary itself, not a copy, and marks it indirect.
    annotDictionary = dict;
    annotDictionary.setIndirect();
  } // PDFTextAnnotation(PDFDicionary)

  /** Creates a new PDFTextAnnotation ik is performing a deep copy.
   * @param other Annonation to copy
   */
  public TextAnnotation(TextAnnotation other) {
    // The copy is not marked indirect here.
    annotDictionary = new PDFDictionary(other.getAnnotDictionary()); 
  } // PDFTextAnnotation(PDFTextAnnotation)

  /** Creates a new PDFTextAnnotation.
   * @param content the text of the note.
   * @param llx left x of the annotation
   * @param lly lower y of the annotation
   * @param urx right x of the annotation
   * @param ury top y of the annotation
   */
  public TextAnnotation(String content, double llx, double lly, double urx, double ury){
    super(llx,lly,urx,ury);
    annotDictionary.put(PDFName.SUBTYPE, PDFName.TEXT);
    annotDictionary.put(PDFName.CONTENTS, new PDFTextString(content));
  } // PDFTextAnnatin(String, double, double, double, double)
  
  /** Clones Annotation with a deep copy.
   * @return new Annotation with copied contents.
   */
  public Object clone(){
    return new TextAnnotation(this);
  } // clone()

} // TextAnnotation
