/*
 * Models the PDF " text operator with its word spacing aw, character spacing ac and string. Parsed
 * PDF numbers and strings are converted to floats and a Java string before storage. write emits
 * the three operands, each followed by a space, and then calls PageCommand.write.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFNumber;
import de.daltato.sp.paul.PDFReal;
import de.daltato.sp.paul.PDFString;
import de.daltato.sp.paul.PDFTextString;
import de.daltato.sp.pencil.PageCommand;
import de.daltato.sp.pencil.Visitor;

import java.io.IOException;
import java.io.Writer;

public class dQuoteCmd extends PageCommand {
	
		float aw;
		float ac;
		PDFString text;
		
		public dQuoteCmd() {
			name="\"";
		}
		
		public dQuoteCmd(float aw, float ac, String text) {
			name="\"";
			this.aw=aw;
			this.ac=ac;
			this.text=new PDFTextString(text);
		}
		
		public dQuoteCmd(PDFNumber aw, PDFNumber ac, PDFString text) {
			// The text is rebuilt as a new PDFTextString from toString(), so the caller's
			// PDFString instance is not kept.
			this((float)aw.value(), (float)ac.value(), text.toString());
		}
	    
		public void accept(Visitor v) {
			v.visit(this);
	    }

		public float getAc() {
			return ac;
		}

		public float getAw() {
			return aw;
		}

		public PDFString getText() {
			return text;
		}

		public void write(Writer wr) throws IOException{
			(new PDFReal(aw)).write(wr);
			wr.write(" ");
			(new PDFReal(ac)).write(wr);
			wr.write(" ");
			text.write(wr);
			wr.write(" ");
			// This call comes last because PDF places operands before their operator.
			super.write(wr);		
		}
}
