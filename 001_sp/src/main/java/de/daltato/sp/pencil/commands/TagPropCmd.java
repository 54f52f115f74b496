/*
 * Base for commands with a name tag and a property operand, which may be any PDFObject. write
 * emits the tag, a space, the properties, a space, then PageCommand's write.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.paul.PDFDictionary;
import de.daltato.sp.paul.PDFName;
import de.daltato.sp.paul.PDFObject;
import de.daltato.sp.pencil.PageCommand;

import java.io.IOException;
import java.io.Writer;

public abstract class TagPropCmd extends PageCommand {

	PDFName tag;
	
	PDFObject props;
	
	public TagPropCmd(PDFName tag, PDFObject props) {
		this.tag = tag;
		this.props = props;
	}
	
	public TagPropCmd(String tag, PDFDictionary props) {
		this(PDFName.forString(tag), props);
	}
	
	/**
	 * Both strings become PDFNames through PDFName.forString, so props here is a name, not a
	 * dictionary.
	 */
	public TagPropCmd(String tag, String props) {
		this(PDFName.forString(tag), PDFName.forString(props));
	}
	
	public PDFObject getProps() {
		return props;
	}
	
	public PDFName getTag() {
		return tag;
	}
	
	public void write(Writer wr) throws IOException {
		tag.write(wr);
		wr.write(" ");
		props.write(wr);
		wr.write(" ");
		super.write(wr);
	}
	
	
}
