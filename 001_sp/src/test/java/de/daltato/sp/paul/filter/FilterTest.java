package de.daltato.sp.paul.filter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import de.daltato.sp.paul.PDFName;
import de.daltato.sp.paul.PDFObject;
import de.daltato.sp.paul.PDFStreamException;
import de.daltato.sp.paul.StreamFilterFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Random;

import org.junit.Test;

public class FilterTest {

  static byte[] encode(String filter, byte[] data) throws IOException {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // No decode parameters are passed, so each filter runs with what it does when /DecodeParms is
    // absent.
    OutputStream out = StreamFilterFactory.createOutputFilter(buf, PDFName.forString(filter), PDFObject.NULL);
    out.write(data);
    // The expected encodings end in markers such as ">" and "~>", so the stream is closed before
    // the buffer is read.
    out.close();
    return buf.toByteArray();
  }

  static byte[] decode(String filter, byte[] data) throws IOException {
    return StreamFilterFactory.createInputFilter(new ByteArrayInputStream(data),
        PDFName.forString(filter), PDFObject.NULL).readAllBytes();
  }

  static byte[] bytes(String s) {
    // ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so test strings give their
    // bytes unchanged.
    return s.getBytes(StandardCharsets.ISO_8859_1);
  }

  /** All byte values, a run, and random data long enough to fill an LZW table twice. */
  static byte[] sample() {
    // Bytes 0 to 255 come first, then zeros up to index 4999 as a run, then 15000 random bytes.
    byte[] data = new byte[20000];
    for (int i = 0; i < 256; i++) {
      data[i] = (byte) i;
    }
    byte[] noise = new byte[15000];
    // A fixed seed keeps the random part the same on every run.
    new Random(1).nextBytes(noise);
    System.arraycopy(noise, 0, data, 5000, noise.length);
    return data;
  }

  @Test
  public void everyFilterRoundTrips() throws IOException {
    byte[] data = sample();
    for (String filter : new String[] {"ASCIIHexDecode", "ASCII85Decode", "LZWDecode", "RunLengthDecode", "FlateDecode"}) {
      assertArrayEquals(filter, data, decode(filter, encode(filter, data)));
      // An empty input must also give a stream that decodes to nothing.
      assertArrayEquals(filter, new byte[0], decode(filter, encode(filter, new byte[0])));
    }
  }

  @Test
  public void asciiHex() throws IOException {
    // Lower-case hex digits, with ">" as the end marker.
    assertEquals("00ff80>", new String(encode("ASCIIHexDecode", new byte[] {0, -1, -128}), StandardCharsets.ISO_8859_1));
    // white space is skipped, a last single digit is followed by 0
    assertArrayEquals(new byte[] {0x48, 0x6c, (byte) 0xf0}, decode("ASCIIHexDecode", bytes(" 4 8\n6C\tf>41")));
  }

  @Test
  public void ascii85() throws IOException {
    // four zero bytes are "z", a last group of n bytes gives n+1 characters
    assertEquals("z5l~>", new String(encode("ASCII85Decode", new byte[] {0, 0, 0, 0, 0x41}), StandardCharsets.ISO_8859_1));
    assertArrayEquals(new byte[] {0, 0, 0, 0, 0x41}, decode("ASCII85Decode", bytes("z\n5 l~>")));
    // A full group of four 0xff bytes gives five characters.
    assertArrayEquals(new byte[] {(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff}, decode("ASCII85Decode", bytes("s8W-!~>")));
  }

  @Test
  public void lzw() throws IOException {
    // the example of the PDF reference: codes 256 45 258 258 65 259 66 257 in 9 bits
    byte[] example = {(byte) 0x80, 0x0b, 0x60, 0x50, 0x22, 0x0c, 0x0c, (byte) 0x85, 0x01};
    assertArrayEquals(example, encode("LZWDecode", bytes("-----A---B")));
    assertArrayEquals(bytes("-----A---B"), decode("LZWDecode", example));
    // a sequence whose neighbouring pairs all differ gives one code a byte, so the widths
    // can be counted: 9 bits up to table size 510, then 10, 11 and 12, and a clear code at 4096
    byte[] data = new byte[5000];
    for (int a = 0, i = 0; i < data.length; a++) {
      for (int b = a + 1; b < 256 && i < data.length; b++) {
        data[i++] = (byte) a;
        if (i < data.length) {
          data[i++] = (byte) b;
        }
      }
    }
    byte[] encoded = encode("LZWDecode", data);
    // 5000 codes in all, 3838 before the clear code and 1162 after, plus the leading clear code
    // and the 11-bit EOD: 55040 bits, exactly 6880 bytes.
    int bits = 9 + (254 * 9 + 512 * 10 + 1024 * 11 + 2048 * 12) + 12 + (254 * 9 + 512 * 10 + 396 * 11) + 11;
    assertEquals(bits / 8, encoded.length);
    assertArrayEquals(data, decode("LZWDecode", encoded));
  }

  @Test
  public void runLength() throws IOException {
    byte[] data = new byte[400];
    for (int i = 200; i < 400; i++) {
      // Alternating 0x80 and 0xff never repeats, so it can only be written as literals.
      data[i] = (byte) (i % 2 == 0 ? 0x80 : 0xff);
    }
    byte[] encoded = encode("RunLengthDecode", data);
    // a run of 128, a run of 72, literals of 128 and 72 bytes, the end marker
    assertEquals(2 + 2 + 129 + 73 + 1, encoded.length);
    assertEquals(129, encoded[0] & 0xff);
    // A repeat of n bytes has the length byte 257 - n: 185 for the 72 zeros.
    assertEquals(257 - 72, encoded[2] & 0xff);
    // A literal of n bytes has the length byte n - 1.
    assertEquals(127, encoded[4] & 0xff);
    assertEquals(128, encoded[encoded.length - 1] & 0xff);
    assertArrayEquals(data, decode("RunLengthDecode", encoded));
  }

  @Test(expected = PDFStreamException.class)
  public void imageCodecsAreNotApplied() {
    StreamFilterFactory.createInputFilter(new ByteArrayInputStream(new byte[0]), PDFName.DCTDECODE, PDFObject.NULL);
  }
}
