package de.daltato.sp.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/** A Writer on an OutputStream that writes each char as one byte (its low eight bits),
 and takes raw bytes as well, which pass unchanged. */
public class VerbatimOutputStreamWriter
  extends Writer
{
  private OutputStream out;

  public VerbatimOutputStreamWriter(OutputStream out)
    {
      this.out = out;
    }

  public void write(char[] cbuf, int off, int len) throws IOException
    {
      byte[] b = new byte[len];
      for (int i=0;i<len;i++) {
	// Only the low eight bits are kept: the char 0x20AC becomes the byte 0xAC.
	b[i] = (byte)cbuf[off+i];
      }
      // No buffering: every call reaches the stream at once, which PDFWriter's offsets rely on.
      out.write(b);
    }

  public void write(int c) throws IOException
    {
      out.write(c);
    }

  public void write(byte[] b) throws IOException
    {
      out.write(b);
    }

  public void write(byte[] b, int off, int len) throws IOException
    {
      out.write(b,off,len);
    }

  public void flush() throws IOException
    {
      out.flush();
    }

  public void close() throws IOException
    {
      out.close();
    }
}
