/* Stand-in for the outside graphics framework ilog.views (not available here): shows a layer only
   within a zoom range. */
package ilog.views;

/** Visible iff (min == -1 or zoom >= min) and (max == -1 or zoom <= max); -1 means no limit. */
public class IlvZoomFactorVisibilityFilter implements IlvLayerVisibilityFilter {
  private final double ivMin;
  private final double ivMax;

  public IlvZoomFactorVisibilityFilter(double minZoom, double maxZoom) {
    ivMin = minZoom;
    ivMax = maxZoom;
  }

  public boolean isVisible(IlvManagerLayer layer, IlvManagerView view) {
    double zoom = view.getTransformer().zoomFactor();
    return (ivMin == -1 || zoom >= ivMin) && (ivMax == -1 || zoom <= ivMax);
  }
}
