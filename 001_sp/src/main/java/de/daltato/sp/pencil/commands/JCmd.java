/*
 * Page command "J" with one numeric operand in NumCmd; a float is wrapped in a new PDFReal, a
 * PDFNumber is kept as given.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

public class JCmd extends NumCmd {

    //KONSTRUKTOREN

    public JCmd(float value) {
        super(value);
        name = "J";
    }


    public JCmd(PDFNumber value) {
        super(value);
        name = "J";
    }

    
    //METHODEN
    
    
    
    //-------------------
    public void accept(Visitor v) {
        v.visit(this);
    }
    
}
