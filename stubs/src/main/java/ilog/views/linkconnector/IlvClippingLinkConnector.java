/* Stand-in for the outside graphics framework ilog.views.linkconnector (not available here): clips link
   ends on the outline of a node. */
package ilog.views.linkconnector;

import ilog.views.IlvGraphic;
import ilog.views.IlvLinkConnector;
import ilog.views.IlvLinkImage;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;

import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.List;

/**
 * Attached to a node: the end of a link at the node is where the segment from the connection point
 * to the neighbouring link point leaves the node's outline (its IlvShapePath if it has one, else its
 * bounding box). Without an intersection the end is the connection point itself.
 */
public class IlvClippingLinkConnector extends IlvLinkConnector {

  public IlvClippingLinkConnector(IlvGraphic node) {
    super(node);
  }

  @Override
  public IlvPoint getConnectionPoint(IlvLinkImage link, IlvPoint connection, IlvPoint neighbour) {
    List<float[]> edges = outline(getNode());
    double bestS = -1;
    double dx = neighbour.x - connection.x, dy = neighbour.y - connection.y;
    for (float[] e : edges) {
      double s = intersect(connection.x, connection.y, dx, dy, e[0], e[1], e[2] - e[0], e[3] - e[1]);
      if (s > bestS) bestS = s;
    }
    if (bestS < 0) return new IlvPoint(connection);
    return new IlvPoint((float) (connection.x + bestS * dx), (float) (connection.y + bestS * dy));
  }

  /** The outline edges {x1, y1, x2, y2} in manager coordinates. */
  private static List<float[]> outline(IlvGraphic node) {
    List<float[]> edges = new ArrayList<>();
    if (node instanceof IlvShapePath) {
      // A non-null transformer makes the node build a fresh iterator.
      PathIterator it = ((IlvShapePath) node).getShapePath(new IlvTransformer());
      if (it != null) {
        float[] c = new float[6];
        float sx = 0, sy = 0, lx = 0, ly = 0;
        // Curves (none expected) are approximated by their end points.
        while (!it.isDone()) {
          int type = it.currentSegment(c);
          switch (type) {
            case PathIterator.SEG_MOVETO:
              sx = lx = c[0];
              sy = ly = c[1];
              break;
            case PathIterator.SEG_CLOSE:
              edges.add(new float[] { lx, ly, sx, sy });
              lx = sx;
              ly = sy;
              break;
            default: {
              int n = type == PathIterator.SEG_LINETO ? 0 : (type == PathIterator.SEG_QUADTO ? 2 : 4);
              edges.add(new float[] { lx, ly, c[n], c[n + 1] });
              lx = c[n];
              ly = c[n + 1];
            }
          }
          it.next();
        }
      }
    }
    if (edges.isEmpty()) {
      IlvRect r = node.boundingBox(null);
      float x2 = r.x + r.width, y2 = r.y + r.height;
      edges.add(new float[] { r.x, r.y, x2, r.y });
      edges.add(new float[] { x2, r.y, x2, y2 });
      edges.add(new float[] { x2, y2, r.x, y2 });
      edges.add(new float[] { r.x, y2, r.x, r.y });
    }
    return edges;
  }

  /** Parameter s in [0,1] along p + s*d where it crosses q + u*e (u in [0,1]); -1 if none. */
  private static double intersect(double px, double py, double dx, double dy,
                                  double qx, double qy, double ex, double ey) {
    double den = dx * ey - dy * ex;
    if (Math.abs(den) < 1e-12) return -1;
    double wx = qx - px, wy = qy - py;
    double s = (wx * ey - wy * ex) / den;
    double u = (wx * dy - wy * dx) / den;
    if (s < 0 || s > 1 || u < -1e-9 || u > 1 + 1e-9) return -1;
    return s;
  }
}
