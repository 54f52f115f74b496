package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

import java.awt.geom.Point2D;

/**
 * Page command for the PDF l operator, with one x, y point.
 */
public class lCmd extends PointCmd {
    public lCmd(float x, float y) {
        super(x, y); 
        name = "l";
    }

	public lCmd(PDFNumber x, PDFNumber y) {
		super(x, y);
        name = "l";
	}

	/**
	 * Takes the coordinates from a Point2D, as handled by PointCmd.
	 */
	public lCmd(Point2D p) {
        super(p); 
        name = "l";
	}

	
	/**
     * Acceptor function, invokes the Visitor to visit this
     * PageCommand.
     * 
     * @param v the Visitor visiting this PageCommand
     */
    public void accept(Visitor v) {
        v.visit(this);
    }

}
