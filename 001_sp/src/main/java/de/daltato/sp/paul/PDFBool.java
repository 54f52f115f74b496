/*
 * Wraps one boolean, compares and hashes by that value and writes it as the keyword true or false.
 */
package de.daltato.sp.paul;

import java.io.IOException;
import java.io.Writer;

/**
 * This class represents a PDF bool object.
 *
 */

public class PDFBool extends PDFObject {

    boolean val;

    public PDFBool(boolean init) {
        val = init;
    }

    public boolean booleanValue() {
        return val;
    }

    public boolean equals(Object obj) {
        return ((obj instanceof PDFBool)
                && (val == ((PDFBool) obj).val));
    }

    public int hashCode() {
        // The same two constants that Boolean.hashCode uses.
        return ((val) ? (1231) : (1237));
    }

    public String toString() {
        return (val) ? ("true") : ("false");
    }

    public void write(Writer out) throws IOException {
        out.write(toString());
    }
}
