package de.daltato.sp.pudl;

import de.daltato.sp.paul.PDFArray;
import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.paul.PDFObject;
import de.daltato.sp.paul.PDFReal;

/** A data type, for looking like a rectangle to the programmer.
 */

public class PDFRectangle implements DocDataType {

  /**
   * Holds the four numbers in the order llx, lly, urx, ury; every getter below relies on these
   * fixed indices.
   */
  PDFArray rectangle;
  
  public PDFRectangle (double llx, double lly, double urx, double ury) {
    rectangle = new PDFArray();
    rectangle.add(new PDFReal (llx));
    rectangle.add(new PDFReal (lly));
    rectangle.add(new PDFReal (urx));
    rectangle.add(new PDFReal (ury));
  }

  /**
   * Copies the given array and requires exactly four PDFNumber entries, else
   * IllegalArgumentException; the entries are marked direct so they are written inline in the
   * array.
   */
  public PDFRectangle (PDFArray points) {
    rectangle = new PDFArray (points);
    if (rectangle.size() != 4) {
      throw new IllegalArgumentException("Rectangle does not consist of 4 Numbers:" + rectangle.toString());
    }
    if (!(rectangle.get(0) instanceof PDFNumber)||
	!(rectangle.get(1) instanceof PDFNumber)||
	!(rectangle.get(2) instanceof PDFNumber)||
	!(rectangle.get(3) instanceof PDFNumber)) {
      throw new IllegalArgumentException("Rectangle does not consist of 4 Numbers:" + rectangle.toString());
    }
    rectangle.get(0).setDirect();
    rectangle.get(1).setDirect();
    rectangle.get(2).setDirect();
    rectangle.get(3).setDirect();
  }

  /** Get heigth value, where heigth = ury value - lly value.
   */

  public double getHeigth() {
    // A negative result means ury lies below lly; no ordering is enforced, e.g. lly 800 and ury 0
    // give -800.
    return ((PDFNumber)rectangle.get(3)).value() - ((PDFNumber)rectangle.get(1)).value();
  }

  /** Get llx coordinate (bottom left x)
   */

  public PDFNumber getLLX() {
    return (PDFNumber) rectangle.get(0);
  }
  
  /** Get lly coordinate (bottom left y)
   */

  public PDFNumber getLLY() {
    return (PDFNumber) rectangle.get(1);
  }
  

  /**
   * Returns the internal array itself, so changes to it change this rectangle.
   */
  public PDFObject getRepresentation() {
    return rectangle;
  }

  /** Get urx coordinate (upper right x)
   */

  public PDFNumber getURX() {
    return (PDFNumber) rectangle.get(2);
  }
  
  /** Get ury coordinate (upper right y)
   */

  public PDFNumber getURY() {
    return (PDFNumber) rectangle.get(3);
  }
  
  /** Get width value, where width = urx value - llx value.
   */

  public double getWidth() {
    // Like the height, this can be negative when urx is smaller than llx, e.g. 612 - 0 = 612 but 0
    // - 612 = -612.
    return ((PDFNumber)rectangle.get(2)).value() - ((PDFNumber)rectangle.get(0)).value();
  }
}
