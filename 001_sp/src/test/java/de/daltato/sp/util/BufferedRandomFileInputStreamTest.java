/*
 * Tests a random-access buffered file input stream in two ways: by running its own main routine
 * through Run and checking the printed seek and copy results, and by seeking past the end of a
 * small file and back.
 */
package de.daltato.sp.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.daltato.sp.Run;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class BufferedRandomFileInputStreamTest {

  @Test
  public void selfTestMatchesEverySeek() throws Exception {
    // Both files are removed in the finally block, so they are deleted even when an assertion
    // fails.
    File scratch = new File("scratchfile.for.test");
    File copy = new File("scratchfile.for.test.copy");
    try {
      String out = Run.main(BufferedRandomFileInputStream.class);
      assertTrue(out, out.contains("Seeking worked at 200 positions."));
      assertTrue(out, out.contains("Copied file in "));
      // The copy must match the scratch file byte for byte.
      assertArrayEquals(Files.readAllBytes(scratch.toPath()), Files.readAllBytes(copy.toPath()));
    } finally {
      scratch.delete();
      copy.delete();
    }
  }

  @Test
  public void seekPastTheEndReadsNothing() throws Exception {
    File file = File.createTempFile("brfis", null);
    try {
      Files.write(file.toPath(), new byte[] {0, 1, 2, 3});
      BufferedRandomFileInputStream in = new BufferedRandomFileInputStream(file);
      // This is three times 8192 bytes past the end of a 4-byte file, so read must return -1
      // instead of failing.
      in.seek(4 + 3 * 8192);
      assertEquals(-1, in.read());
      in.seek(3);
      // Each byte in the file equals its index, so seeking back to 3 must return 3.
      assertEquals(3, in.read());
      in.close();
    } finally {
      file.delete();
    }
  }
}
