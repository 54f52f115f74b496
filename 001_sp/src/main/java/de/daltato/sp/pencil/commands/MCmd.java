/*
 * Page command "M" with one numeric operand in NumCmd; since NumCmd.equals also compares name, an
 * M never equals a G or J of equal value.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

public class MCmd 
extends NumCmd 
{

    //KONSTRUKTOREN

    public MCmd(float value) {
        super(value);
        name = "M";
    }

    public MCmd(PDFNumber value) {
        super(value);
        name = "M";
    }


    //METHODEN


    
    //-------------------
    public void accept(Visitor v) {
        v.visit(this);
    }	
    
   

}
