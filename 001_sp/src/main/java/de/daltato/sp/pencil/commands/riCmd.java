/*
 * Names the rendering intent for the PDF ri operator. NameCmd stores the intent, and this class
 * only fixes the operator and the visitor dispatch.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFName;
import de.daltato.sp.pencil.Visitor;

public class riCmd extends NameCmd {
	
	public riCmd(PDFName intent) {
		super(intent);
		this.name="ri";
	}

	public riCmd(String intent) {
		super(intent);
		this.name="ri";
	}

    public void accept(Visitor v) {
        v.visit(this);
    }

    
}
