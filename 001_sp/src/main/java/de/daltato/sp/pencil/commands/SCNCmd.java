/*
 * Colour command "SCN" like SC but with an optional pattern name. Every constructor ends in the
 * five-argument one, which hands four component slots and the pattern name to ColorNameCmd. A
 * missing component becomes Float.NaN and a missing pattern becomes null. There is no write
 * override here, so ColorNameCmd decides the output.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFName;
import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.pencil.Visitor;

public class SCNCmd extends ColorNameCmd {

	public SCNCmd(float c1) {
		this(c1, Float.NaN, Float.NaN, Float.NaN);
	}
	
	public SCNCmd(float c1, float c2, float c3) {
		this(c1, c2, c3, Float.NaN);
	}
	
	public SCNCmd(float c1, float c2, float c3, float c4) {
		// Components-only form: patternName is null.
		this(c1, c2, c3, c4, null);
	}
	
	public SCNCmd(float c1, float c2, float c3, float c4, PDFName patternName) {
		super(c1, c2, c3, c4, patternName);
		name = "SCN";
	}
	
	public SCNCmd(float c1, float c2, float c3, PDFName patternName) {
		this(c1, c2, c3, Float.NaN, patternName);
	}

	public SCNCmd(float c1, PDFName patternName) {
		this(c1, Float.NaN, Float.NaN, Float.NaN, patternName);
	}
	
	/**
	 * Pattern-only form: all four component slots are NaN.
	 */
	public SCNCmd(PDFName patternName) {
		this(Float.NaN, Float.NaN, Float.NaN, Float.NaN, patternName);
	}

	public SCNCmd(PDFNumber c1) {
		this((float) c1.value());
	}

	/**
	 * PDFNumber forms narrow each value to float before delegating, so SCNCmd(n, p) becomes
	 * SCNCmd(n.value(), NaN, NaN, NaN, p).
	 */
	public SCNCmd(PDFNumber c1, PDFName patternName) {
		this((float) c1.value(), Float.NaN, Float.NaN, Float.NaN, patternName);
	}

	public SCNCmd(PDFNumber c1, PDFNumber c2, PDFNumber c3) {
		this((float) c1.value(), (float) c2.value(), (float) c3.value());
	}

	public SCNCmd(PDFNumber c1, PDFNumber c2, PDFNumber c3, PDFName patternName) {
		this((float) c1.value(), (float) c2.value(), (float) c3.value(),
				Float.NaN, patternName);
	}

	public SCNCmd(PDFNumber c1, PDFNumber c2, PDFNumber c3, PDFNumber c4) {
		this((float) c1.value(), (float) c2.value(), (float) c3.value(),
				(float) c4.value());
	}

	public SCNCmd(PDFNumber c1, PDFNumber c2, PDFNumber c3, PDFNumber c4,
			PDFName patternName) {
		this((float) c1.value(), (float) c2.value(), (float) c3.value(),
				(float) c4.value(), patternName);
	}


	public void accept(Visitor v){
		v.visit(this);
	}
}
