/* Stand-in for the outside graphics framework ilog.views (not available here): one layer of a manager. */
package ilog.views;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

/** A layer: an ordered list of graphics (insertion order = z-order), a name and visibility filters. */
public class IlvManagerLayer {
  private String ivName;
  private final List<IlvLayerVisibilityFilter> ivFilters = new ArrayList<>();
  /** Graphics of this layer, maintained by the manager. */
  final List<IlvGraphic> ivObjects = new ArrayList<>();
  IlvManager ivManager;
  int ivIndex = -1;
  boolean ivSelectable = true;

  public IlvManagerLayer() {
  }

  public void setName(String name) {
    ivName = name;
  }

  public String getName() {
    return ivName;
  }

  /** The index of this layer in its manager (-1 if not added). */
  public int getIndex() {
    return ivIndex;
  }

  public int getCardinal() {
    return ivObjects.size();
  }

  public void addVisibilityFilter(IlvLayerVisibilityFilter f) {
    if (f != null) ivFilters.add(f);
  }

  /** True if the layer is shown in the view: the view's flag and every filter. */
  public boolean isVisible(IlvManagerView view) {
    if (view == null || !view.isLayerShown(this)) return false;
    for (IlvLayerVisibilityFilter f : ivFilters) {
      if (!f.isVisible(this, view)) return false;
    }
    return true;
  }

  /**
   * Paints the visible graphics of the layer with the view's transformer, then the selection
   * objects of its selected graphics. Each graphic gets its own copy of the Graphics.
   */
  public void draw(Graphics g, IlvManagerView view) {
    IlvTransformer t = view.getTransformer();
    List<IlvGraphic> objects = new ArrayList<>(ivObjects);
    for (IlvGraphic obj : objects) {
      if (!obj.isVisible()) continue;
      Graphics g2 = g.create();
      try {
        obj.draw(g2, t);
      } finally {
        g2.dispose();
      }
    }
    if (ivManager == null) return;
    for (IlvGraphic obj : objects) {
      if (!obj.isVisible()) continue;
      IlvSelection sel = ivManager.getSelection(obj);
      if (sel == null) continue;
      Graphics g2 = g.create();
      try {
        sel.draw(g2, t);
      } finally {
        g2.dispose();
      }
    }
  }

  @Override
  public String toString() {
    return "IlvManagerLayer[" + ivIndex + "," + ivName + "]";
  }
}
