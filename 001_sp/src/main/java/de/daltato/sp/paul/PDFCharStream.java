package de.daltato.sp.paul;

import de.daltato.sp.util.BufferedRandomFileInputStream;

import java.io.EOFException;
import java.io.IOException;

/**
 * This class is used to read the bytes of the wrapped input as characters.
 * This class is NOT buffered, meaning that the wrapped input is not buffered by calling
 * this streams readers. Buffering has to be done in the wrapped input.
 * Note that by "Character" a single byte is always meant.
 *
 */
class PDFCharStream implements CharStream {
    BufferedRandomFileInputStream input;

    /**
     * Stays -1 until BeginToken records a start offset.
     */
    long tokenBegin = -1L;

    // under no circumstances should this buffer be forced to exponential growth
    private static char[] buffer = new char[128];

    public PDFCharStream(BufferedRandomFileInputStream in) {
        input = in;
    }

    /**
     * Method descended from interface CharStream.
     */
    public char BeginToken()
            throws IOException {
        // Records the byte offset where the token starts; GetImage later rereads from here.
        tokenBegin = input.getFilePointer();

        return readChar();
    }

    /**
     * Method descended from interface CharStream.
     */
    public void Done() {
    }

    /**
     * Method descended from interface CharStream.
     */
    public String GetImage() {
        try {
            // The token text is not kept while reading. It is reread from the file between
            // tokenBegin and the current position, and the loop leaves the pointer where it was.
            int len = (int) (input.getFilePointer() - tokenBegin);

            if (len > buffer.length) {
                // Grows to len plus the old size, e.g. a 200-byte token on a 128-char buffer gives
                // 328. The buffer is static, so all instances share it.
                buffer = new char[len + buffer.length];
            }

            input.seek(tokenBegin);

            for (int i = 0; i < len; i++) {
                buffer[i] = readChar();
            }

            return new String(buffer, 0, len);
        } catch (IOException ioe) {
            throw new RuntimeException("readFully failed: "
                    + ioe.getMessage());
        }
    }

    /**
     * Method descended from interface CharStream.
     */
    public char[] GetSuffix(int len) {
        try {
            char[] buffer = new char[len];

            // Rereads the last len bytes; afterwards the pointer is back where it started.
            input.seek(input.getFilePointer() - len);

            for (int i = 0; i < len; i++) {
                buffer[i] = readChar();
            }

            return buffer;
        } catch (IOException ioe) {
            throw new RuntimeException("readFully failed: "
                    + ioe.getMessage());
        }
    }

    /**
     * Method descended from interface CharStream.
     */
    public void backup(int amount) {
        try {
            // Steps the pointer back so the next readChar returns those bytes again.
            input.seek(input.getFilePointer() - amount);
        } catch (IOException ioe) {
            throw new RuntimeException("backup failed: "
                    + ioe.getMessage());
        }
    }

    public int getBeginColumn() {
        // Positions are reported as byte offsets cast to int; line numbers are always 0.
        return (int) tokenBegin;
    }

    /**
     * Method descended from interface CharStream.
     */
    public int getBeginLine() {
        return 0;
    }

    /**
     * Method descended from interface CharStream.
     */
    public int getColumn() {
        return 0;
    }

    /**
     * Method descended from interface CharStream.
     */
    public int getEndColumn() {
        return (int) input.getFilePointer();
    }

    /**
     * Method descended from interface CharStream.
     */
    public int getEndLine() {
        return 0;
    }

    /**
     * This method returns the current byte position in the inputstream.
     */
    public final long getFilePointer() {
        return input.getFilePointer();
    }

    /**
     * Method descended from interface CharStream.
     */
    public int getLine() {
        return 0;
    }

    /**
     * This method reads a single byte from the input and returns it as a character;
     * the end of the input throws an EOFException.
     */
    public char readChar() throws IOException {
        int c = input.read();
        if (c < 0)
            throw new EOFException("end of input");
        return (char) c;
    }

    /**
     * This method reads buffer.length bytes from the input into the specified buffer;
     */
    public void readFully(byte[] buffer) throws IOException {
        int toRead = buffer.length;
        int offset = 0;
        int amount;

        // Loops until one read returns exactly the remaining count. Shorter reads advance offset
        // and shrink toRead, and a negative result means the input ended early.
        while ((amount = input.read(buffer, offset, toRead)) != toRead) {
            if (amount < 0)
                throw new EOFException("end of input after " + offset + " bytes");
            offset += amount;
            toRead -= amount;
        }
    }

    /**
     * This method sets the current position of the file pointer to the
     * given position.
     */
    public final void seek(long pos) throws IOException {
        input.seek(pos);
    }
}
