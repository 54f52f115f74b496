/*
 * Holds an ordered list of PDFObject elements for the PDF array type. After parsing,
 * resolveReferences swaps PDFReference entries for the objects the parser loads and marks those
 * objects indirect. Before writing, getReferenced puts writer-supplied references in place of
 * non-direct elements, and removeReferences undoes this by putting each reference's content back.
 * Both walks mark the array visited on the writer first and only recurse into elements the writer
 * has not yet seen.
 */
package de.daltato.sp.paul;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * This class represents the PDF data type 'array' which is a collection of
 * PDFObject
 *
 */
public class PDFArray extends PDFReferenceContainer implements Cloneable {

    /**
     * Raw list whose entries are all treated as PDFObject; get and every walk cast them without
     * checking.
     */
    List content;
    /**
     * Set by resolveReferences so that resolution runs at most once per array.
     */
    boolean resolved;

    public PDFArray() {
        // standard size
        content = new ArrayList(5);
        resolved = false;
    }

    public PDFArray(PDFArray other) {
        // Gives the copy its own list, but both arrays hold the same element objects, so changing
        // an element is seen through both.
        content = new ArrayList(other.content);
        resolved = other.resolved;
        direct = other.direct;
    }

    public void add(int index, PDFObject obj) {
        content.add(index, obj);
    }

    public void add(PDFObject obj) {
        content.add(obj);
    }

    @Override
    protected Object clone() {
        return new PDFArray(this);
    }

    @Override
    protected boolean deepEquiv(PDFReferenceContainer obj, Map compared) {
        // Walks both lists in step. Container elements recurse through dfsEquiv with the shared
        // compared map, and all other elements use equiv.
        ListIterator myIter = content.listIterator();
        // The caller must pass a PDFArray; any other container makes this cast throw
        // ClassCastException.
        ListIterator otherIter = ((PDFArray) obj).content.listIterator();

        while (myIter.hasNext() && otherIter.hasNext()) {
            PDFObject myNext = (PDFObject) myIter.next();
            PDFObject otherNext = (PDFObject) otherIter.next();

            if (myNext instanceof PDFReferenceContainer) {
                if (!((PDFReferenceContainer) myNext).dfsEquiv(otherNext, compared)) {
                    return false;
                }
                continue;
            }

            if (!myNext.equiv(otherNext)) {
                return false;
            }
        }

        // The arrays match only if both iterators ran out together, so [1 2] against [1 2 3] is
        // false because the other side still has an element.
        return !(myIter.hasNext() || otherIter.hasNext());
    }

    public PDFObject get(int index) {
        return (PDFObject) content.get(index);
    }

    void getReferenced(PDFWriter writer) {
        ListIterator iter = content.listIterator();

        // Marking before the loop means an element that leads back to this array does not walk it
        // a second time.
        writer.markVisited(this);
        while (iter.hasNext()) {
            PDFObject current = (PDFObject) iter.next();

            if (!(current.isDirect())) {
                // Only the list slot changes; current is still the original object, so the
                // recursion below goes into the indirect object itself.
                iter.set(writer.getPDFRefFor(current));
            }

            if (!(writer.isVisited(current))) {
                current.getReferenced(writer);
            }
        }
    }

    public ListIterator listIterator() {
        // Read-only view, so set, add or remove through this iterator throw
        // UnsupportedOperationException.
        return Collections.unmodifiableList(content).listIterator();
    }

    public PDFObject remove(int index) {
        return (PDFObject) content.remove(index);
    }

    void removeReferences(PDFWriter writer) {
        ListIterator iter = content.listIterator();

        writer.markVisited(this);
        while (iter.hasNext()) {
            PDFObject current = (PDFObject) iter.next();

            if (current instanceof PDFReference) {
                current = ((PDFReference) current).getContent();
                iter.set(current);
            }

            if (!(writer.isVisited(current))) {
                current.removeReferences(writer);
            }
        }
    }

    void resolveReferences(PDFParser parser) throws ParseException, IOException {
        if (resolved) {
            return;
        }
        // Set before the loop, so a nested resolve that reaches this array again returns at once.
        resolved = true;
        int max = content.size();

        for (int i = 0; i < max; i++) {
            if (content.get(i) instanceof PDFReference) {
                PDFObject obj = parser.getObj((PDFReference) content.get(i));
                // A loaded object is flagged indirect, so a later getReferenced turns it back into
                // a reference.
                obj.setIndirect();
                content.set(i, obj);
            } else {
                parser.resolveObject((PDFObject) content.get(i));
            }
        }
    }

    public int size() {
        return content.size();
    }

    @Override
    public String toString() {
        return "Array of "
                + Integer.toString(content.size())
                + " elements\n";
    }

    @Override
    public void write(Writer out) throws IOException {
        ListIterator iter = content.listIterator();

        // Every element is followed by a space, so two elements 1 and 2 give "[ 1 2 ]" and an
        // empty array gives "[ ]".
        out.write('[');
        out.write(' ');
        while (iter.hasNext()) {
            PDFObject current = (PDFObject) iter.next();
            current.write(out);
            out.write(' ');
        }
        out.write(']');
    }
}
