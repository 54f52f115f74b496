/*
 * Single-number command with operator name "Tc". NumCmd holds the value, and accept dispatches to
 * the visitor.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

public class TcCmd extends NumCmd {

	public TcCmd(float value) {
		super(value);
		name = "Tc";
	}

	public TcCmd(PDFNumber argument) {
		super(argument);
		name = "Tc";
	}
	
	public void accept(Visitor v){
		v.visit(this);
	}
}
