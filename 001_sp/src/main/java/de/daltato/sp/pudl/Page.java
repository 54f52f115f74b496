package de.daltato.sp.pudl;

import de.daltato.sp.paul.PDFArray;
import de.daltato.sp.paul.PDFDictionary;
import de.daltato.sp.paul.PDFInputStream;
import de.daltato.sp.paul.PDFName;
import de.daltato.sp.paul.PDFObject;
import de.daltato.sp.paul.PDFOutputStream;
import de.daltato.sp.paul.PDFStream;

import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/** A page object, wrapping the page dictionary of a PDF page.
 */

public class Page implements DocStructType {
  /**
   * Always marked indirect when built here from a dictionary or media box, so it is written as its
   * own object.
   */
  PDFDictionary pageDict;

  /** Creates a new Page-Object.
   * @param pageDict the dictionary describing all page properties
   */
  public Page(PDFDictionary pageDict) {
    this.pageDict = pageDict;
    this.pageDict.setIndirect();
  } // pageDict

  /** Creates a new Page-Object.
   * @param mediaBox a PDFRectangle of the mediabox
   */
  public Page(PDFRectangle mediaBox) {
    // Uses the rectangle's own array as the media box, so later changes to that PDFRectangle also
    // change this page.
    createPageDict((PDFArray)mediaBox.getRepresentation());
  } // mediaBox
  
  /** Creates a new Page-Object.
   * @param left left x of the mediaBox
   * @param bottom bottom y of the mediaBox
   * @param right right x of the mediaBox
   * @param top top y of the mediaBox
   */
  public Page(double left, double bottom, double right, double top) {
    this(new PDFRectangle(left, bottom, right, top));
  } // left, bottom, right, top

  /** Creates a new Page-Object.
   */
  public Page(Page other) {
    // The copy is not marked indirect here, unlike the other constructors.
    pageDict = new PDFDictionary(other.getPageDictionary());
  } // other
  
  /** Adds an annotations to this page.
   * @param annot the annotation to add to this page.
   */
  public void addAnnot(Annotation annot){
    // Annotations in the ANNOTS array are stored by reference, so the annotation must be indirect
    // first.
    annot.getRepresentation().setIndirect();
    PDFDictionary dict = (PDFDictionary)this.getRepresentation();
    try {
      PDFArray annots = (PDFArray)dict.get(PDFName.ANNOTS);
      annots.add(annot.getRepresentation());
    } catch (NullPointerException e){
      PDFArray annotsarray = new PDFArray();
      annotsarray.add(annot.getRepresentation());
      dict.put(PDFName.ANNOTS,annotsarray);
    }
  } // addAnnot(Annotation)

  /** Add a Stream to the page. 
   * @param index place to add the stream. Streams already at this position of higher will be moved one position up.
   * @param stream stream to add. Every stream can be added as a single direct or indirect stream.
   * @throws IndexOutOfBoundsException if the index is out of range (index < 0 || index > numStreams())
   */
  public void addStream(int index, PDFStream stream) throws IndexOutOfBoundsException {
    // Content streams must be indirect, so this happens before the index check and even when it
    // fails.
    stream.setIndirect();
    if (index < 0 || index > numStreams()) {
      throw new IndexOutOfBoundsException ("called addStream with " + index + " but numStreams()=" + numStreams());
    }
    // CONTENTS may be one stream or an array; a single stream is turned into an array at position
    // 0 before inserting.
    if (pageDict.containsKey(PDFName.CONTENTS)) {
      PDFObject contents = pageDict.get(PDFName.CONTENTS);
      if (contents instanceof PDFArray) {
	((PDFArray)contents).add(index, stream);
      } else {
	PDFArray newContents = new PDFArray();
	newContents.add(contents);
	newContents.add(index, stream);
	pageDict.put(PDFName.CONTENTS, newContents);
      }
    } else {
      // With no content yet the index can only be 0, so the stream is stored directly rather than
      // in an array.
      pageDict.put(PDFName.CONTENTS, stream);
    }
  } // addStream(int, PDFStream)

  /** Adds the stream after every other stream on that page.
   * @param stream Stream to add.
   */
  public void addStream(PDFStream stream) {
    try {
      // numStreams() is always a valid index, so the exception cannot occur here.
      addStream(numStreams(), stream);
    } catch (IndexOutOfBoundsException e) {
      //ignored
    }
  } // addStream(PDFStream)
  
  /** Clones the page and performes a deep copy.
   */
  public Object clone(){
    return new Page(this);
  } // clone()
  
  /** Creates a new page dictionary with the given media box and empty resources. */
  private void createPageDict(PDFArray mediaBox) {
    pageDict = new PDFDictionary();
    pageDict.put(PDFName.TYPE, PDFName.PAGE);
    pageDict.put(PDFName.MEDIABOX, mediaBox);
    pageDict.put(PDFName.RESOURCES, new PDFDictionary());
    pageDict.setIndirect();
  } // createPageDict
  
  
  public boolean equiv(Object obj){
    return (obj instanceof Page)&&(pageDict.equiv(((Page)obj).getPageDictionary()));
  } // equiv(Object)

  /** Collects the annotations of this page.
   * @return a list containing all Annotations.
   */
  public List getAllAnnots(){
    AnnotationFactory factory = new AnnotationFactory();
    List result = new ArrayList();
    if (!pageDict.containsKey(PDFName.ANNOTS)){
      return result;
    }
    PDFObject annots = pageDict.get(PDFName.ANNOTS);
    if (annots instanceof PDFArray){
      int len = ((PDFArray)annots).size();
      for (int i=0; i<len;i++){
	// Each entry must be a PDFDictionary, otherwise the cast throws ClassCastException.
	Annotation annotation = factory.createAnnotation((PDFDictionary)((PDFArray)annots).get(i));
	result.add(annotation);
      }
      return result;
    }
    // Reached only when ANNOTS exists but is not an array.
    throw new PDFAnnotationException("invalid Annotation entry in key PAGE.ANNOTS");
  }

