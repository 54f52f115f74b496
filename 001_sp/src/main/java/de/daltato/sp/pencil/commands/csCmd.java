/*
 * Name-operand command with operator "cs"; accept dispatches it to the visitor.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFName;
import de.daltato.sp.pencil.Visitor;

public class csCmd extends NameCmd {

	public csCmd(PDFName argument) {
		super(argument);
		name = "cs";
	}
	public csCmd(String name) {
		super(name);
		// The parameter shadows the field, so this.name is needed to set the operator.
		this.name = "cs";
	}
	
	public void accept(Visitor v){
		v.visit(this);
	}
}
