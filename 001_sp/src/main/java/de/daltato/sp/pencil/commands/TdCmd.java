/*
 * Point command with operator name "Td", which differs by case from TDCmd's "TD". PointCmd stores
 * the coordinates, and accept dispatches to the visitor.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

import java.awt.geom.Point2D;

public class TdCmd extends PointCmd {

	public TdCmd(float x, float y) {
		super(x,y);
		name = "Td";
	}

	public TdCmd(PDFNumber x, PDFNumber y) {
		super(x, y);
		name = "Td";
	}

	public TdCmd(Point2D p) {
		super(p);
		name = "Td";
	}
	
	public void accept(Visitor v){
		v.visit(this);
	}
}
