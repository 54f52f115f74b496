/*
 * Appends a Bezier curve through the PDF y operator. The end point x3, y3 also serves as the
 * second control point, so only x1, y1 and the end point are stored.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

public class yCmd extends Point2xCmd {
	public yCmd(float x1, float y1, float x3, float y3) {
		super(x1, y1, x3, y3);
		name="y";
	}

	public yCmd(PDFNumber x1, PDFNumber y1, PDFNumber x3, PDFNumber y3) {
		super(x1, y1, x3, y3);
		name="y";
	}

	public void accept(Visitor v) {
		v.visit(this);
	}

}
