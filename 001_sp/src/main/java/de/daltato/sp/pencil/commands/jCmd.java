/*
 * Holds the line join style operand of the PDF j operator in NumCmd, where PDF defines 0 as miter,
 * 1 as round and 2 as bevel.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

public class jCmd extends NumCmd {
	
	public jCmd(float lineJoin) {
		super(lineJoin);
		name="j";
	}
	public jCmd(PDFNumber lineJoin){
		super(lineJoin);
		name="j";
	}


    public void accept(Visitor v) {
        v.visit(this);
    }

}
