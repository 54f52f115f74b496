package de.daltato.sp.pencil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.daltato.sp.paul.PDFArray;
import de.daltato.sp.paul.PDFDictionary;
import de.daltato.sp.paul.PDFName;
import de.daltato.sp.pencil.commands.BDCCmd;
import de.daltato.sp.pencil.commands.ColorNameCmd;
import de.daltato.sp.pencil.commands.NameCmd;
import de.daltato.sp.pencil.commands.StringCmd;
import de.daltato.sp.pencil.commands.TJCmd;
import de.daltato.sp.pencil.commands.inlImCmd;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PageDescriptionTest {

  /** A page stream with every kind of operand, binary inline image data included. */
  public static final String CONTENT = "q 1 0 0 1 10 20 cm % comment\n"
      + "BT /F1 24 Tf 72 700 Td (Hello \\(x\\) (nested) \\101) Tj 0 -30 TD [(a) 120 (b)] TJ\n"
      + "1 0 0 1 72 600 Tm (line2) ' 2 1 (line3) \" ET\n"
      + "1 0 0 rg 0 0 1 RG 0 1 0 0 k 0 1 0 0 K 0 g 0 G\n"
      + "/DeviceGray cs 0.3 sc /DeviceRGB cs 1 0 0 sc /DeviceCMYK cs 0 1 0 0 sc /DeviceRGB CS 0 0.5 1 SC /DeviceGray CS 0.5 SC\n"
      + "1 0 0 rg 50 300 100 50 re f 0 1 0 0 k 200 300 100 50 re f 0 g 350 300 100 50 re f\n"
      + "q 4 w 1 0 0 RG 100 100 m 200 200 l S 250 100 m 270 300 330 300 350 100 c S\n"
      + "400 100 m 450 250 500 100 v 520 200 550 150 y h S Q\n"
      + "/OC BMC EMC /Span <</MCID 0>> BDC EMC\n"
      + "q 200 0 0 50 300 500 cm BI /W 4 /H 1 /CS /RGB /BPC 8 ID \u00ff\u0000\u0000\u0000\u00ff\u0000\u0080\nE\u00a0\u00fe\u00fd\u0001\nEI Q\n"
      + "Q\n";

  static List<PageCommand> parse(String content) throws ParseException {
    List<PageCommand> result = new ArrayList<>();
    PageDescription pd = new PageDescription(new ByteArrayInputStream(content.getBytes(StandardCharsets.ISO_8859_1)));
    pd.getIterator().forEachRemaining(c -> result.add((PageCommand) c));
    return result;
  }

  static String write(PageCommand c) throws IOException {
    StringWriter w = new StringWriter();
    c.write(w);
    return w.toString();
  }

  @Test
  public void writtenCommandsParseToTheSame() throws Exception {
    PageDescription pd = new PageDescription(new ByteArrayInputStream(CONTENT.getBytes(StandardCharsets.ISO_8859_1)));
    StringWriter written = new StringWriter();
    pd.write(written);
    PageDescription again = new PageDescription(new StringReader(written.toString()));
    StringWriter rewritten = new StringWriter();
    again.write(rewritten);
    assertEquals(written.toString(), rewritten.toString());
    assertEquals(61, parse(CONTENT).size());
  }

  @Test
  public void operandsAndLexicalStates() throws Exception {
    List<PageCommand> cmds = parse("(a\\(b\\) (c (d)) \\101\\n\\\r\nx\ry\\7) Tj <48 65\n6c> Tj /A#20B gs"
        + " [(a) -120 <62>] TJ /Span <</MCID 0>> BDC /Tag /Props DP");
    assertEquals("a(b) (c (d)) A\nx\ny\u0007", ((StringCmd) cmds.get(0)).getArgument().toString());
    assertEquals("Hel", ((StringCmd) cmds.get(1)).getArgument().toString());
    assertEquals(PDFName.forString("A B"), ((NameCmd) cmds.get(2)).getArgument());
    assertEquals(3, ((TJCmd) cmds.get(3)).getArray().size());
    assertTrue(((BDCCmd) cmds.get(4)).getProps() instanceof PDFDictionary);
    assertEquals("/Tag /Props DP\n", write(cmds.get(5)));

    inlImCmd image = (inlImCmd) parse("BI /W 2 /H 1 /BPC 8 /D [0 1] ID \u0080\nE\u00ff\nEI").get(0);
    assertArrayEquals(new byte[] {(byte) 0x80, '\n', 'E', (byte) 0xff}, image.getData());
    assertEquals("[W, H, BPC, D]", image.getMap().keySet().toString());
    assertTrue(image.getMap().get(PDFName.forString("D")) instanceof PDFArray);
    assertEquals("500 0 d0\n", write(parse("500 0 d0").get(0)));
  }

  @Test
  public void colourOperandForms() throws Exception {
    List<PageCommand> cmds = parse("0.5 sc 1 0 0 SC 0 0 0 1 scn /P1 scn 0.2 /P2 SCN 1 0 0 /P3 scn 0 1 0 0 /P4 SCN");
    String[] names = {"scCmd", "SCCmd", "scnCmd", "scnCmd", "SCNCmd", "scnCmd", "SCNCmd"};
    for (int i = 0; i < names.length; i++) {
      assertEquals(names[i], cmds.get(i).getClass().getSimpleName());
    }
    assertEquals(PDFName.forString("P4"), ((ColorNameCmd) cmds.get(6)).getPatternName());
    assertEquals("0.5 sc\n", write(cmds.get(0)));
    assertEquals("1 0 0 SC\n", write(cmds.get(1)));
    for (String wrong : new String[] {"1 0 sc", "/P1 sc", "1 rg", "/F1 Tj", "1 2 BI ID x\nEI"}) {
      try {
        parse(wrong);
        fail(wrong);
      } catch (ParseException e) {
      }
    }
  }
}
