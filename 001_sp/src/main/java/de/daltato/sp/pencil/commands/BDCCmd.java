/*
 * Page command "BDC" with a tag name and a properties object, both stored by TagPropCmd; the
 * String constructors convert through PDFName.forString and delegate.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFDictionary;
import de.daltato.sp.paul.PDFName;
import de.daltato.sp.paul.PDFObject;
import de.daltato.sp.pencil.Visitor;

public class BDCCmd
extends TagPropCmd
{


    public BDCCmd(PDFName tag, PDFObject props) {
        super(tag, props);
        name = "BDC";
    }

    public BDCCmd(String tag, PDFDictionary props) {
        this(PDFName.forString(tag), props);
    }

    public BDCCmd(String tag, String props) {
        // Both strings become PDFNames here, so the properties argument is a name rather than a
        // dictionary.
        this(PDFName.forString(tag), PDFName.forString(props));
    }

    //METHODEN

    

    //-------------------
    public void accept(Visitor v) {
	v.visit(this);
    }

}
