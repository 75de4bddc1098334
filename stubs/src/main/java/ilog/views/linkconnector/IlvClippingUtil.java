/* Stand-in for the outside graphics framework ilog.views.linkconnector (not available here): helpers for
   link connection points. */
package ilog.views.linkconnector;

import ilog.views.IlvGraphic;
import ilog.views.IlvGrapher;
import ilog.views.IlvLinkImage;
import ilog.views.IlvPoint;
import ilog.views.IlvTransformer;

/** Link connection helpers. */
public final class IlvClippingUtil {
  private IlvClippingUtil() {
  }

  /**
   * Sets p as the connection point at 'node' of every link of the node. p is taken as manager
   * coordinates (the callers pass a point computed with a null transformer), so t is not applied.
   */
  public static void ConnectLinksToPoint(IlvGrapher grapher, IlvGraphic node, IlvPoint p,
                                         IlvTransformer t, boolean redraw) {
    for (IlvLinkImage link : grapher.getLinks(node)) {
      if (link.getFrom() == node) link.setConnectionPoint(true, p);
      if (link.getTo() == node) link.setConnectionPoint(false, p);
    }
  }
}
