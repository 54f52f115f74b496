/*
 * Page command "BMC" whose single PDFName operand is held by NameCmd; the String constructor
 * converts it there through PDFName.forString.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFName;
import de.daltato.sp.pencil.Visitor;

public class BMCCmd 
extends NameCmd 
{
    
    public BMCCmd(PDFName value) {
        super(value);
        name = "BMC";
    }

    public BMCCmd(String value) {
        super(value);
        name = "BMC";
    }
    
    //METHODEN
    
    
    
    //-------------------
    public void accept(Visitor v) {
        v.visit(this);
    }	

   
}
