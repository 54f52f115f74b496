/*
 * Sets the nonstroking RGB color through the PDF rg operator. RGBCmd keeps the three components,
 * which range from 0 to 1 in PDF.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

public class rgCmd extends RGBCmd {

	public rgCmd(float R, float G, float B) {
		super(R, G, B);
		name = "rg";
	}

	public rgCmd(PDFNumber R, PDFNumber G, PDFNumber B) {
		super(R, G, B);
		name = "rg";
	}

    public void accept(Visitor v) {
        v.visit(this);
    }

}
