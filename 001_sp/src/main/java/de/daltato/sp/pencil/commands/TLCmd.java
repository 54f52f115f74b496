/*
 * Single-number command with operator name "TL". Both constructors hand the value to NumCmd, and
 * accept dispatches to the visitor.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

public class TLCmd extends NumCmd {

	public TLCmd(float value) {
		super(value);
		name = "TL";
	}

	public TLCmd(PDFNumber argument) {
		super(argument);
		name = "TL";
	}
	
	public void accept(Visitor v){
		v.visit(this);
	}
}
