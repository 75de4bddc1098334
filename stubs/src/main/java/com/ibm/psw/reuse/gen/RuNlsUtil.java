/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here):
   helpers for resource bundle names. */
package com.ibm.psw.reuse.gen;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RuNlsUtil {
  /** simple name = base + _language [+ _COUNTRY|_123 [+ _variant]], language 2-3 lower-case letters. */
  private static final Pattern LOCALE_SUFFIX =
      Pattern.compile("^(.+?)_[a-z]{2,3}(?:_(?:[A-Z]{2}|[0-9]{3})?(?:_[A-Za-z0-9]+)?)?$");

  private RuNlsUtil() { }

  /**
   * The base name of a bundle class name: a trailing locale suffix (_de, _de_DE, _de_DE_var) is
   * removed, e.g. "a.b.Msgs_de_DE" gives "a.b.Msgs". A name without such a suffix is returned as is.
   */
  public static String getBaseName(String bundleClassName) {
    int dot = bundleClassName.lastIndexOf('.');
    String pkg = bundleClassName.substring(0, dot + 1);
    String simple = bundleClassName.substring(dot + 1);
    Matcher m = LOCALE_SUFFIX.matcher(simple);
    return m.matches() ? pkg + m.group(1) : bundleClassName;
  }
}
