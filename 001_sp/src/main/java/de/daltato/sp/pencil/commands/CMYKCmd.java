package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.paul.PDFReal;
import de.daltato.sp.pencil.PageCommand;

import java.io.IOException;
import java.io.Writer;

/**
 * This abstract class stores the data values of commands, which set the
 * color space components. The following commands are represented by objects
 * of this type:
 * <ul>
 *   <li><code>K</code></li>
 *   <li><code>k</code></li>
 * </ul>
 */
public abstract class CMYKCmd
    extends PageCommand
{

    // ATTRIBUTE
    
    /** The cyan component of this command. */
    float c; //C

    /** The magenta component of this command. */
    float m; //M

    /** The yellow component of this command. */
    float y; //Y

    /** The black component of this command. */
    float k; //K

    //KONSTRUKTOREN

    /**
     * Constructor. Initialisiert den Befehl mit den Farbkomponenten
     * <code>c</code>, <code>m</code>, <code>y</code> und <code>k</code>.
     * @param c The cyan component of this command.
     * @param m The magenta component of this command.
     * @param y The yellow component of this command.
     * @param k The black component of this command.
     */
    public CMYKCmd(float c, float m, float y, float k) {
        // The values are stored as given; no range check is made.
        this.c = c;
        this.m = m;
        this.y = y;
        this.k = k;
    }

    /**
     * Constructor. Initialisiert den Befehl mit den Werten der
     * pdfZahlen <code>cyan</code>, <code>magenta</code>,
     * <code>yellow</code> und <code>black</code>.
     * @param cyan The cyan component of this command.
     * @param magenta The magenta component of this command.
     * @param yellow The yellow component of this command.
     * @param black The black component of this command.
     */
    public CMYKCmd(PDFNumber cyan, PDFNumber magenta, PDFNumber yellow,
                   PDFNumber black) {
        // Each value is narrowed from double to float, so precision beyond float is lost. A null
        // argument throws NullPointerException.
        this.c = (float)cyan.value();
        this.m = (float)magenta.value();
        this.y = (float)yellow.value();
        this.k = (float)black.value();
    }

    //METHODEN

    /**
     * @inheritDoc
     */
    public boolean equals(Object obj) {

        if(obj == null)
            return false;
	    if(!(obj instanceof CMYKCmd))
	        return false;
        CMYKCmd other = (CMYKCmd)obj;

        if(this == other)
            return true;

        // K and k share these fields, so the name tells a stroke colour apart from a fill colour
        // with equal components.
        if(!this.name.equals(other.name))
            return false;

        // Exact float comparison: NaN never equals itself, and 0.0f equals -0.0f.
        if((this.c != other.c) ||
           (this.m != other.m) ||
           (this.y != other.y) ||
           (this.k != other.k))
            return false;

        return true;
    }

    /**
     * @return The cyan component of this command.
     */
    public float getC() {
        return c;
    }

    /**
     * @return The black component of this command.
     */
    public float getK() {
        return k;
    }

    /**
     * @return The magenta component of this command.
     */
    public float getM() {
        return m;
    }

    /**
     * @return The yellow component of this command.
     */
    public float getY() {
        return y;
    }

    /**
     * @inheritDoc
     */
    public int hashCode() {

        // Name bits go high and each component adds a 6-bit slot. Example: c = 0.5 adds
        // (int)(0.5*64) = 32. Values of 1.0 give 64 and overflow into the next slot; this is
        // harmless because equal objects still hash alike.
        int result = name.hashCode();
        result &= 0x7f; //try to get unused low part out
        result *= 64;   //make room for the floats

        //... and add float info
        result += (int)(c * 64f);
        result *= 64;
        result += (int)(m * 64f);
        result *= 64;
        result += (int)(y * 64f);
        result *= 64;
        result += (int)(k * 64f);

        return result;
    }

    /**
     * @inheritDoc
     */
    public void write(Writer wr)
	throws IOException 
    {
        PDFReal C = new PDFReal(c);
        PDFReal M = new PDFReal(m);
        PDFReal Y = new PDFReal(y);
        PDFReal K = new PDFReal(k);

        C.write(wr);
        wr.write(" ");
        M.write(wr);
        wr.write(" ");
        Y.write(wr);
        wr.write(" ");
        K.write(wr);
        wr.write(" ");
        // The components come first, each followed by a space, then the operator; this matches PDF
        // postfix syntax, for example "0 0 0 1 K".
        super.write ( wr );
    }

}
