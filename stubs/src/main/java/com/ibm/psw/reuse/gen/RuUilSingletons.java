/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here):
   shared UI singletons: the default (placeholder) image and the table of standard icon names. */
package com.ibm.psw.reuse.gen;

import java.awt.image.BufferedImage;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;
import javax.swing.ImageIcon;

public final class RuUilSingletons {
  /** Size of the default image. */
  private static final int SIZE = 16;

  private static ImageIcon cvDefaultImage;
  private static final ResourceBundle cvIcons = new Icons();

  private RuUilSingletons() { }

  /**
   * The placeholder image: a blank (fully transparent) 16x16 icon drawn in memory, so it is always
   * loaded and has a real size. The same instance on every call.
   */
  public static synchronized ImageIcon getDefaultImage() {
    if (cvDefaultImage == null) {
      BufferedImage img = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
      cvDefaultImage = new ImageIcon(img, "default");
    }
    return cvDefaultImage;
  }

  /**
   * The standard icon names (image paths for HTML pages). Only ICON_MISC_EMPTY, the path of an
   * empty icon, is defined; no image file is shipped with this stand-in.
   */
  public static ResourceBundle ofIcons() { return cvIcons; }

  private static final class Icons extends ListResourceBundle {
    @Override
    protected Object[][] getContents() {
      return new Object[][] { { "ICON_MISC_EMPTY", "icons/misc/empty.gif" } };
    }
  }
}
