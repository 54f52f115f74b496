/*
 * Single-number command with operator name "Ts". NumCmd holds the value, and accept dispatches to
 * the visitor.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

public class TsCmd extends NumCmd {

	public TsCmd(float value) {
		super(value);
		name = "Ts";
	}
	public TsCmd(PDFNumber argument) {
		super(argument);
		name = "Ts";
	}
	
	public void accept(Visitor v){
		v.visit(this);
	}
}
