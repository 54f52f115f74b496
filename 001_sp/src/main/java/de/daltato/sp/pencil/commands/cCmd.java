/*
 * Three-point command with operator name "c". The six coordinates go to Point3xCmd in the order
 * x1, y1, x2, y2, x3, y3, and accept dispatches to the visitor.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

public class cCmd extends Point3xCmd {
	
	public cCmd(float x1, float y1, float x2, float y2, float x3, float y3) {
		super(x1,y1,x2,y2,x3,y3);
		name = "c";
	}
	
	public cCmd(PDFNumber x1, PDFNumber y1, PDFNumber x2, PDFNumber y2, PDFNumber x3, PDFNumber y3) {
		super(x1, y1, x2, y2, x3, y3);
		name = "c";
	}

	public void accept(Visitor v){
		v.visit(this);
	}
}
