package de.daltato.sp.paul;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This abstract superclass collects all non-scalars
 * that can contain references to other objects.
 * The functionality for resolving the references is defined
 * here, too.
 */

public abstract class PDFReferenceContainer extends PDFObject
{

	/**
	 * Checks recursively if the contents are equivalent to obj's contents, whereby
	 * obj must be of the same class as the instance.
	 * @param obj
	 * @param compared
	 *            the pairs of objects already compared.
	 * @return true if the current instance's data chain is equivalent to the one of <code>obj</code>.
	 */
	abstract protected boolean deepEquiv(PDFReferenceContainer obj, Map compared);


	/**
	 * Compares the data reached from this object and obj.
	 *
	 * This works in a depth-first manner, traversing
	 * the data structure and remembering the pairs already compared,
	 * so that cyclic structures terminate.
	 */
	protected boolean dfsEquiv(Object obj, Map compared)
	{

		// Class check first, so deepEquiv may cast obj to its own class.
		if (!this.getClass().isInstance(obj))
			return false;
		// Maps each visited object to the objects it has been compared with, which makes revisits
		// in cycles answer true.
		List others = (List) compared.get(this);
		if (others == null)
		// this object not touched before.
		{
			others = new ArrayList(5);
			compared.put(this, others);
		} else if (others.contains(obj))
		// already compared with this object before.
			return true;
		// Recorded before descending, so a cycle back to this pair stops instead of recursing.
		others.add(obj);
		return this.deepEquiv((PDFReferenceContainer) obj, compared);
	}

	/** Deep but guaranteed terminating content comparison. */
	public boolean equiv(Object obj)
	{
		return this.dfsEquiv(obj, new HashMap());
	}


	abstract void resolveReferences(PDFParser p)
	throws IOException, ParseException;

}
