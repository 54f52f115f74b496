/*
 * Page command "G" with one numeric operand in NumCmd; since NumCmd.equals also compares name, a G
 * never equals a J or M of equal value.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

public class GCmd 
extends NumCmd 
{

    //KONSTRUKTOREN

    public GCmd(float value) {
        super(value);
        name = "G";
    }

    public GCmd(PDFNumber value) {
        super(value);
        name = "G";
    }


    //METHODEN


   
    //-------------------
    public void accept(Visitor v) {
        v.visit(this);
    }	
 
   
}
