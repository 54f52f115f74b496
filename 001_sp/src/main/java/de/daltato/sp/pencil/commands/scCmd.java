/*
 * Sets a color in the current stroking color space through the PDF sc operator, using one, three
 * or four components. The shorter constructors fill the unused slots with Float.NaN, so write can
 * emit only the real operands, followed by the operator.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

import java.io.IOException;
import java.io.Writer;

public class scCmd extends ColorCmd {
	
	public scCmd(float c1) {
		// NaN marks an absent component, and there is no two-component form. A NaN passed in as a
		// real value cannot be told apart from an unset slot.
		this(c1, Float.NaN, Float.NaN, Float.NaN);
	}
	
	public scCmd(float c1, float c2, float c3) {
		this(c1, c2, c3, Float.NaN);
	}
	
	public scCmd(float c1, float c2, float c3, float c4) {
		super(c1, c2, c3, c4);
		name="sc";
	}
	
	public scCmd(PDFNumber c1) {
		this((float)c1.value());
	}
	
	
	public scCmd(PDFNumber c1, PDFNumber c2, PDFNumber c3) {
		this((float)c1.value(), (float)c2.value(), (float)c3.value());
	}
	
	public scCmd(PDFNumber c1, PDFNumber c2, PDFNumber c3, PDFNumber c4) {
		this((float)c1.value(), (float)c2.value(), (float)c3.value(), (float)c4.value());
	}
	
    public void accept(Visitor v) {
        v.visit(this);
    }
	
	/**
	 * Writes the components that are set; the NaN slots are skipped.
	 */
	public void write(Writer wr) throws IOException{
		// The components are written in slot order. For example, scCmd(1, 0, 0) writes 1, 0 and 0,
		// skips c4, and then writes the operator.
		writeNonNaN(wr, c1);
		writeNonNaN(wr, c2);
		writeNonNaN(wr, c3);
		writeNonNaN(wr, c4);
		super.write(wr);		
	}	
	
}
