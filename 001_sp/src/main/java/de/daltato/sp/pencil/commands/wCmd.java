/*
 * Holds the line width operand of the PDF w operator in NumCmd and dispatches visitors to this
 * class.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

public class wCmd extends NumCmd {
	
	public wCmd(float lineWidth) {
		super(lineWidth);
		name="w";

	}
	public wCmd(PDFNumber lineWidth){
		super(lineWidth);
		name="w";
	}

	
    public void accept(Visitor v) {
        v.visit(this);
    }

}
