/* Stand-in for the outside graphics framework ilog.views (not available here): a float point. */
package ilog.views;

import java.awt.geom.Point2D;

/** A point with public float fields (x, y). */
public class IlvPoint extends Point2D.Float {
  private static final long serialVersionUID = 1L;

  public IlvPoint() {
    super();
  }

  public IlvPoint(float x, float y) {
    super(x, y);
  }

  public IlvPoint(IlvPoint p) {
    super(p.x, p.y);
  }

  public int xFloor() {
    return (int) Math.floor(x);
  }

  public int yFloor() {
    return (int) Math.floor(y);
  }

  @Override
  public String toString() {
    return "IlvPoint[x=" + x + ",y=" + y + "]";
  }
}
