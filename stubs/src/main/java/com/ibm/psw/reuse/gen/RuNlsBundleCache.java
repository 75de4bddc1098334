/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here):
   a per-locale cache of resource bundles for one base name. */
package com.ibm.psw.reuse.gen;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Looks up texts per locale. Bundles are loaded once per (base name, locale) and cached; when a
 * bundle cannot be loaded, the constructor bundle's own family is loaded for that locale, and
 * failing that the constructor bundle itself is used. A missing key gives
 * the key back, so a lookup never throws. Thread-safe. Serializable: the bundles are not written
 * (they are reloaded on demand; the constructor bundle is lost after deserialization).
 */
public class RuNlsBundleCache implements Serializable {
  private static final long serialVersionUID = 1L;

  private transient ResourceBundle ivSeed;
  private transient Map<String, ResourceBundle> ivCache;

  public RuNlsBundleCache(ResourceBundle seed) {
    ivSeed = seed;
  }

  /** The text for key in the bundle baseName for locale (null = default locale); the key if none. */
  public String getNls(String baseName, Locale locale, String key) {
    if (key == null) return null;
    if (locale == null) locale = Locale.getDefault();
    ResourceBundle rb = bundleFor(baseName, locale);
    if (rb != null) {
      try {
        return rb.getString(key);
      } catch (MissingResourceException e) {
        // try the constructor bundle below
      }
    }
    if (ivSeed != null && ivSeed != rb) {
      try {
        return ivSeed.getString(key);
      } catch (MissingResourceException e) {
        // fall through
      }
    }
    return key;
  }

  private ResourceBundle bundleFor(String baseName, Locale locale) {
    Map<String, ResourceBundle> cache;
    synchronized (this) {
      if (ivCache == null) ivCache = new ConcurrentHashMap<>();
      cache = ivCache;
    }
    String cacheKey = baseName + "|" + locale;
    ResourceBundle rb = cache.get(cacheKey);
    if (rb == null) {
      rb = load(baseName, locale);
      if (rb != null) cache.put(cacheKey, rb);
    }
    return rb;
  }

  private ResourceBundle load(String baseName, Locale locale) {
    ResourceBundle rb = loadFamily(baseName, locale);
    // not loadable by name (e.g. a .properties bundle, whose class is PropertyResourceBundle): the
    // family the constructor bundle was loaded from, for this locale
    if (rb == null && ivSeed != null) rb = loadFamily(ivSeed.getBaseBundleName(), locale);
    return rb != null ? rb : ivSeed;
  }

  private ResourceBundle loadFamily(String baseName, Locale locale) {
    if (baseName != null) {
      try {
        ClassLoader cl = ivSeed == null ? null : ivSeed.getClass().getClassLoader();
        return cl != null ? ResourceBundle.getBundle(baseName, locale, cl)
                          : ResourceBundle.getBundle(baseName, locale);
      } catch (MissingResourceException e) {
        // not loadable by name
      }
    }
    return null;
  }
}
