/*
 * No-operand command with operator name "T*"; accept dispatches it to the visitor.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.pencil.Visitor;

public class TstarCmd extends NoArgCmd {

	public TstarCmd() {
		super();
		name = "T*";
	}
	
	public void accept(Visitor v){
		v.visit(this);
	}
}
