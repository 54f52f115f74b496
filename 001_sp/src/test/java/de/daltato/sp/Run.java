package de.daltato.sp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runs a program's main, in this JVM with its output caught, or in its own JVM for its exit code. */
public class Run {

  /** Calls main and returns what it printed to standard output. */
  public static String main(Class<?> program, String... args) throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // ISO-8859-1 maps each byte to one char and back, so any output survives unchanged.
    System.setOut(new PrintStream(buf, true, "ISO-8859-1"));
    try {
      Method main = program.getMethod("main", String[].class);
      main.invoke(null, (Object) args);
    } finally {
      // Restored even if main throws; reflection wraps its exception in InvocationTargetException.
      System.setOut(out);
    }
    return buf.toString("ISO-8859-1");
  }

  /** Starts main in a new JVM; returns its exit code followed by a line and what it printed. */
  public static String process(Class<?> program, String... args) throws IOException, InterruptedException {
    return process("ISO-8859-1", program, args);
  }

  /** The same, with the given default charset. */
  public static String process(String encoding, Class<?> program, String... args) throws IOException, InterruptedException {
    // The same java binary and class path as the running tests.
    List<String> cmd = new ArrayList<>(Arrays.asList(
        System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
        "-Dfile.encoding=" + encoding, "-cp", System.getProperty("java.class.path"), program.getName()));
    cmd.addAll(Arrays.asList(args));
    // Errors are merged into the output, so one stream holds everything.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // All output is read before waitFor, so a full pipe can't stall the child.
    String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
    // Exit code 0 and output "ok\n" give "0\nok\n".
    return p.waitFor() + "\n" + output;
  }
}
