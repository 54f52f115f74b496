/*
 * Single-number command with operator name "Tz". NumCmd holds the value, and accept dispatches to
 * the visitor.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

public class TzCmd extends NumCmd {

	public TzCmd(float value) {
		super(value);
		name = "Tz";
	}
	public TzCmd(PDFNumber argument) {
		super(argument);
		name = "Tz";
	}
	
	public void accept(Visitor v){
		v.visit(this);
	}
}
