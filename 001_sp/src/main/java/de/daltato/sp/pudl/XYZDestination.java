/*
 * Builds an XYZ destination for a page by appending the XYZ name, then left, top and zoom as
 * reals, to the inherited destination array.
 */
package de.daltato.sp.pudl;

import de.daltato.sp.paul.PDFName;
import de.daltato.sp.paul.PDFReal;

/** Represents the most general destination type.
 */

public class XYZDestination extends Destination {

  protected XYZDestination (Page p, double left, double top, double zoom) {
    super(p);
    // The XYZ name must come before the three numbers, which follow in left, top, zoom order.
    destArray.add(PDFName.XYZ);
    destArray.add(new PDFReal(left));
    destArray.add(new PDFReal(top));
    destArray.add(new PDFReal(zoom));
  } // XYZDestination
  
  
} // XYZDestination
