package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFName;

import java.io.IOException;
import java.io.Writer;

/**
 * Die abstrakte Klasse für die vier neuen Farboperatoren (mit Name,
 * Muster), speichert die Farbkomponenten C1, C2, C3 und C4 (eine davon
 * ist immer nicht definiert) und den Namen des Musters. Die folgenden
 * Befehle werden durch Objekte dieses Typs dargestellt:
 * <ul>
 *   <li><code>SCN</code></li>
 *   <li><code>scn</code></li>
 * </ul>
 */
public abstract class ColorNameCmd
        extends ColorCmd {

    /**
     * May be null when the operator has no pattern name; write then omits it.
     */
    PDFName patternName;

    //  KONSTRUKTOREN

    public ColorNameCmd(float c1, float c2, float c3, float c4, PDFName patternName) {
        super(c1, c2, c3, c4);
        this.patternName = patternName;
    }

    //METHODEN

    /**
     * @return Die Farbkomponente C1.
     */
    public float getC1() {
        if(Float.isNaN(c1))
            throw new UnsupportedOperationException(
                    "c1 has no value");
        return c1;
    }

    /**
     * @return Der Name des Musters, der in diesem Befehl verwendet wird.
     */
    public PDFName getPatternName() {
        // Like the NaN check, this null check throws for a command with no pattern.
        if(patternName == null)
            throw new UnsupportedOperationException(
                    "patternName has no value");
        return patternName;
    }

    //-------------------
    /**
     * @inheritDoc
     */
    public void write(Writer wr)
            throws IOException {

        //write the colour components
        writeNonNaN(wr, c1);
        // The components are written in order and NaN entries are dropped, so 1 to 4 numbers reach
        // the output.
        writeNonNaN(wr, c2);
        writeNonNaN(wr, c3);
        writeNonNaN(wr, c4);

        //write arguments
        if (patternName != null) {
            // The pattern name follows the components and comes before the operator, as PDF
            // requires.
            patternName.write(wr);
            wr.write(" ");
        }
        super.write(wr);
    }

}
