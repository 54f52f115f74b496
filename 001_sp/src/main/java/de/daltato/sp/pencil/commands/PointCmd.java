package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.paul.PDFReal;
import de.daltato.sp.pencil.PageCommand;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.Writer;

/**
 * This abstract class stores a position as argument. 
 * The following commands are represented by objects of this class:
 * <ul>
 *   <li><code>Td</code></li>
 *   <li><code>TD</code></li>
 * </ul>
 *
 */
public abstract class PointCmd 
extends PageCommand 
{

    /** The position point, that is this command's argument. */
    Point2D argument;

    //KONSTRUKTOREN

    /**
     * Constructor. Initialisiert den Befehl mit den x- und
     * y-Koordinaten des Punktes.
     * @param x The x value of the argument. 
     * @param y The y value of the argument.
     */
    public PointCmd(float x, float y) {
        // Stored as Point2D.Float, so getX and getY return the widened float values.
        argument = new Point2D.Float(x, y);
    }

    /**
     * Constructor. Initialisiert diesen Befehl mit den
     * float-Werten der übergebenen pdfZahl-Argumente.
     * @param x The x value of the argument. 
     * @param y The y value of the argument.
     */
    public PointCmd(PDFNumber x, PDFNumber y) {
        // The doubles are narrowed to float before the point is built.
        this((float)x.value(), (float)y.value());
    }

    /**
     * Constructor. Eine Kopie des übergebenen Punktes wird übernommen.
     * @param point The position point that defines this command's
     *  argument.
     */
    public PointCmd(Point2D point) {
        // Copied, so later changes to the caller's point are not seen.
        argument = (Point2D)point.clone();
    }

    //METHODEN

    /**
     * @return The position point, that is this command's argument.
     */
    public Point2D getArgument() {
        // Returns the internal point; changing it changes what write emits.
        return argument;
    }

    //------------
    /**
	 * @inheritDoc
	 */
    public void write(Writer wr)
	    throws IOException {
        PDFReal arguX = new PDFReal(argument.getX());
        PDFReal arguY = new PDFReal(argument.getY());
        // Order is x then y, each followed by a space, before the operator, as in "10 20 Td".
        arguX.write(wr);
        wr.write(" ");
        arguY.write(wr);
        wr.write(" ");
        super.write(wr);
    }


}
