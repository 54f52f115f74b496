/*
 * Page command "MP" with one PDFName operand held by NameCmd; a String argument is converted with
 * PDFName.forString before storing.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFName;
import de.daltato.sp.pencil.Visitor;

public class MPCmd 
extends NameCmd 
{
    
    
    public MPCmd(PDFName value) {
        super(value);
        name = "MP";
    }
    
    public MPCmd(String value) {
        super(value);
        name = "MP";
    }
    
    //METHODEN

   

    //-------------------
    public void accept(Visitor v) {
        v.visit(this);
    }	
    
    
}
