/*
 * Represents the PDF ' operator, which moves to the next text line and shows the string kept by
 * StringCmd.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFString;
import de.daltato.sp.pencil.Visitor;

public class sQuoteCmd extends StringCmd {
	public sQuoteCmd(PDFString text) {
		super(text);
		name="'";
	}

	public sQuoteCmd(String text) {
		super(text);
		name="'";
	}

	public void accept(Visitor v) {
		v.visit(this);
	}
}
