/*
 * Keeps a binary PDF string as one char per byte in val. The one-argument constructor stores its
 * text unchanged, while the two-argument one decodes hex text through ASCIIHexDecodeInputFilter
 * and ignores the flag. write turns val back into ISO-8859-1 bytes, passes them through
 * ASCIIHexDecodeOutputFilter and puts the result between angle brackets.
 */
package de.daltato.sp.paul;

import de.daltato.sp.paul.filter.ASCIIHexDecodeInputFilter;
import de.daltato.sp.paul.filter.ASCIIHexDecodeOutputFilter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Writer;

/**
 * This class represents a binary PDF string. When created with the flag
 * constructor, the given hex string is decoded with an ASCIIHexDecodeInputFilter.
 *
 */
public class PDFBinString extends PDFString {

    String val;

    static final char OPENING_QUOTE = '<';
    static final char CLOSING_QUOTE = '>';

    public PDFBinString(String init) {
        val = init;
    }

    public PDFBinString(String init, Object flag) {
        // init.getBytes() uses the platform default charset to turn the hex text into bytes.
        ASCIIHexDecodeInputFilter readfilter = new ASCIIHexDecodeInputFilter(new ByteArrayInputStream(init.getBytes()));
        StringBuffer buf = new StringBuffer();
        int c;

        try {
            while ((c = readfilter.read()) != -1) {
                // Each byte read is stored as a char from 0 to 255, which the ISO-8859-1 step in
                // write maps back to the same byte.
                buf.append((char) c);
            }
        } catch (IOException e) {
            // The read failure is rethrown as an unchecked IllegalArgumentException, so callers of
            // this constructor see no IOException.
            throw new IllegalArgumentException("Error decoding HexString with ASCIIHexDecodeInputFilter: " + e.toString());
        }

        val = buf.toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Only the stored text counts, so two strings built from equal bytes are equal.
        return ((obj instanceof PDFBinString) && (val.equals(((PDFBinString) obj).val)));
    }

    @Override
    public int hashCode() {
        return val.hashCode();
    }

    @Override
    public String toString() {
        return val;
    }

    @Override
    public void write(Writer out) throws IOException {
        out.write(OPENING_QUOTE);
        ByteArrayOutputStream bufStream = new ByteArrayOutputStream();
        new ASCIIHexDecodeOutputFilter(bufStream).write(val.getBytes("ISO-8859-1"));

        out.write(bufStream.toString());

        out.write(CLOSING_QUOTE);
    }
}
