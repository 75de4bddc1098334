/* Stand-in for the outside graphics framework ilog.views (not available here): a float rectangle. */
package ilog.views;

import java.awt.geom.Rectangle2D;

/** A rectangle with public float fields (x, y, width, height). */
public class IlvRect extends Rectangle2D.Float {
  private static final long serialVersionUID = 1L;

  public IlvRect() {
    super();
  }

  public IlvRect(float x, float y, float width, float height) {
    super(x, y, width, height);
  }

  public IlvRect(IlvRect r) {
    super(r.x, r.y, r.width, r.height);
  }

  public int xFloor() {
    return (int) Math.floor(x);
  }

  public int yFloor() {
    return (int) Math.floor(y);
  }

  public int widthFloor() {
    return (int) Math.floor(width);
  }

  public int heightFloor() {
    return (int) Math.floor(height);
  }

  /** Grows the rectangle in place by d on every side. */
  public void expand(float d) {
    x -= d;
    y -= d;
    width += 2 * d;
    height += 2 * d;
  }

  /** Sets all four fields in place. */
  public void reshape(float x, float y, float width, float height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  /** True if the point lies inside or on the border. */
  public boolean contains(IlvPoint p) {
    return p.x >= x && p.x <= x + width && p.y >= y && p.y <= y + height;
  }

  @Override
  public String toString() {
    return "IlvRect[x=" + x + ",y=" + y + ",width=" + width + ",height=" + height + "]";
  }
}
