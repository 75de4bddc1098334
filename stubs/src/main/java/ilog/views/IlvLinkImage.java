/* Stand-in for the outside graphics framework ilog.views (not available here): a link between two node
   graphics. */
package ilog.views;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

/**
 * A link from one node graphic to another. The end points are computed on demand from the nodes: the
 * connection point (default the centre of the node's bounding box, or the point set by
 * setConnectionPoint, kept relative to the node) clipped by the node's link connector, if any.
 */
public abstract class IlvLinkImage extends IlvGraphic {
  private static final long serialVersionUID = 1L;

  private final IlvGraphic ivFrom;
  private final IlvGraphic ivTo;
  private boolean ivOriented;
  /** Connection points relative to the top-left of the node's bounding box; null = centre. */
  private IlvPoint ivFromOffset;
  private IlvPoint ivToOffset;

  public IlvLinkImage(IlvGraphic from, IlvGraphic to, boolean oriented) {
    ivFrom = from;
    ivTo = to;
    ivOriented = oriented;
  }

  public IlvGraphic getFrom() {
    return ivFrom;
  }

  public IlvGraphic getTo() {
    return ivTo;
  }

  public boolean isOriented() {
    return ivOriented;
  }

  public void setOriented(boolean oriented) {
    ivOriented = oriented;
  }

  /** The bends in manager coordinates (fresh array); none by default. */
  protected IlvPoint[] getBendPoints() {
    return new IlvPoint[0];
  }

  /** Sets the connection point at one end (manager coordinates); null resets it to the centre. */
  public void setConnectionPoint(boolean origin, IlvPoint p) {
    IlvPoint off = null;
    if (p != null) {
      IlvRect bb = (origin ? ivFrom : ivTo).boundingBox(null);
      off = new IlvPoint(p.x - bb.x, p.y - bb.y);
    }
    if (origin) ivFromOffset = off;
    else ivToOffset = off;
  }

  /** The unclipped connection point at one end, in manager coordinates. */
  public IlvPoint getConnectionPoint(boolean origin) {
    IlvGraphic node = origin ? ivFrom : ivTo;
    IlvPoint off = origin ? ivFromOffset : ivToOffset;
    IlvRect bb = node.boundingBox(null);
    if (off != null) return new IlvPoint(bb.x + off.x, bb.y + off.y);
    return new IlvPoint((float) bb.getCenterX(), (float) bb.getCenterY());
  }

  /** The points [start, bends..., end] in the coordinates of t (null = manager); a fresh array. */
  public IlvPoint[] getLinkPoints(IlvTransformer t) {
    IlvPoint[] bends = getBendPoints();
    IlvPoint[] pts = new IlvPoint[bends.length + 2];
    IlvPoint start = getConnectionPoint(true);
    IlvPoint end = getConnectionPoint(false);
    IlvPoint afterStart = bends.length > 0 ? bends[0] : end;
    IlvPoint beforeEnd = bends.length > 0 ? bends[bends.length - 1] : start;
    pts[0] = clip(ivFrom, start, afterStart);
    pts[pts.length - 1] = clip(ivTo, end, beforeEnd);
    for (int i = 0; i < bends.length; i++) pts[i + 1] = new IlvPoint(bends[i]);
    if (t != null) {
      for (IlvPoint p : pts) t.apply(p);
    }
    return pts;
  }

  private IlvPoint clip(IlvGraphic node, IlvPoint connection, IlvPoint neighbour) {
    IlvLinkConnector lc = IlvLinkConnector.Get(node);
    if (lc == null) return new IlvPoint(connection);
    IlvPoint p = lc.getConnectionPoint(this, connection, neighbour);
    return p == null ? new IlvPoint(connection) : p;
  }

  public int getPointsCardinal() {
    return getBendPoints().length + 2;
  }

  public IlvPoint getPointAt(int index, IlvTransformer t) {
    return getLinkPoints(t)[index];
  }

  /** Line width in manager units (zoomable). */
  public float getLineWidth() {
    return 1f;
  }

  /** Line width in view pixels for t. */
  public float getLineWidth(IlvTransformer t) {
    return (float) (getLineWidth() * (t == null ? 1.0 : t.zoomFactor()));
  }

  @Override
  public IlvRect boundingBox(IlvTransformer t) {
    IlvPoint[] pts = getLinkPoints(t);
    float minX = pts[0].x, minY = pts[0].y, maxX = minX, maxY = minY;
    for (IlvPoint p : pts) {
      minX = Math.min(minX, p.x);
      minY = Math.min(minY, p.y);
      maxX = Math.max(maxX, p.x);
      maxY = Math.max(maxY, p.y);
    }
    IlvRect r = new IlvRect(minX, minY, maxX - minX, maxY - minY);
    float grow = getLineWidth(t) / 2;
    if (ivOriented) grow = Math.max(grow, (float) ((getLineWidth() + 7) * (t == null ? 1.0 : t.zoomFactor())));
    r.expand(grow);
    return r;
  }

  /** Hit test: distance to a segment within the line tolerance (view pixels). */
  @Override
  public boolean contains(IlvPoint p, IlvPoint tp, IlvTransformer t) {
    IlvPoint[] pts = getLinkPoints(t);
    double tol = Math.max(IlvUtil.GetDeltaLine(), getLineWidth(t) / 2);
    for (int i = 0; i + 1 < pts.length; i++) {
      double d = java.awt.geom.Line2D.ptSegDist(pts[i].x, pts[i].y, pts[i + 1].x, pts[i + 1].y, tp.x, tp.y);
      if (d <= tol) return true;
    }
    return false;
  }

  /** Translates the bends; the ends follow the nodes. */
  @Override
  public void applyTransform(IlvTransformer t) {
  }

  /** Draws an arrow head at 'to' (view coordinates) with the current colour of dst. */
  protected void drawArrow(Graphics dst, IlvPoint from, IlvPoint to, IlvTransformer t) {
    double theta = Math.atan2(to.y - from.y, to.x - from.x);
    double size = (getLineWidth() + 5) * (t == null ? 1.0 : t.zoomFactor());
    Polygon head = new Polygon();
    head.addPoint(Math.round(to.x), Math.round(to.y));
    head.addPoint((int) Math.round(to.x - size * Math.cos(theta - 0.4)), (int) Math.round(to.y - size * Math.sin(theta - 0.4)));
    head.addPoint((int) Math.round(to.x - size * Math.cos(theta + 0.4)), (int) Math.round(to.y - size * Math.sin(theta + 0.4)));
    dst.fillPolygon(head);
  }

  /** Default look: a black straight polyline through the link points. */
  @Override
  public void draw(Graphics dst, IlvTransformer t) {
    IlvPoint[] pts = getLinkPoints(t);
    dst.setColor(Color.black);
    for (int i = 0; i + 1 < pts.length; i++) {
      dst.drawLine(Math.round(pts[i].x), Math.round(pts[i].y), Math.round(pts[i + 1].x), Math.round(pts[i + 1].y));
    }
    if (ivOriented) drawArrow(dst, pts[pts.length - 2], pts[pts.length - 1], t);
  }
}
