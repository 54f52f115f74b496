/*
 * Page command "CS" with one PDFName operand held by NameCmd; a String argument is converted with
 * PDFName.forString.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFName;
import de.daltato.sp.pencil.Visitor;

public class CSCmd 
extends NameCmd 
{

    public CSCmd(PDFName value) {
        super(value);
        name = "CS";
    }
    
    public CSCmd(String value) {
        super(value);
        name = "CS";
    }
    
    //METHODEN
    
    

    //-------------------
    public void accept(Visitor v) {
        v.visit(this);
    }	

    
}
