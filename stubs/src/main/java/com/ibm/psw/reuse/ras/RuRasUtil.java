/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here):
   names of classes as used in traces. */
package com.ibm.psw.reuse.ras;

public final class RuRasUtil {
  private RuRasUtil() { }

  /** The name a class is traced under: its full name (e.g. "a.b.Outer$Inner"). */
  public static String traceNameFor(Class<?> c) { return c.getName(); }

  /** The class name without its package (e.g. "Outer$Inner"). */
  public static String classOf(Class<?> c) {
    String n = c.getName();
    return n.substring(n.lastIndexOf('.') + 1);
  }
}
