package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

import java.awt.geom.Point2D;

/**
 * Page command for the PDF m operator, with one x, y point.
 */
public class mCmd extends PointCmd {
	public mCmd(float x, float y) {
		super(x, y);
		name = "m";
	}

	public mCmd(PDFNumber x, PDFNumber y) {
		super(x, y);
		name = "m";
	}

	/**
	 * Takes the coordinates from a Point2D, as handled by PointCmd.
	 */
	public mCmd(Point2D p) {
		super(p);
		name = "m";
	}

	/**
	 * Acceptor function, invokes the Visitor to visit this PageCommand.
	 * 
	 * @param v
	 *            the Visitor visiting this PageCommand
	 */
	public void accept(Visitor v) {
		v.visit(this);
	}
}
