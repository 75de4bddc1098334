/* Stand-in for the outside graphics framework ilog.views.graphic (not available here): a graphic made of
   an arbitrary shape. */
package ilog.views.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

/** A shape in manager coordinates, filled and outlined. */
public class IlvGeneralPath extends IlvGraphic {
  private static final long serialVersionUID = 1L;

  private final transient GeneralPath ivPath;
  private boolean ivPointEditionAllowed;
  private Color ivForeground = Color.black;
  private Color ivBackground;

  public IlvGeneralPath(Shape shape) {
    ivPath = new GeneralPath(shape);
  }

  public void setPointEditionAllowed(boolean allowed) {
    // This stub only stores the flag and no method here reads it, so points are never editable
    // through it, unlike the library class, where this setting decides whether the path's points
    // can be edited interactively.
    ivPointEditionAllowed = allowed;
  }

  /** The current shape (manager coordinates, or as transformed by applyTransform). */
  public Shape getShape() {
    return ivPath;
  }

  public void setForeground(Color c) {
    ivForeground = c;
  }

  public void setBackground(Color c) {
    ivBackground = c;
  }

  public void applyTransform(IlvTransformer t) {
    if (t != null) ivPath.transform(t.toAffineTransform());
  }

  public IlvRect boundingBox(IlvTransformer t) {
    Shape s = t == null ? ivPath : t.toAffineTransform().createTransformedShape(ivPath);
    Rectangle2D b = s.getBounds2D();
    return new IlvRect((float) b.getX(), (float) b.getY(), (float) b.getWidth(), (float) b.getHeight());
  }

  public void draw(Graphics dst, IlvTransformer t) {
    Shape s = t == null ? ivPath : t.toAffineTransform().createTransformedShape(ivPath);
    Graphics2D g = (Graphics2D) dst;
    if (ivBackground != null) {
      g.setColor(ivBackground);
      g.fill(s);
    }
    if (ivForeground != null) {
      g.setColor(ivForeground);
      g.draw(s);
    }
  }
}
