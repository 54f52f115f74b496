/*
 * Command "d" with an array operand and a phase number; the PDFNumber constructor narrows the
 * phase to float. write emits the array, a space, the phase as a PDFReal, a space, then
 * PageCommand's write.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFArray;
import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.paul.PDFReal;
import de.daltato.sp.pencil.PageCommand;
import de.daltato.sp.pencil.Visitor;

import java.io.IOException;
import java.io.Writer;

public class dCmd extends PageCommand {
	
	PDFArray array;
	float phase;
	
	public dCmd(PDFArray array, float phase) {
		this.name = "d";
		// The array is stored by reference, not rebuilt as a new PDFArray as TJCmd does.
		this.array = array;
		this.phase = phase;
	}
	public dCmd(PDFArray array, PDFNumber phase) {
		this(array, (float) phase.value());
	}
	
	
	public void accept(Visitor v){
		v.visit(this);
	}
	
	public PDFArray getArray() {
		return array;
	}
	
	public float getPhase() {
		return phase;
	}
	
	public void write(Writer wr) throws IOException {
		array.write(wr);
		wr.write(" ");
		(new PDFReal(phase)).write(wr);
		wr.write(" ");
		super.write(wr);
	}
}
