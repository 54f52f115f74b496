/*
 * Command "Tf" with a font name and a size. The secondary constructors feed the first one,
 * converting a String with PDFName.forString or narrowing a PDFNumber to float. write emits the
 * name, a space, the size as a PDFReal, a space, then PageCommand's write.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFName;
import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.paul.PDFReal;
import de.daltato.sp.pencil.PageCommand;
import de.daltato.sp.pencil.Visitor;

import java.io.IOException;
import java.io.Writer;

public class TfCmd extends PageCommand {

	PDFName fontName;
	/**
	 * Kept as a float, so a PDFNumber size is narrowed on the way in.
	 */
	float fontSize;
	
	public TfCmd(PDFName fontName, float fontSize) {
		this.name = "Tf";
		this.fontName = fontName;
		this.fontSize = fontSize;
	}
	public TfCmd(PDFName fontName, PDFNumber fontSize) {
		this(fontName, (float) fontSize.value());
	}
	public TfCmd(String fontName, float fontSize) {
		this(PDFName.forString(fontName), fontSize);
	}
	public void accept(Visitor v){
		v.visit(this);
	}
	
	public PDFName getFontName() {
		return fontName;
	}
	
	public float getFontSize() {
		return fontSize;
	}
	
	public void write(Writer wr) throws IOException {
		fontName.write(wr);
		wr.write(" ");
		(new PDFReal(fontSize)).write(wr);
		wr.write(" ");
		super.write(wr);
	}
}
