/* Stand-in for the outside graphics framework ilog.views.sdm.graphic (not available here): a wrapper whose
   content follows the zoom only within limits. */
package ilog.views.sdm.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvGraphicVector;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Collections;

/**
 * Wraps one graphic. Its position follows the full transformer, its size follows
 * clamp(zoom, minZoom, maxZoom) * ratio about the anchor (direction bits: 1 left, 2 right, 4 top,
 * 8 bottom, 16 centre).
 */
public class IlvHalfZoomingGraphic extends IlvGraphic {
  private static final long serialVersionUID = 1L;

  private final IlvGraphic ivObject;
  private final int ivAnchor;
  private final IlvGraphic ivReference;
  private final double ivMinZoom;
  private final double ivMaxZoom;
  private final double ivRatio;

  public IlvHalfZoomingGraphic(IlvGraphic object, int anchor, IlvGraphic reference,
                               double minZoom, double maxZoom, double ratio) {
    ivObject = object;
    ivAnchor = anchor;
    ivReference = reference;
    ivMinZoom = minZoom;
    ivMaxZoom = maxZoom;
    ivRatio = ratio;
  }

  /** Enumerates the wrapped graphic. */
  public IlvGraphicEnumeration getObjects() {
    return new IlvGraphicVector(Collections.singletonList(ivObject));
  }

  /** The point (manager coordinates) about which the size is adjusted. */
  private IlvPoint anchorPoint() {
    IlvRect b = (ivReference != null ? ivReference : ivObject).boundingBox(null);
    float x = (float) b.getCenterX(), y = (float) b.getCenterY();
    if ((ivAnchor & 16) == 0) {
      if ((ivAnchor & 1) != 0) x = b.x;
      else if ((ivAnchor & 2) != 0) x = b.x + b.width;
      if ((ivAnchor & 4) != 0) y = b.y;
      else if ((ivAnchor & 8) != 0) y = b.y + b.height;
    }
    return new IlvPoint(x, y);
  }

  /** The transformer used for the wrapped graphic. */
  protected IlvTransformer adjust(IlvTransformer t) {
    IlvTransformer base = t == null ? new IlvTransformer() : t;
    double zoom = base.zoomFactor();
    double size = Math.max(ivMinZoom, Math.min(ivMaxZoom, zoom)) * ivRatio;
    if (zoom <= 0 || size == zoom) return t;
    double k = size / zoom;
    IlvPoint a = anchorPoint();
    base.apply(a);
    IlvTransformer res = new IlvTransformer(base);
    res.compose(new IlvTransformer(k, 0, 0, k, a.x - k * a.x, a.y - k * a.y));
    return res;
  }

  public void draw(Graphics dst, IlvTransformer t) {
    ivObject.draw(dst, adjust(t));
  }

  public IlvRect boundingBox(IlvTransformer t) {
    return ivObject.boundingBox(adjust(t));
  }

  public void applyTransform(IlvTransformer t) {
    ivObject.applyTransform(t);
  }

  public void setForeground(Color c) {
    ivObject.setForeground(c);
  }

  public void setBackground(Color c) {
    ivObject.setBackground(c);
  }

  public void setFillOn(boolean on) {
    ivObject.setFillOn(on);
  }
}
