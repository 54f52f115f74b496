/*
 * No-operand command with operator name "W"; accept dispatches it to the visitor.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.pencil.Visitor;

public class WCmd extends NoArgCmd {

	public WCmd() {
		super();
		name = "W";
	}
	
	public void accept(Visitor v){
		v.visit(this);
	}
}
