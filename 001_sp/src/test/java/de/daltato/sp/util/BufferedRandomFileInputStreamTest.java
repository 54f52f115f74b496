package de.daltato.sp.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import de.daltato.sp.Run;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class BufferedRandomFileInputStreamTest {

  @Test
  public void selfTestMatchesEverySeek() throws Exception {
    File scratch = new File("scratchfile.for.test");
    File copy = new File("scratchfile.for.test.copy");
    try {
      String out = Run.main(BufferedRandomFileInputStream.class);
      assertTrue(out, out.contains("Seeking worked at 200 positions."));
      assertTrue(out, out.contains("Copied file in "));
      assertArrayEquals(Files.readAllBytes(scratch.toPath()), Files.readAllBytes(copy.toPath()));
    } finally {
      scratch.delete();
      copy.delete();
    }
  }
}
