/*
 * No-operand command with operator name "S"; accept dispatches it to the visitor.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.pencil.Visitor;

public class SCmd extends NoArgCmd {

	public SCmd() {
		super();
		name = "S";
	}
	
	public void accept(Visitor v){
		v.visit(this);
	}
}
