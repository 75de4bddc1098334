/* Stand-in for the outside graphics framework ilog.views (not available here): the base class of
   every graphic object held by a manager. */
package ilog.views;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A graphic object. Geometry is kept in manager coordinates; draw and boundingBox take the
 * transformer manager to view (null means identity).
 */
public abstract class IlvGraphic implements Serializable {
  private static final long serialVersionUID = 1L;

  private transient Map<String, Object> ivProperties;
  private boolean ivVisible = true;
  /** The manager holding this graphic (null if none), and its layer there. */
  transient IlvManager ivBag;
  transient int ivLayerIndex = -1;

  public IlvGraphic() {
  }

  /** Paints the graphic in view pixels using t (null = identity). */
  public abstract void draw(Graphics dst, IlvTransformer t);

  /** The bounding box in the coordinates of t (null = manager coordinates); a fresh object. */
  public abstract IlvRect boundingBox(IlvTransformer t);

  /** Applies t to the geometry of the graphic (in manager coordinates). */
  public abstract void applyTransform(IlvTransformer t);

  /** The bounding box in manager coordinates. */
  public IlvRect boundingBox() {
    return boundingBox(null);
  }

  /** Translates the graphic by (dx, dy) manager units. */
  public void translate(float dx, float dy) {
    if (dx == 0 && dy == 0) return;
    applyTransform(new IlvTransformer(1, 0, 0, 1, dx, dy));
  }

  /** Moves the graphic so the top-left corner of its bounding box lands on (x, y). */
  public void move(float x, float y) {
    IlvRect bb = boundingBox(null);
    translate(x - bb.x, y - bb.y);
  }

  public void move(IlvPoint p) {
    move(p.x, p.y);
  }

  /** Hit test: p in manager coordinates, tp = p in view coordinates of t. */
  public boolean contains(IlvPoint p, IlvPoint tp, IlvTransformer t) {
    return boundingBox(t).contains(tp);
  }

  public Object getProperty(String key) {
    return ivProperties == null ? null : ivProperties.get(key);
  }

  public void setProperty(String key, Object value) {
    if (value == null) {
      if (ivProperties != null) ivProperties.remove(key);
      return;
    }
    if (ivProperties == null) ivProperties = new HashMap<>();
    ivProperties.put(key, value);
  }

  /** The property keys (for debug dumps). */
  public String[] getPropertyNames() {
    return ivProperties == null ? new String[0] : ivProperties.keySet().toArray(new String[0]);
  }

  public boolean isVisible() {
    return ivVisible;
  }

  public void setVisible(boolean visible) {
    ivVisible = visible;
  }

  /** Default: graphics without colours ignore these. */
  public void setForeground(Color c) {
  }

  public void setBackground(Color c) {
  }

  public void setFillOn(boolean fill) {
  }

  /** Makes the selection object of this graphic (used when no selection factory is set). */
  public IlvSelection makeSelection() {
    return new IlvUnresizeableDrawSelection(this);
  }

  /** Paints the graphic as selected; default: the plain drawing. */
  public void drawSelected(Graphics dst, IlvTransformer t) {
    draw(dst, t);
  }

  @Override
  public String toString() {
    return getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
  }
}
