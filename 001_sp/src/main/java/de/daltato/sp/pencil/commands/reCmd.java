/*
 * Describes the PDF re operator, which appends a rectangle to the path from its lower-left corner
 * x, y and its width and height, all stored by Point2xCmd.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

public class reCmd extends Point2xCmd {
	public reCmd(float x, float y, float width, float height) {
		super(x, y, width, height);
		name="re";
	}

	public reCmd(PDFNumber x, PDFNumber y, PDFNumber width, PDFNumber height) {
		super(x, y, width, height);
		name="re";
	}

	public void accept(Visitor v) {
		v.visit(this);
	}

}
