/*
 * Runs the distributor's Main on small group and student files written to a temporary folder. Each
 * test captures standard output and compares the printed lines as a set, so their order does not
 * matter.
 */
package de.daltato.sp.distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Writes the text to a new file in the rule's temporary folder and returns its path, which is
   * passed to Main as an argument.
   */
  private String file(String name, String text) throws Exception {
    File f = tmp.newFile(name);
    FileWriter w = new FileWriter(f);
    w.write(text);
    w.close();
    return f.getPath();
  }

  /**
   * Swaps System.out for an in-memory stream while Main runs and restores it in finally, so later
   * output is not lost even if Main throws.
   */
  private String run(String... args) throws Throwable {
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buf, true));
    try {
      Main.main(args);
    } finally {
      System.setOut(out);
    }
    return buf.toString();
  }

  /** Gruppe A can only keep its first choice if Gruppe B moves to its second. */
  @Test
  public void distributesByWishes() throws Throwable {
    String groups = file("groups", "G1 2\nG2 2\n");
    String students = file("students", "B 3 4\nG1 G2\n\nA 1 2\nG1\n\n");
    // \R splits on any line break, and trim removes the trailing newline so no empty element ends
    // up in the set.
    Set lines = new HashSet(Arrays.asList(run("-q", groups, students).trim().split("\\R")));
    assertEquals(new HashSet(Arrays.asList("1 G1 1", "2 G1 1", "3 G2 2", "4 G2 2")), lines);
  }

  /** At depth 1 Gruppe A takes G1 first, so Gruppe B must go on to its second choice. */
  @Test
  public void depthLimitLeavesNobodyOut() throws Throwable {
    String groups = file("groups", "G1 2\nG2 2\nG3 1\n");
    String students = file("students", "B 3 4\nG1 G2\n\nA 1 2\nG1\n\nC 5\nG3\n\n");
    Set lines;
    try {
      lines = new HashSet(Arrays.asList(run("-q", "-d", "1", groups, students).trim().split("\\R")));
    } finally {
      // opt_maxdepth is static, so it is set back to 5 here or later tests in the same JVM would
      // run with depth 1.
      Main.opt_maxdepth = 5;
    }
    assertEquals(new HashSet(Arrays.asList("1 G1 1", "2 G1 1", "3 G2 2", "4 G2 2", "5 G3 1")), lines);
  }

  @Test
  public void badDepthPrintsHelp() throws Throwable {
    String groups = file("groups", "G1 2\n");
    String students = file("students", "A 1\nG1\n\n");
    // The depth "x" is not a number, so help text is printed and no assignment line appears.
    String out = run("-d", "x", groups, students);
    assertTrue(out.contains("Verwendung"));
    assertFalse(out.contains("1 G1 1"));
  }
}
