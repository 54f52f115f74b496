/*
 * Appends a Bezier curve through the PDF v operator. The current point serves as the first control
 * point, so only x2, y2 and the end point x3, y3 are stored.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

public class vCmd extends Point2xCmd {
	public vCmd(float x2, float y2, float x3, float y3) {	
		super(x2, y2, x3, y3);
		name="v";
	}

	public vCmd(PDFNumber x2, PDFNumber y2, PDFNumber x3, PDFNumber y3) {	
		super(x2, y2, x3, y3);
		name="v";
	}

	public void accept(Visitor v) {
		v.visit(this);
	}

}
