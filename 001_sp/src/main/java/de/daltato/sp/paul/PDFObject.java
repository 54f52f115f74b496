package de.daltato.sp.paul;

import java.io.IOException;
import java.io.Writer;

/**
 * The abstract superclass of the whole PDF object hierarchy.
 *
 * Every PDF object can be output by a write() method which writes the object
 * literally to a Writer.<br>
 * Indirect objects are referenced through the PDFReference class.
 * The pdf "null" object exists exactly once in memory.
 */
public abstract class PDFObject
{
	/**
	 * Objects start direct; PDFStream switches itself to indirect in its constructor.
	 */
	boolean direct = true;

	/**
	 * The pdf "null" object.
	 */
	public static final PDFNull NULL = new PDFNull();


	/** Returns true if objects are the same or of same mathematical value.
	 * <b>This method might be expensive for big structures like streams!</b>
	 *
	 * This default implementation simply checks for equals();
	 * such behavior may be re-defined by subclasses
	 *
	 * @param obj
	 *            Object to check equivalence. If obj is not a PDFObject,
	 *            equiv() yields false.
	 */
	public boolean equiv(Object obj)
	{
		// Subclasses with nested content override this for a deep comparison.
		return equals(obj);
	}

	/**
	 * Traverses object and all the objects it references, and calls
	 * markVisited() of the PDFWriter.
	 *
	 * PDFReference overrides this method with an empty method so that traversal is stopped
	 * at borders.
	 */
	void getReferenced(PDFWriter writer)
	{
		// Scalars only mark themselves; containers override this to descend into their children.
		writer.markVisited(this);
	}

	/**
	 * Returns true if this object is a direct object.
	 */
	public boolean isDirect()
	{
		return this.direct;
	}

	/**
	 * Generally notifies the object to remove all references to other objects.
	 * Does nothing by default; overridden by containers for recursive traversal.
	 */
	void removeReferences(PDFWriter writer)
	{
	}


	/**
	 * Sets the object as direct object.
	 * No checks are performed, and indirect references are not deleted.
	 */
	public void setDirect()
	{
		this.direct = true;
	}

	/**
	 * Sets the object as indirect object.
	 * No checks are performed, and indirect references are not deleted.
	 */
	public void setIndirect()
	{
		this.direct = false;
	}

	/**
	 * Writes the PDF representation of this object.
	 */
	abstract public void write(Writer out) throws IOException;
}
