/*
 * Carries the resource name for the PDF gs operator, which selects a graphics state dictionary,
 * and stores it in NameCmd.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFName;
import de.daltato.sp.pencil.Visitor;

public class gsCmd extends NameCmd {
		
	public gsCmd(PDFName name) {
		super(name);
		// The this. prefix is needed because the parameter shadows the inherited operator-name
		// field.
		this.name="gs";
	}
	
	public gsCmd(String name) {
		super(name);
		this.name="gs";
	}
	
    public void accept(Visitor v) {
        v.visit(this);
    }
}
