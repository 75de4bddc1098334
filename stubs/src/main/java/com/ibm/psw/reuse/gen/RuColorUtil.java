/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here):
   the fallback colours used when nothing better is defined. */
package com.ibm.psw.reuse.gen;

import java.awt.Color;

public final class RuColorUtil {
  private RuColorUtil() { }

  /** Fallback fill colour (light grey). */
  public static Color getDefaultColor() { return Color.LIGHT_GRAY; }

  /** Colour that reads well on top of getDefaultColor() (black). */
  public static Color getDefaultContrastColor() { return Color.BLACK; }
}
