package de.daltato.sp.util;

import java.util.LinkedHashMap;
import java.util.Map;

/** A Map that keeps its keys in insertion order, so they are iterated as they were put. */
public class ArrayMap
  extends LinkedHashMap
{

  public ArrayMap(int size)
    {
      // size is the initial capacity, not a limit.
      super(size);
    }

  public ArrayMap(Map other)
    {
      // Takes other's entries in other's own iteration order.
      super(other);
    }
}
