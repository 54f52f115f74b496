package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.paul.PDFReal;
import de.daltato.sp.pencil.PageCommand;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.Writer;

/**
 * This abstract class stores a pair of points as argument. 
 */
public abstract class Point2xCmd 
extends PageCommand 
{

    /** The first point of this command. */
    Point2D p1;

    /** The second point of this command. */
    Point2D p2;

    //KONSTRUKTOREN

    /**
     * Constructor. Initialisiert den Befehl mit den x- und
     * y-Koordinaten des Punktes p1 und den x- und y-Koordinaten des
     * Punktes p2.
     * @param x1 The first point's x.
     * @param y1 The first point's y.
     * @param x2 The second point's x.
     * @param y2 The second point's y.
     */
    public Point2xCmd(float x1, float y1, float x2, float y2) {
        p1 = new Point2D.Float(x1, y1);
        p2 = new Point2D.Float(x2, y2);
    }

    /**
     * Constructor. Initialisiert den Befehl mit den x- und
     * y-Koordinaten des Punktes p1 und den x- und y-Koordinaten des
     * Punktes p2. Initialisiert this mit den float-Werten der
     * zugehörigen pdfZahl-Argumente.
     * @param x1 The first point's x.
     * @param y1 The first point's y.
     * @param x2 The second point's x.
     * @param y2 The second point's y.
     */
    public Point2xCmd(PDFNumber x1, PDFNumber y1,
                      PDFNumber x2, PDFNumber y2) {
        // Each value is narrowed to float and then stored in Point2D.Float.
        this((float)x1.value(), (float)y1.value(), (float)x2.value(),
                (float)y2.value());
    }

    /**
     * Constructor. Initialisiert den Befehl mit Kopien der Punkte
     * <code>point1</code> und <code>point2</code>.
     * @param point1 The first point of this command.
     * @param point2 The second point of this command.
     */
    public Point2xCmd(Point2D point1, Point2D point2) {
        // Clones, so later changes to the caller's points do not leak in; the clone keeps its
        // subtype.
        p1 = (Point2D)point1.clone();
        p2 = (Point2D)point2.clone();
    }

    //METHODEN

    /**
     * @return The first point of this command.
     */
    public Point2D getP1() {
        // Returns the internal point; changing it changes the output.
        return p1;
    }

    /**
     * @return The second point of this command.
     */
    public Point2D getP2() {
        return p2;
    }

    //-------------------
    /**
	 * @inheritDoc
	 */
    public void write(Writer wr)
	throws IOException 
    {
        PDFReal p1x = new PDFReal(p1.getX());
        PDFReal p1y = new PDFReal(p1.getY());
        PDFReal p2x = new PDFReal(p2.getX());
        PDFReal p2y = new PDFReal(p2.getY());

        // Order is x1 y1 x2 y2, each followed by a space, then the operator.
        p1x.write(wr);
        wr.write(" ");
        p1y.write(wr);
        wr.write(" ");
        p2x.write(wr);
        wr.write(" ");
        p2y.write(wr);
        wr.write(" ");
        super.write(wr);
    }

}
