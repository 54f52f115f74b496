/*
 * String command with operator name "Tj". StringCmd holds and writes the operand, and accept
 * dispatches to the visitor.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFString;
import de.daltato.sp.pencil.Visitor;

public class TjCmd extends StringCmd {

	public TjCmd(PDFString argument) {
		super(argument);
		name = "Tj";
	}

	public TjCmd(String str) {
		super(str);
		name = "Tj";
	}

	public void accept(Visitor v) {
		v.visit(this);
	}
}
