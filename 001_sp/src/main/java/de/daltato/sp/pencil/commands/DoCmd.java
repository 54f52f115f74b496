/*
 * Page command "Do" with one PDFName operand held by NameCmd; a String argument is converted with
 * PDFName.forString.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFName;
import de.daltato.sp.pencil.Visitor;

public class DoCmd 
extends NameCmd 
{
    
    public DoCmd(PDFName value) {
        super(value);
        name = "Do";
    }
    
    public DoCmd(String value) {
        super(value);
        name = "Do";
    }
    
    //METHODEN



    //-------------------
    public void accept(Visitor v) {
        v.visit(this);
    }	


}
