package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFName;
import de.daltato.sp.paul.PDFObject;
import de.daltato.sp.pencil.PageCommand;
import de.daltato.sp.pencil.Visitor;
import de.daltato.sp.util.VerbatimOutputStreamWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;

/**
 * Inline image: BI, key and value pairs, ID, raw data, then EI.
 */
public class inlImCmd extends PageCommand {
	// The inline Image may look like this:
	// BI
	// /W 17 /H 17 /CS /RGB /BPC 8 /D [<ff0000> <00ff00> <0000ff>] /F [/AHx
	// /DCT /Fl]
	// ID
	// ... binary data ... 
	// EI
	
	Map map;
	byte[] data;

	/**
	 * Every map key must be a PDFName and every value a PDFObject, or write throws
	 * ClassCastException.
	 */
	public inlImCmd(Map map, byte[] data) {
		this.map = map;
		this.data = data;
	}

	
	public void accept(Visitor v) {
		v.visit(this);
	}

	public byte[] getData() {
		return data;
	}

	public Map getMap() {
		return map;
	}

	/**
	 * Entries come out in the map's own iteration order, one pair per line.
	 */
	public void write(Writer wr) throws IOException {
		wr.write("BI\n");
		Iterator i = map.keySet().iterator();
		while (i.hasNext()) {
			PDFName curr = (PDFName) i.next();
			 curr.write(wr);
			wr.write(" ");
			((PDFObject)map.get(curr)).write(wr);
			wr.write("\n");
		}
		wr.write("ID\n");
		// binary data is written byte by byte, unless the writer can take raw bytes
		 if(!(wr instanceof VerbatimOutputStreamWriter))
		 	for(int e=0;e<data.length;e++)
		 		wr.write(data[e] & 0xff);
		 else
		 	((VerbatimOutputStreamWriter)wr).write(data);
		// The newline before EI keeps the operator apart from the last data byte.
		wr.write("\nEI\n");

	}
}
