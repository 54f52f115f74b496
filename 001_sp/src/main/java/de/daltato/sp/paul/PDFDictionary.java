/*
 * Maps PDFName keys to PDFObject values, with String overloads that go through PDFName.forString.
 * It resolves, adds references and removes references the same way PDFArray does, but across
 * entries. The two writer walks require every key to be direct. Only the PDFName overloads reject
 * a null key or value.
 */
package de.daltato.sp.paul;

import de.daltato.sp.util.ArrayMap;

import java.io.IOException;
import java.io.Writer;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This class represents a PDF dictionary. Basically this is a map with
 * a PDFName as key and a PDFObject as value.
 *
 */
public class PDFDictionary extends PDFReferenceContainer implements Cloneable {

    Map content;
    boolean resolved;

    public PDFDictionary() {
        // resolved is left false, so a new dictionary is resolved on its first resolveReferences
        // call.
        content = new ArrayMap(3);
    }

    public PDFDictionary(PDFDictionary dict) {
        // The resolved and direct flags are copied, so a copy of a resolved dictionary does not
        // resolve again.
        content = new ArrayMap(dict.content);
        resolved = dict.resolved;
        direct = dict.direct;
    }

    @Override
    protected Object clone() {
        return new PDFDictionary(this);
    }

    public boolean containsKey(PDFName key) {
        // Only the PDFName overloads check for null; the String overloads pass the result of
        // PDFName.forString straight through.
        if (key == null) {
            throw new NullPointerException("key of a PDFDictionary may not be null");
        }

        return (content.containsKey(key));
    }

    public boolean containsKey(String key) {
        return (content.containsKey(PDFName.forString(key)));
    }

    protected boolean deepEquiv(PDFReferenceContainer obj, Map compared) {
        Map otherContent = ((PDFDictionary) obj).content;

        // With equal sizes, finding every own key in the other map proves both maps have the same
        // key set.
        if (content.size() != otherContent.size()) {
            return false;
        }

        Iterator myKeyIter = content.keySet().iterator();

        while (myKeyIter.hasNext()) {
            PDFName myKey = (PDFName) myKeyIter.next();
            PDFObject myValue = (PDFObject) content.get(myKey);
            PDFObject otherValue = (PDFObject) otherContent.get(myKey);

            // put rejects null values, so a null here means the other dictionary has no such key.
            if (otherValue == null) {
                return false;
            }

            if (myValue instanceof PDFReferenceContainer) {
                if (!((PDFReferenceContainer) myValue).dfsEquiv(otherValue, compared)) {
                    return false;
                }
                continue;
            }

            if (!myValue.equiv(otherValue)) {
                return false;
            }
        }
        return true;
    }

    public PDFObject get(PDFName id) {
        if (id == null) {
            throw new NullPointerException("id of a PDFDictionary may not be null");
        }

        return (PDFObject) content.get(id);
    }

    public PDFObject get(String id) {
        return (PDFObject) content.get(PDFName.forString(id));
    }

    void getReferenced(PDFWriter writer) {
        Iterator iter;
        iter = content.keySet().iterator();
        writer.markVisited(this);

        while (iter.hasNext()) {
            PDFName key = (PDFName) iter.next();

            // A key that is not direct makes the whole walk fail with a RuntimeException.
            if (!key.isDirect()) {
                throw new RuntimeException("Indirect key object found in dictionary.");
            }

            PDFObject value = get(key);

            if (!(value.isDirect())) {
                // This only replaces the value of a key that is already present, so the key set
                // being iterated keeps its size.
                put(key, writer.getPDFRefFor(value));
            }

            if (!(writer.isVisited(value))) {
                // The recursion uses the original value, not the new reference, so the walk goes
                // into the indirect object.
                value.getReferenced(writer);
            }
        }
    }

    public Iterator iterator() {
        // Read-only view; calling remove on this iterator throws UnsupportedOperationException.
        return Collections.unmodifiableMap(content).keySet().iterator();
    }

    public void put(PDFName id, PDFObject val) {
        if (id == null) {
            throw new NullPointerException("id of a PDFDictionary may not be null");
        }

        if (val == null) {
            // The message names the offending key, for example "(id=/Type)" when the key is
            // written like that.
            throw new NullPointerException(new StringBuffer("val of a PDFDictionary may not be null(id=").append(id.toString()).append(")").toString());
        }

        content.put(id, val);
    }

    public void put(String id, PDFObject val) {
        put(PDFName.forString(id), val);
    }

    public void remove(PDFName key) {
        if (key == null) {
            throw new NullPointerException("key of a PDFDictionary may not be null");
        }

        content.remove(key);
    }

    public void remove(String key) {
        content.remove(PDFName.forString(key));
    }

    void removeReferences(PDFWriter writer) {
        Iterator iter;
        iter = content.keySet().iterator();
        writer.markVisited(this);

        while (iter.hasNext()) {
            PDFName key = (PDFName) iter.next();

            if (!key.isDirect()) {
                throw new RuntimeException("Indirect key object found in dictionary.");
            }

            PDFObject value = get(key);

            if (value instanceof PDFReference) {
                value = ((PDFReference) value).getContent();
                // The loaded content is put back for the same key, so the key set stays the same
                // during iteration.
                put(key, value);
            }

            if (!(writer.isVisited(value))) {
                value.removeReferences(writer);
            }
        }
    }

    public void resolveReferences(PDFParser parser) throws ParseException, IOException {
        if (resolved) {
            return;
        }

        // Set before the loop, so a nested resolve that reaches this dictionary again returns at
        // once.
        resolved = true;
        Set entries = content.entrySet();
        Iterator i = entries.iterator();

        while (i.hasNext()) {
            Map.Entry current = (Map.Entry) i.next();

            if (current.getValue() instanceof PDFReference) {
                PDFObject obj = parser.getObj((PDFReference) current.getValue());
                // A loaded object is flagged indirect, so a later getReferenced turns it back into
                // a reference.
                obj.setIndirect();
                content.put(current.getKey(), obj);
            } else {
                parser.resolveObject((PDFObject) current.getValue());
            }
        }
    }

    public int size() {
        return content.size();
    }

    @Override
    public String toString() {
        return "PDFDictionary wit KeySet: " + content.keySet().toString();
    }

    public void write(Writer out) throws IOException {
        Iterator iter = content.keySet().iterator();

        // Each entry is written as key, space, value and newline, between "<<\n" and ">>".
        out.write("<<\n");
        while (iter.hasNext()) {
            PDFName key = (PDFName) iter.next();
            PDFObject value = get(key);

            key.write(out);
            out.write(' ');
            value.write(out);
            out.write('\n');
        }

        out.write(">>");
    }
}
