/*
 * Each constructor forwards x and y, given as floats, PDFNumbers or a Point2D, to PointCmd and
 * then sets the name. accept dispatches to the visitor.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

import java.awt.geom.Point2D;

/**
 * Point command with operator "d0".
 */
public class d0Cmd extends PointCmd {

	public d0Cmd(float x, float y) {
		super(x,y);
		name = "d0";
	}

	public d0Cmd(PDFNumber x, PDFNumber y) {
		super(x, y);
		name = "d0";
	}

	public d0Cmd(Point2D p) {
		super(p);
		name = "d0";
	}
	
	public void accept(Visitor v){
		v.visit(this);
	}
}
