package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.paul.PDFReal;
import de.daltato.sp.pencil.PageCommand;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.Writer;

/**
 * This abstract class stores three points as argument. 
 * The following commands are represented by objects of this class:
 * <ul>
 *   <li><code>c</code></li>
 * </ul>
 * 
 */
public abstract class Point3xCmd 
extends PageCommand 
{

    /** The first point of this command. */
    Point2D p1;

    /** The second point of this command. */
    Point2D p2;

    /** The third point of this command. */
    Point2D p3;

    //KONSTRUKTOREN

    /**
     * Constructor. Initialisiert das Objekt mit den Koordinaten, die
     * durch <code>x1</code>, <code>y1</code>, <code>x2</code>,
     * <code>y2</code>, <code>x3</code> und <code>y3</code>
     * definiert sind.
     * @param x1 The first point's x.
     * @param y1 The first point's y.
     * @param x2 The second point's x.
     * @param y2 The second point's y.
     * @param x3 The third point's x.
     * @param y3 The third point's y.
     */
    public Point3xCmd(float x1, float y1, float x2, float y2, float x3,
                      float y3) {
        p1 = new Point2D.Float(x1, y1);
        p2 = new Point2D.Float(x2, y2);
        p3 = new Point2D.Float(x3, y3);
    }

    /**
     * Constructor. Wie oben, initialisiert mit den pdfZahlen-Werten
     * der pdfZahlen, die übergeben wurden.
     * @param x1 The first point's x.
     * @param y1 The first point's y.
     * @param x2 The second point's x.
     * @param y2 The second point's y.
     * @param x3 The third point's x.
     * @param y3 The third point's y.
     */
    public Point3xCmd(PDFNumber x1, PDFNumber y1, PDFNumber x2, PDFNumber y2,
                      PDFNumber x3, PDFNumber y3) {
        // Narrowed to float, so precision beyond float is lost.
        this((float)x1.value(), (float)y1.value(), (float)x2.value(),
                (float)y2.value(), (float)x3.value(), (float)y3.value());
    }

    /**
     * Constructor. Initialisiert das Objekt mit den angegebenen Punkten.
     * @param point1 The first point of this command.
     * @param point2 The second point of this command.
     * @param point3 The third point of this command.
     */
    public Point3xCmd(Point2D point1, Point2D point2, Point2D point3) {
        // Copied so that the caller's points stay independent of this command.
        p1 = (Point2D)point1.clone();
        p2 = (Point2D)point2.clone();
        p3 = (Point2D)point3.clone();
    }

    //METHODEN

    /**
     * @return The first point of this command.
     */
    public Point2D getP1() {
        // Returns the internal point itself, not a copy.
        return p1;
    }

    /**
     * @return The second point of this command.
     */
    public Point2D getP2() {
        return p2;
    }

    /**
     * @return The third point of this command.
     */
    public Point2D getP3() {
        return p3;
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
        PDFReal p3x = new PDFReal(p3.getX());
        PDFReal p3y = new PDFReal(p3.getY());

        // Writes the six coordinates in point order, each followed by a space, before the
        // operator; for example "1 2 3 4 5 6 c".
        p1x.write(wr);
        wr.write(" ");
        p1y.write(wr);
        wr.write(" ");
        p2x.write(wr);
        wr.write(" ");
        p2y.write(wr);
        wr.write(" ");
        p3x.write(wr);
        wr.write(" ");
        p3y.write(wr);
        wr.write(" ");
        super.write(wr);
    }

}
