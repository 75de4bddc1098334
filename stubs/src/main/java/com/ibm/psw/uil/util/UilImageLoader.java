/* Stand-in for the outside UI utility library com.ibm.psw.uil (not available here):
   loading images by name. */
package com.ibm.psw.uil.util;

import com.ibm.psw.reuse.gen.RuUilSingletons;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public final class UilImageLoader {
  private UilImageLoader() { }

  /**
   * Loads the image called name: first as a class-path resource, then as a file, then as a URL.
   * Returns null when it is not found or cannot be read, unless useDefault is true: then the
   * default image (RuUilSingletons.getDefaultImage()) is returned instead of null. The image is
   * fully read before it is returned.
   */
  public static ImageIcon getImageIcon(String name, boolean useDefault) {
    ImageIcon icon = name == null ? null : load(name);
    return (icon == null && useDefault) ? RuUilSingletons.getDefaultImage() : icon;
  }

  private static ImageIcon load(String name) {
    try {
      URL url = findResource(name);
      if (url == null) {
        File f = new File(name);
        if (f.isFile()) url = f.toURI().toURL();
      }
      if (url == null && name.indexOf(':') > 1) url = new URL(name);
      if (url == null) return null;
      BufferedImage img = ImageIO.read(url);
      return img == null ? null : new ImageIcon(img, name);
    } catch (Exception e) {
      // not found / not an image
      return null;
    }
  }

  private static URL findResource(String name) {
    String res = name.startsWith("/") ? name.substring(1) : name;
    ClassLoader ctx = Thread.currentThread().getContextClassLoader();
    URL url = ctx == null ? null : ctx.getResource(res);
    if (url == null) {
      ClassLoader own = UilImageLoader.class.getClassLoader();
      url = own == null ? ClassLoader.getSystemResource(res) : own.getResource(res);
    }
    return url;
  }
}
