/* Stand-in for the outside graphics framework ilog.views.graphic (not available here): builds zoomable
   strokes for the line graphics. */
package ilog.views.graphic;

import ilog.views.IlvTransformer;

import java.awt.BasicStroke;

/** Line width and dash pattern are in manager units, scaled by the transformer's zoom. */
final class StrokeUtil {
  private StrokeUtil() {
  }

  static BasicStroke make(float width, float[] dash, IlvTransformer t) {
    double zoom = t == null ? 1.0 : t.zoomFactor();
    float w = (float) (width * zoom);
    if (w < 1f) w = w <= 0 ? 0f : 1f;
    float[] d = null;
    if (dash != null && dash.length > 0) {
      d = new float[dash.length];
      boolean positive = false;
      for (int i = 0; i < dash.length; i++) {
        d[i] = (float) Math.max(0, dash[i] * zoom);
        if (d[i] > 0) positive = true;
      }
      if (!positive) d = null;
    }
    if (d == null) return new BasicStroke(w, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND);
    return new BasicStroke(w, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10f, d, 0f);
  }
}
