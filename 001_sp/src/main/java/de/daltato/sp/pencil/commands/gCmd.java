/*
 * Holds the gray-level operand of the PDF g operator in NumCmd and dispatches visitors to this
 * class.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

public class gCmd extends NumCmd {
	
	public gCmd(float gray) {
		super(gray);
		name="g";
	}
	public gCmd(PDFNumber gray){
		super(gray);
		name="g";
	}


    public void accept(Visitor v) {
        v.visit(this);
    }
}
