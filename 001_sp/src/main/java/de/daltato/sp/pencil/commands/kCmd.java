/*
 * Sets the nonstroking CMYK color through the PDF k operator. CMYKCmd keeps the four components,
 * which range from 0 to 1 in PDF, and the two constructors differ only in operand type.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

public class kCmd extends CMYKCmd {

	public kCmd(float cyan, float magenta, float yellow, float black) {
		super(cyan, magenta, yellow, black);
		name = "k";
	}

	public kCmd(PDFNumber cyan, PDFNumber magenta, PDFNumber yellow, PDFNumber black) {
		super(cyan, magenta, yellow, black);
		name = "k";
	}

    public void accept(Visitor v) {
        v.visit(this);
    }
}
