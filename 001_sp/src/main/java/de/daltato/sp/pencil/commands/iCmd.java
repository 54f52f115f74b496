/*
 * Holds the flatness tolerance operand of the PDF i operator in NumCmd and dispatches visitors to
 * this class.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

public class iCmd extends NumCmd {
	
	public iCmd(float flatness) {
		super(flatness);
		name="i";
	}
	public iCmd(PDFNumber flatness){
		super(flatness);
		name="i";
	}


    public void accept(Visitor v) {
        v.visit(this);
    }

}
