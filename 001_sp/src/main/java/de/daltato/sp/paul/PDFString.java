package de.daltato.sp.paul;

/** Common superclass of the PDF string objects.
 */

public abstract class PDFString extends PDFObject
{
}