  /** Gets any attribute stored in the page dictionary.
   * @param key name of the attribute
   * @return PDFObject behind the attribute (like the PDF reference itself)
   */
  public PDFObject getAttribute (PDFName key) {
    return pageDict.get(key);
  } // getAttribute

  /** Gets the inputstream of this page.
   * @return InputStream of this page.
   */
  public InputStream getContentStream(){
    PDFObject cont = pageDict.get(PDFName.CONTENTS);
    if (cont instanceof PDFStream){
      if (cont instanceof PDFInputStream) {
	return ((PDFInputStream)cont).getInputStream();
      } else {
	// A stream that is not a PDFInputStream is taken to be a PDFOutputStream; any other stream
	// type fails the cast.
	return new PDFInputStream((PDFOutputStream)cont).getInputStream();
      }
    }
    if (cont instanceof PDFArray){
      // man nehme einen buergerlichen SequenceInputStream und staple ihn mit Hilfe von Vectoren und PDFInputStreams 
      Vector allStreams = new Vector();
      for (int i = 0; i < ((PDFArray)cont).size(); i++) {
	if (((PDFArray)cont).get(i) instanceof PDFInputStream) {
	  allStreams.add(((PDFInputStream)((PDFArray)cont).get(i)).getInputStream());
	} else {
	  allStreams.add(new PDFInputStream((PDFOutputStream)((PDFArray)cont).get(i)).getInputStream());
	} // else
      } // for
      // The streams are concatenated in array order, which is the order in which the page content
      // is executed.
      return new SequenceInputStream(allStreams.elements());
    } // if
    // Also reached when the page has no CONTENTS entry.
    throw new RuntimeException("wrong content descibtion");
  } // getContentStream()
  
  /** Gets a List of every content stream object.
   */
  public List getContents(){
    PDFObject cont = pageDict.get(PDFName.CONTENTS);
    if (cont instanceof PDFStream){
      List contList = new ArrayList();
      contList.add(cont);
      return contList;
    }
    if (cont instanceof PDFArray){
      List contList = new ArrayList();
      for (int i = 0; i < ((PDFArray)cont).size(); i++){
	contList.add(((PDFArray)cont).get(i));
      }
      return contList;
    }
    throw new RuntimeException("wrong content descibtion");
  }

  /**
   * @return the Mediabox of this Page.
   */
  public PDFRectangle getMediaBox(){
    // Throws IllegalArgumentException if MEDIABOX is missing or is not four numbers.
    return new PDFRectangle((PDFArray)pageDict.get(PDFName.MEDIABOX));
  } // getMediaBox()

  /** Gets the Page Dictionary, the internal data structure.
   * No refference is send - changes at this dictionay won't affeckt the Document in any way!
   */
  public PDFDictionary getPageDictionary(){
    // Returns a new dictionary built from the page dictionary, unlike getRepresentation, which
    // returns the live one.
    return new PDFDictionary (pageDict);
  } // getPageDictionary()

  public PDFObject getRepresentation(){
    return pageDict;
  } // getRepresentation()

  /** Moves an annotation from this page to an other and changes the
   * refference in the Page.
   * @param annot the annotation to move
   * @param destination page to move the annotation to 
   */
  public void moveAnnotTo(Annotation annot, Page destination){
    // Adds before removing, so the annotation is never attached to no page.
    destination.addAnnot(annot);
    remAnnot(annot);
    
  } // moveAnnotTo(Annotation, Page)

  /** Get the number of streams. The content of a page can be distributed among any number of streams. The logical order of execution is the order of the streams in the PDFArray (if any).
   * @return number of streams on this page
   */
  public int numStreams() {
    PDFObject contents = pageDict.get(PDFName.CONTENTS);
    if (contents == null) {
      return 0;
    } else if (contents instanceof PDFArray) {
      return ((PDFArray)contents).size();
    } else {
      return 1;
    }
  } // numStreams

  /** Removes an annotation from the ANNOTS array of this page. If it can't be found no exception will be thrown.
   * @param annot The annotation to remove.
   */
  public void remAnnot(Annotation annot){
    PDFDictionary dict = (PDFDictionary)this.getRepresentation();
    if (dict.containsKey(PDFName.ANNOTS)){
      PDFArray annots = (PDFArray)dict.get(PDFName.ANNOTS);
      // Walks backwards so removing an entry does not shift the entries still to be checked; every
      // equivalent entry is removed.
      for (int i = annots.size()-1;i >= 0; i--){
	if (annot.getRepresentation().equiv(annots.get(i))){
	  annots.remove(i);
	}
      }
      // An empty ANNOTS array is dropped so addAnnot recreates it and getAllAnnots sees no entry.
      if (annots.size()==0){
	dict.remove(PDFName.ANNOTS);
      }
    }
  }

  /** Removes all streams on this page if any. */
  public void removeAllStreams() {
    pageDict.remove(PDFName.CONTENTS);
  } // removeAllStreams();
  
  /** Sets any attribute to the PDFObject and stores this in the page dictionary.
   * @param key name of the attribute
   * @param value the value to store to this attribute.
   */
  public void setAttribute (PDFName key, PDFObject value) {
    pageDict.put(key, value);
  } // setAttribute
  

} // Page
