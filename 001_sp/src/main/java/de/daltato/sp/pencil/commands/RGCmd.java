/*
 * RGB colour command whose operator name "RG" is set after the RGBCmd constructor runs; accept
 * dispatches it to the visitor.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

public class RGCmd extends RGBCmd {

	public RGCmd(float r, float g, float b) {
		super(r, g, b);
		name = "RG";
	}

	public RGCmd(PDFNumber r, PDFNumber g, PDFNumber b) {
		super(r, g, b);
		name = "RG";
	}

	public void accept(Visitor v) {
		v.visit(this);
	}

}
