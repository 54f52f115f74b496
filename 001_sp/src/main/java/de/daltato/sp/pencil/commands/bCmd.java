/*
 * No-operand command with operator name "b"; accept dispatches it to the visitor.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.pencil.Visitor;

public class bCmd extends NoArgCmd {

	public bCmd() {
		super();
		name = "b";
	}
	
	public void accept(Visitor v){
		v.visit(this);
	}

}
