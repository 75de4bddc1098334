/* Stand-in for the outside graphics framework ilog.views.graphic (not available here): a polyline graphic. */
package ilog.views.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvPoint;
import ilog.views.IlvPolyPointsInterface;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;
import ilog.views.IlvUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;

/** An open polyline through points in manager coordinates, with a zoomable width and dash. */
public class IlvPolyline extends IlvGraphic implements IlvPolyPointsInterface {
  private static final long serialVersionUID = 1L;

  private IlvPoint[] ivPoints;
  private Color ivForeground = Color.black;
  private float ivLineWidth;
  private float[] ivLineStyle;

  public IlvPolyline(IlvPoint[] points) {
    setPoints(points);
  }

  public void setPoints(IlvPoint[] points) {
    IlvPoint[] copy = new IlvPoint[points == null ? 0 : points.length];
    for (int i = 0; i < copy.length; i++) copy[i] = new IlvPoint(points[i]);
    ivPoints = copy;
  }

  public IlvPoint getPointAt(int index, IlvTransformer t) {
    IlvPoint p = new IlvPoint(ivPoints[index]);
    if (t != null) t.apply(p);
    return p;
  }

  /** All points in the coordinates of t (fresh array). */
  public IlvPoint[] getPoints(IlvTransformer t) {
    IlvPoint[] res = new IlvPoint[ivPoints.length];
    for (int i = 0; i < res.length; i++) res[i] = getPointAt(i, t);
    return res;
  }

  public void setForeground(Color c) {
    ivForeground = c;
  }

  public void setLineWidth(float width) {
    ivLineWidth = width;
  }

  /** Dash pattern in manager units; null or empty = solid. */
  public void setLineStyle(float[] dash) {
    ivLineStyle = dash == null ? null : dash.clone();
  }

  public IlvRect boundingBox(IlvTransformer t) {
    IlvPoint[] pts = getPoints(t);
    if (pts.length == 0) return new IlvRect();
    float minX = pts[0].x, minY = pts[0].y, maxX = minX, maxY = minY;
    for (IlvPoint p : pts) {
      minX = Math.min(minX, p.x);
      minY = Math.min(minY, p.y);
      maxX = Math.max(maxX, p.x);
      maxY = Math.max(maxY, p.y);
    }
    IlvRect r = new IlvRect(minX, minY, maxX - minX, maxY - minY);
    r.expand((float) (Math.max(1f, ivLineWidth) * (t == null ? 1.0 : t.zoomFactor()) / 2));
    return r;
  }

  public void applyTransform(IlvTransformer t) {
    if (t == null) return;
    for (IlvPoint p : ivPoints) t.apply(p);
  }

  public boolean contains(IlvPoint p, IlvPoint tp, IlvTransformer t) {
    IlvPoint[] pts = getPoints(t);
    double tol = Math.max(IlvUtil.GetDeltaLine(), ivLineWidth * (t == null ? 1.0 : t.zoomFactor()) / 2);
    for (int i = 0; i + 1 < pts.length; i++) {
      if (Line2D.ptSegDist(pts[i].x, pts[i].y, pts[i + 1].x, pts[i + 1].y, tp.x, tp.y) <= tol) return true;
    }
    return false;
  }

  public void draw(Graphics dst, IlvTransformer t) {
    IlvPoint[] pts = getPoints(t);
    if (pts.length < 2 || ivForeground == null) return;
    Graphics2D g = (Graphics2D) dst.create();
    try {
      g.setColor(ivForeground);
      g.setStroke(StrokeUtil.make(ivLineWidth, ivLineStyle, t));
      Path2D.Float path = new Path2D.Float();
      path.moveTo(pts[0].x, pts[0].y);
      for (int i = 1; i < pts.length; i++) path.lineTo(pts[i].x, pts[i].y);
      g.draw(path);
    } finally {
      g.dispose();
    }
  }
}
