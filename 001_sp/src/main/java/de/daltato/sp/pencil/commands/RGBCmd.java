/*
 * Holds an RGB colour operand for a page command as a java.awt.Color, whether it was built from
 * floats, PDFNumbers or a Color. write emits red, green and blue as 0..1 reals separated by
 * spaces, then calls PageCommand's write. Equality and hash combine the name set by the subclass
 * with the colour.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.paul.PDFReal;
import de.daltato.sp.pencil.PageCommand;

import java.awt.Color;
import java.io.IOException;
import java.io.Writer;

public abstract class RGBCmd extends PageCommand {

	Color argument;

	public RGBCmd(float r, float g, float b) {
		this.argument = new Color(r, g, b);
	}

	public RGBCmd(PDFNumber r, PDFNumber g, PDFNumber b) {
		// Each value is narrowed to float, and Color throws IllegalArgumentException for any
		// component outside 0..1.
		this.argument = new Color((float) r.value(), (float) g.value(),
				(float) b.value());
	}

	public RGBCmd(Color col) {
		this.argument = col;
	}

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof RGBCmd))
			return false;
		RGBCmd other = (RGBCmd) obj;
		if (this == other)
			return true;
		if (!this.name.equals(other.name))
			return false;
		return this.argument.equals(other.argument);
	}

	public Color getArgument() {
		return this.argument;
	}

	public int hashCode() {
		int result = this.name.hashCode();
		if (this.argument != null)
			result += this.argument.hashCode();
		return result;
	}

	public void write(Writer wr) throws IOException {
		// Channels are stored as 8 bits, so input is quantised: 0.5f is stored as 128 and written
		// as 128/255, about 0.502.
		PDFReal red = new PDFReal(argument.getRed() / 255.0);
		PDFReal blue = new PDFReal(argument.getBlue() / 255.0);
		PDFReal green = new PDFReal(argument.getGreen() / 255.0);
		red.write(wr);
		wr.write(" ");
		green.write(wr);
		wr.write(" ");
		blue.write(wr);
		wr.write(" ");
		super.write(wr);
	}
}
