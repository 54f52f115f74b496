/*
 * Matrix command with operator name "Tm". The six values, given as floats or PDFNumbers, go to
 * MatrixCmd in the order m11, m12, m21, m22, mdx, mdy, and accept dispatches to the visitor.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

public class TmCmd extends MatrixCmd {

	public TmCmd(float m11, float m12, float m21, float m22, float mdx,
			float mdy) {
		super(m11, m12, m21, m22, mdx, mdy);
		name = "Tm";
	}

	public TmCmd(PDFNumber m11, PDFNumber m12, PDFNumber m21, PDFNumber m22,
			PDFNumber mdx, PDFNumber mdy) {
		super(m11, m12, m21, m22, mdx, mdy);
		name = "Tm";
	}
	
	public void accept(Visitor v){
		v.visit(this);
	}
}
