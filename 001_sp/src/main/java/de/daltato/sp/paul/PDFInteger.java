package de.daltato.sp.paul;

import java.io.IOException;
import java.io.Writer;

/**
 * This class represents a PDF integer.
 * The implementation caches all integers of a certain range and
 * hands out the indexed value on request. Handing out a cached value
 * only takes as long as reading that value from the cache.
 *
 */
public class PDFInteger extends PDFNumber {

    int val;

    /*
     * This two constants define the range of the cache.
     */
    private static final int NUM_ENTRIES = 1301;
    /**
     * The cache covers -300 to 1000 inclusive: 1301 entries starting at -300.
     */
    private static final int OFFSET = -300;

    /*
     * This array caches all integers of a certain range.
     */
    private static PDFInteger[] intCache = new PDFInteger[NUM_ENTRIES];


    // intialize the integer cache
    static {
        // The index is the value minus OFFSET, e.g. 0 sits at 300, -300 at 0 and 1000 at 1300.
        for (int i = OFFSET; i < (NUM_ENTRIES + OFFSET); i++)
            intCache[i - OFFSET] = new PDFInteger(i);
    }


    /**
     * Private, so every instance comes from forInt or the cache.
     */
    private PDFInteger(int init) {
        val = init;
    }

    public boolean equals(Object obj) {
        return ((obj instanceof PDFInteger)
                && (val == ((PDFInteger) obj).val));
    }

    /*
     * Factory method; returns the cached value of the given integer for
     * numbers in the defined range, otherwise create a new one.
     */
    public static PDFInteger forInt(int init) {
        if (init < (NUM_ENTRIES + OFFSET) && init >= OFFSET)
            return intCache[init - OFFSET];
        // Values outside the range get a new object on each call, so compare them with equals, not
        // ==.
        return new PDFInteger(init);
    }

    public int hashCode() {
        return val;
    }

    public int intValue() {
        return val;
    }

    public String toString() {
        return Integer.toString(val);
    }

    public double value() {
        return val;
    }

    public void write(Writer out) throws IOException {
        out.write(toString());
    }
}
