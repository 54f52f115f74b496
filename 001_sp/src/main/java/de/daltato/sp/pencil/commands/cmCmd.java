/*
 * Matrix command with operator name "cm", built from six floats, six PDFNumbers or an
 * AffineTransform. Each constructor hands its input to MatrixCmd before setting the name, and
 * accept dispatches to the visitor.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

import java.awt.geom.AffineTransform;

public class cmCmd extends MatrixCmd {

	public cmCmd(float m11, float m12, float m21, float m22, float mdx,
			float mdy) {
		super(m11, m12, m21, m22, mdx, mdy);
		name = "cm";
	}

	public cmCmd(PDFNumber m11, PDFNumber m12, PDFNumber m21, PDFNumber m22,
			PDFNumber mdx, PDFNumber mdy) {
		super(m11, m12, m21, m22, mdx, mdy);
		name = "cm";
	}

	public cmCmd(AffineTransform trans) {
		super(trans);
		name = "cm";
	}

	public void accept(Visitor v) {
		v.visit(this);
	}

}
