/*
 * Base for commands with one string operand. write emits the PDFString, a space, then
 * PageCommand's write.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFString;
import de.daltato.sp.paul.PDFTextString;
import de.daltato.sp.pencil.PageCommand;

import java.io.IOException;
import java.io.Writer;

public abstract class StringCmd extends PageCommand {

	PDFString argument;
	
	public StringCmd(PDFString argument) {
		this.argument = argument;
	}
	
	/**
	 * A plain Java String is wrapped as a PDFTextString, while the other constructor stores the
	 * given PDFString reference as is.
	 */
	public StringCmd(String str) {
		this.argument = new PDFTextString(str);
	}
	
	public PDFString getArgument() {
		return argument;
	}
	
	public void write(Writer wr) throws IOException {
		argument.write(wr);
		wr.write(" ");
		super.write(wr);
	}
}
