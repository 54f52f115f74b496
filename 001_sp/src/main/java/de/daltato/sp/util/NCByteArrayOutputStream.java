package de.daltato.sp.util;

import java.io.ByteArrayOutputStream;

/** A ByteArrayOutputStream whose toByteArray() returns the internal buffer without copying. */
public class NCByteArrayOutputStream
  extends ByteArrayOutputStream
{

  public NCByteArrayOutputStream()
    {
    }

  public NCByteArrayOutputStream (int size)
    {
      super(size);
    }

  /**
   * Callers must use size() for the valid length, and further writes may change the array they
   * hold.
   */
  public byte[] toByteArray(){
    // returns the internal buffer itself, which may be longer than the written data
    return buf;
  }


}
