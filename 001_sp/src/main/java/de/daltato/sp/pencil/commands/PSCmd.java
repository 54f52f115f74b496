/*
 * Page command "PS" with one string operand kept by StringCmd; accept dispatches it to the Visitor
 * overload for PSCmd.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFString;
import de.daltato.sp.pencil.Visitor;

public class PSCmd 
extends StringCmd 
{
    
    public PSCmd(PDFString value) {
        super(value);
        name = "PS";
    }
    
    public PSCmd(String value) {
        super(value);
        name = "PS";
    }
    
    //METHODEN
    	
   

    //-------------------
    public void accept(Visitor v) {
        v.visit(this);
    }	
    
    
}
