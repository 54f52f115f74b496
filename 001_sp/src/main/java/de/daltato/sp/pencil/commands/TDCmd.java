/*
 * Point command with operator name "TD". Each constructor passes its coordinates to PointCmd and
 * then sets the name; accept dispatches to the visitor.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

import java.awt.geom.Point2D;

public class TDCmd extends PointCmd {

	public TDCmd(float x, float y) {
		super(x,y);
		name = "TD";
	}

	public TDCmd(PDFNumber x, PDFNumber y) {
		super(x, y);
		name = "TD";
	}

	public TDCmd(Point2D p) {
		super(p);
		name = "TD";
	}
	
	public void accept(Visitor v){
		v.visit(this);
	}
}
