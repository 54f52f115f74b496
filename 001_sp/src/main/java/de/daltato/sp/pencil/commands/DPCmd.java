package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFDictionary;
import de.daltato.sp.paul.PDFName;
import de.daltato.sp.paul.PDFObject;
import de.daltato.sp.pencil.Visitor;

/**
 * This class stores a tag- and a properties-argument. The following
 * commands are represented by objects of this class:
 * <ul>
 *   <li><code>DP</code></li>
 * </ul>
 */
public class DPCmd 
extends TagPropCmd
{

    /**
     * Carries a tag and a properties object and writes the "DP" operator.
     */
    public DPCmd(PDFName tag, PDFObject props) {
        super(tag, props);
        name = "DP";
    }

    /**
     * Props given as an inline dictionary; the tag string becomes a PDFName.
     */
    public DPCmd(String tag, PDFDictionary props) {
        this(PDFName.forString(tag), props);
    }

    /**
     * Both strings become PDFNames, so props is then a resource name.
     */
    public DPCmd(String tag, String props) {
        this(PDFName.forString(tag), PDFName.forString(props));
    }
    
    //METHODEN
    
 
    
    //-------------------
    public void accept(Visitor v) {
        v.visit(this);
    }

    
}
