/*
 * Page command "K" with four colour components held by CMYKCmd; the PDFNumber constructor casts
 * each value() to float, and equals and hashCode include name, so commands differing only in name
 * are unequal.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

public class KCmd extends CMYKCmd {

    //KONSTRUKTOREN

    public KCmd(float c, float m, float y, float k) {
        super(c, m, y, k);
        this.name = "K";
    }

    public KCmd(PDFNumber cyan, PDFNumber magenta, PDFNumber yellow,
                PDFNumber black) {
        super(cyan, magenta, yellow, black);
        this.name = "K";
    }

    //METHODEN



    //-------------------
    public void accept(Visitor v) {
        v.visit(this);
    }

}
