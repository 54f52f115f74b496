/*
 * Command "TJ" with an array operand; write emits the array, a space, then PageCommand's write.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFArray;
import de.daltato.sp.pencil.PageCommand;
import de.daltato.sp.pencil.Visitor;

import java.io.IOException;
import java.io.Writer;

public class TJCmd extends PageCommand {

	PDFArray array2show;
	
	public TJCmd(PDFArray array2show) {
		this.name = "TJ";
		// The operand is rebuilt as a new PDFArray from the argument, so getArray returns that
		// instance rather than the caller's object.
		this.array2show = new PDFArray(array2show);
	}

	public void accept(Visitor v) {
		v.visit(this);
	}

	public PDFArray getArray() {
		return array2show;
	}

	public void write(Writer wr) throws IOException {
		array2show.write(wr);
		wr.write(" ");
		super.write(wr);
	}
}
