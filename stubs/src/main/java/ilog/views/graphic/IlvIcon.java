/* Stand-in for the outside graphics framework ilog.views.graphic (not available here): an image graphic. */
package ilog.views.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

/** Draws its image into its bounds (manager coordinates), transformed. */
public class IlvIcon extends IlvGraphic {
  private static final long serialVersionUID = 1L;

  private final transient Image ivImage;
  private final IlvRect ivBounds;

  public IlvIcon(Image image, IlvRect bounds) {
    ivImage = loaded(image);
    ivBounds = new IlvRect(bounds);
  }

  /** Makes sure a toolkit image is fully loaded, so drawing it without an observer works. */
  private static Image loaded(Image image) {
    if (image == null || image instanceof BufferedImage) return image;
    try {
      return new javax.swing.ImageIcon(image).getImage();
    } catch (RuntimeException e) {
      return image;
    }
  }

  public IlvRect boundingBox(IlvTransformer t) {
    IlvRect r = new IlvRect(ivBounds);
    if (t != null) t.apply(r);
    return r;
  }

  public void applyTransform(IlvTransformer t) {
    if (t != null) t.apply(ivBounds);
  }

  public void draw(Graphics dst, IlvTransformer t) {
    if (ivImage == null) return;
    IlvRect r = boundingBox(t);
    dst.drawImage(ivImage, Math.round(r.x), Math.round(r.y), Math.round(r.width), Math.round(r.height), null);
  }
}
