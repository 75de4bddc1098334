/* Stand-in for the outside graphics framework ilog.views (not available here): a per-view layer filter. */
package ilog.views;

/** Decides whether a layer is shown in a view. */
public interface IlvLayerVisibilityFilter {
  boolean isVisible(IlvManagerLayer layer, IlvManagerView view);
}
