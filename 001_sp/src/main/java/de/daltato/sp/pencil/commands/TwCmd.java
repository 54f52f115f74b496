/*
 * Single-number command with operator name "Tw". NumCmd holds the value, and accept dispatches to
 * the visitor.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

public class TwCmd extends NumCmd {

	public TwCmd(float value) {
		super(value);
		name = "Tw";
	}
	public TwCmd(PDFNumber argument) {
		super(argument);
		name = "Tw";
	}
	
	public void accept(Visitor v){
		v.visit(this);
	}
}
