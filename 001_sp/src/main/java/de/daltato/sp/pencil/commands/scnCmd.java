/*
 * Builds the PDF scn operator, which sets the stroking color and can also name a pattern. Every
 * constructor ends in the five-argument form. Missing components become Float.NaN, a missing
 * pattern name becomes null, and PDFNumber arguments are converted to float through value().
 * ColorNameCmd stores the result, and serialization is inherited.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFName;
import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

public class scnCmd extends ColorNameCmd {

	public scnCmd(float c1) {
		this(c1, Float.NaN, Float.NaN, Float.NaN);
	}

	public scnCmd(float c1, float c2, float c3) {
		this(c1, c2, c3, Float.NaN);
	}
	
	public scnCmd(float c1, float c2, float c3, float c4) {
		// A null pattern name means the command sets a plain color with no pattern.
		this(c1, c2, c3, c4, null);
	}
	
	public scnCmd(float c1, float c2, float c3, PDFName patternName) {
		// With a pattern, the fourth slot stays NaN. For example, (1, 0, 0, /P1) fills c1 to c3
		// and leaves c4 empty.
		this(c1, c2, c3, Float.NaN, patternName);
	}
	
	public scnCmd(float c1, float c2, float c3, float c4, PDFName patternName) {
		super(c1, c2, c3, c4, patternName);
		name="scn";
	}
	
	public scnCmd(float c1, PDFName patternName) {
		this(c1, Float.NaN, Float.NaN, Float.NaN, patternName);
	}
	
	public scnCmd(PDFName patternName) {
		// A name alone, as PDF uses for a colored pattern, leaves all four components NaN.
		this(Float.NaN, Float.NaN, Float.NaN, Float.NaN, patternName);
	}
	
	public scnCmd(PDFNumber c1) {
		this((float)c1.value());
	}
	
	public scnCmd(PDFNumber c1, PDFName patternName) {
		this((float)c1.value(), Float.NaN, Float.NaN, Float.NaN, patternName);
	}
	
	public scnCmd(PDFNumber c1, PDFNumber c2, PDFNumber c3) {
		this((float)c1.value(), (float)c2.value(), (float)c3.value());
	}
	
	public scnCmd(PDFNumber c1, PDFNumber c2, PDFNumber c3, PDFName patternName) {
		this((float)c1.value(), (float)c2.value(), (float)c3.value(), Float.NaN, patternName);
	}
	
	public scnCmd(PDFNumber c1, PDFNumber c2, PDFNumber c3, PDFNumber c4) {
		this((float)c1.value(), (float)c2.value(), (float)c3.value(), (float)c4.value());
	}
	
	public scnCmd(PDFNumber c1, PDFNumber c2, PDFNumber c3, PDFNumber c4, PDFName patternName) {
		this((float)c1.value(), (float)c2.value(), (float)c3.value(), (float)c4.value(), patternName);
	}
	
	public void accept(Visitor v) {
		v.visit(this);
	}
}
