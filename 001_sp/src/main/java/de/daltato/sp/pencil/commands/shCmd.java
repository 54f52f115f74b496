/*
 * Paints the shading named by NameCmd's operand with the PDF sh operator, and only fixes the
 * operator and the visitor dispatch.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFName;
import de.daltato.sp.pencil.Visitor;

public class shCmd extends NameCmd {		
	public shCmd(PDFName name) {
		super(name);
		this.name = "sh";
	}
	
	public shCmd(String name) {
		super(name);
		this.name = "sh";
	}
	
	public void accept(Visitor v) {
		v.visit(this);
	}
}
