/* Stand-in for the outside UI utility library com.ibm.psw.uil (not available here):
   simple message formatting. */
package com.ibm.psw.uil.util;

public final class UilMessageFormat {
  private UilMessageFormat() { }

  /**
   * Replaces each {n} in pattern with String.valueOf(args[n]). Nothing else is interpreted (no
   * quoting, no number or date formats); a placeholder whose n is out of range, or that is not a
   * plain number, is left as it is. A null args array leaves the pattern unchanged.
   */
  public static String format(String pattern, Object[] args) {
    if (pattern == null) return null;
    StringBuilder sb = new StringBuilder(pattern.length() + 32);
    int i = 0;
    while (i < pattern.length()) {
      char c = pattern.charAt(i);
      if (c == '{' && args != null) {
        int close = pattern.indexOf('}', i + 1);
        if (close > i + 1) {
          String num = pattern.substring(i + 1, close);
          int n = -1;
          if (num.length() <= 9 && num.chars().allMatch(Character::isDigit)) n = Integer.parseInt(num);
          if (n >= 0 && n < args.length) {
            sb.append(String.valueOf(args[n]));
            i = close + 1;
            continue;
          }
        }
      }
      sb.append(c);
      i++;
    }
    return sb.toString();
  }
}
