package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.paul.PDFReal;
import de.daltato.sp.pencil.PageCommand;

import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.io.Writer;

/**
 * This abstract class stores a matrix (in the PDF-sense) as argument.
 * The following commands are represented by objects of this class:
 * <ul>
 *   <li><code>cm</code></li>
 *   <li><code>Tm</code></li>
 * </ul>
 */
public abstract class MatrixCmd
    extends PageCommand
{
    
    //ATTRIBUTE
    
    /** The matrix that is this command's argument. */
    AffineTransform argument;

    //KONSTRUKTOREN

    /**
     * Constructor. Initialisiert den Befehl mit dieser Matrix.
     *
     * <code><pre>
     *  | m00  m01   m02|
     *  |               |
     *  |               |
     *  | m10  m11  m12 |
     *  |               |
     *  |               |
     *  |  0    0    1  |
     * </pre></code>
     */
    public MatrixCmd(float m00, float m10, float m01, float m11, float m02,
                     float m12) {
        // AffineTransform takes its arguments in column order (m00, m10, m01, m11, m02, m12),
        // which matches PDF's a b c d e f.
        argument = new AffineTransform(m00, m10, m01, m11, m02, m12);
    }

    /**
     * Constructor. Initialisiert den Befehl mit dieser Matrix.
     *
     * <code><pre>
     *  | m00  m01   m02|
     *  |               |
     *  |               |
     *  | m10  m11  m12 |
     *  |               |
     *  |               |
     *  |  0    0    1  |
     * </pre></code>
     */
    public MatrixCmd(PDFNumber m00, PDFNumber m10, PDFNumber m01, PDFNumber m11,
                     PDFNumber m02, PDFNumber m12) {
        // Uses the double values directly, so no float narrowing happens here, unlike the float
        // constructor.
        argument = new AffineTransform(m00.value(), m10.value(), m01.value(), m11.value(),
                m02.value(), m12.value());
    }

    public MatrixCmd(AffineTransform at) {
        // Copied, so later changes to the caller's transform do not affect this command.
        argument = (AffineTransform)at.clone();
    }


    //METHODEN

    /**
     * @return The matrix that is this command's argument.
     */
    public AffineTransform getArgument() {
        // Returns the internal transform itself; changing it changes what write emits.
        return argument;
    }

	/**
	 * @inheritDoc
	 */
    public void write(Writer wr)
        throws IOException 
    {
        double[] m = new double[6];
        // getMatrix fills a b c d e f in PDF order, for example the identity gives "1 0 0 1 0 0
        // cm".
        argument.getMatrix(m);
        for(int i=0; i < m.length; i++) {
            new PDFReal(m[i]).write(wr);
            wr.write(" ");
        }
        super.write(wr);
    }

}
