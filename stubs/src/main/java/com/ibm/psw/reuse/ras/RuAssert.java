/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here):
   argument checks that throw IllegalArgumentException when they fail. */
package com.ibm.psw.reuse.ras;

public final class RuAssert {
  private RuAssert() { }

  public static void isTrue(boolean condition, String message) {
    if (!condition) throw new IllegalArgumentException(message);
  }

  public static void isNotNull(Object value, String message) {
    if (value == null) throw new IllegalArgumentException(message);
  }

  /** Fails unless min <= value <= max. */
  public static void inRange(long value, long min, long max, String message) {
    if (value < min || value > max) {
      throw new IllegalArgumentException(message + " (" + value + " not in [" + min + ".." + max + "])");
    }
  }

  /** Fails unless value is a (non-null) instance of type. */
  public static void isInstanceOf(Object value, Class<?> type) {
    if (!type.isInstance(value)) {
      throw new IllegalArgumentException((value == null ? "null" : value.getClass().getName())
          + " is not a " + type.getName());
    }
  }
}
