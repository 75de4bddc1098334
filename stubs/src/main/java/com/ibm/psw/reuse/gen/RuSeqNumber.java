/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here):
   JVM-wide unique, increasing sequence numbers and tags made from them. Thread-safe. */
package com.ibm.psw.reuse.gen;

import java.util.concurrent.atomic.AtomicLong;

public final class RuSeqNumber {
  private static final AtomicLong cvNext = new AtomicLong();

  private RuSeqNumber() { }

  /** The next number (1, 2, 3, ...); never repeats within this JVM. */
  public static long next() { return cvNext.incrementAndGet(); }

  /** A unique tag: the next number as text. */
  public static String nextTag() { return String.valueOf(next()); }

  /** A unique tag: prefix followed directly by the next number (no separator added). */
  public static String nextTag(String prefix) { return prefix + next(); }
}
