/*
 * Single-number command with operator name "Tr". NumCmd holds the value, and accept dispatches to
 * the visitor.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

public class TrCmd extends NumCmd {

	public TrCmd(float value) {
		super(value);
		name = "Tr";
	}
	public TrCmd(PDFNumber argument) {
		super(argument);
		name = "Tr";
	}
	
	public void accept(Visitor v){
		v.visit(this);
	}
}
