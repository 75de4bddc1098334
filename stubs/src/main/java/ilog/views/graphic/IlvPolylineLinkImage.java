/* Stand-in for the outside graphics framework ilog.views.graphic (not available here): a link drawn as a
   polyline through its bends. */
package ilog.views.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;
import ilog.views.IlvPoint;
import ilog.views.IlvPolyPointsInterface;
import ilog.views.IlvTransformer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A link with bends (manager coordinates). Point 0 and the last point are the clipped ends at the
 * nodes; points 1..n-2 are the bends.
 */
public class IlvPolylineLinkImage extends IlvLinkImage implements IlvPolyPointsInterface {
  private static final long serialVersionUID = 1L;

  private final List<IlvPoint> ivBends = new ArrayList<>();
  private Color ivForeground = Color.black;
  private float ivLineWidth = 1f;
  private float[] ivLineStyle;

  public IlvPolylineLinkImage(IlvGraphic from, IlvGraphic to, boolean oriented, IlvPoint[] bends) {
    super(from, to, oriented);
    if (bends != null) {
      for (IlvPoint p : bends) ivBends.add(new IlvPoint(p));
    }
  }

  @Override
  protected IlvPoint[] getBendPoints() {
    IlvPoint[] res = new IlvPoint[ivBends.size()];
    for (int i = 0; i < res.length; i++) res[i] = new IlvPoint(ivBends.get(i));
    return res;
  }

  /** Replaces all points: the first and last are the ends (computed from the nodes), the rest bends. */
  public void setPoints(IlvPoint[] points) {
    ivBends.clear();
    for (int i = 1; points != null && i < points.length - 1; i++) ivBends.add(new IlvPoint(points[i]));
  }

  public boolean allowsPointInsertion() {
    return true;
  }

  public boolean allowsPointMove(int index) {
    return index > 0 && index < getPointsCardinal() - 1;
  }

  /** Inserts a bend that becomes point 'index'; (x, y) are in t's space (null = manager). */
  public void insertPoint(int index, float x, float y, IlvTransformer t) {
    IlvPoint p = new IlvPoint(x, y);
    if (t != null) t.inverse(p);
    int i = Math.max(0, Math.min(ivBends.size(), index - 1));
    ivBends.add(i, p);
  }

  /** Removes point 'index' if it is a bend. */
  public void removePoint(int index, IlvTransformer t) {
    int i = index - 1;
    if (i >= 0 && i < ivBends.size()) ivBends.remove(i);
  }

  public void setForeground(Color c) {
    ivForeground = c;
  }

  public void setLineWidth(float width) {
    ivLineWidth = width;
  }

  @Override
  public float getLineWidth() {
    return ivLineWidth;
  }

  @Override
  public float getLineWidth(IlvTransformer t) {
    return super.getLineWidth(t);
  }

  /** Dash pattern in manager units; null or empty = solid. */
  public void setLineStyle(float[] dash) {
    ivLineStyle = dash == null ? null : dash.clone();
  }

  /** Translates or scales the bends; the ends follow the nodes. */
  @Override
  public void applyTransform(IlvTransformer t) {
    if (t == null) return;
    for (IlvPoint p : ivBends) t.apply(p);
  }

  /**
   * Draws the polyline with the foreground colour and the zoomable stroke, then, if oriented, calls
   * drawArrow with the last segment (view coordinates) while the foreground is still the colour.
   */
  @Override
  public void draw(Graphics dst, IlvTransformer t) {
    IlvPoint[] pts = getLinkPoints(t);
    Graphics2D g = (Graphics2D) dst;
    Stroke oldStroke = g.getStroke();
    if (ivForeground != null) g.setColor(ivForeground);
    g.setStroke(StrokeUtil.make(ivLineWidth, ivLineStyle, t));
    Path2D.Float path = new Path2D.Float();
    path.moveTo(pts[0].x, pts[0].y);
    for (int i = 1; i < pts.length; i++) path.lineTo(pts[i].x, pts[i].y);
    g.draw(path);
    g.setStroke(oldStroke);
    if (isOriented()) drawArrow(dst, pts[pts.length - 2], pts[pts.length - 1], t);
  }
}
