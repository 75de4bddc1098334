/* Stand-in for the outside graphics framework ilog.views (not available here): the manager holding
   graphics in layers, with selection, properties, events and hit testing. */
package ilog.views;

import ilog.views.event.ManagerContentChangedEvent;
import ilog.views.event.ManagerContentChangedListener;
import ilog.views.event.ObjectBBoxChangedEvent;
import ilog.views.event.ObjectInsertedEvent;
import ilog.views.event.ObjectRemovedEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds graphics in indexed layers (manager coordinates), their selection objects and the views
 * that show them. Content events are fired synchronously; listeners may change the manager.
 */
public class IlvManager {
  private final List<IlvManagerLayer> ivLayers = new ArrayList<>();
  /** Selected graphics in selection order, with their selection objects (null while being made). */
  private final Map<IlvGraphic, IlvSelection> ivSelections = new LinkedHashMap<>();
  private final Set<IlvGraphic> ivUnselectable = new HashSet<>();
  private final List<ManagerContentChangedListener> ivListeners = new ArrayList<>();
  private final List<IlvManagerView> ivViews = new ArrayList<>();
  private IlvSelectionFactory ivSelectionFactory;
  private boolean ivAdjusting;

  /** Creates a manager with the given number of (empty) layers. */
  public IlvManager(int layers) {
    for (int i = 0; i < layers; i++) addLayer(new IlvManagerLayer(), i);
  }

  // ---- layers -------------------------------------------------------------------------------

  /** Inserts the layer at the index (layers above shift up); missing lower layers are created. */
  public void addLayer(IlvManagerLayer layer, int index) {
    if (index < 0 || index > ivLayers.size()) {
      while (ivLayers.size() < index) attachLayer(new IlvManagerLayer(), ivLayers.size());
      index = ivLayers.size();
    }
    attachLayer(layer, index);
  }

  private void attachLayer(IlvManagerLayer layer, int index) {
    layer.ivManager = this;
    ivLayers.add(index, layer);
    renumberLayers();
  }

  private void renumberLayers() {
    for (int i = 0; i < ivLayers.size(); i++) {
      IlvManagerLayer l = ivLayers.get(i);
      l.ivIndex = i;
      for (IlvGraphic g : l.ivObjects) g.ivLayerIndex = i;
    }
  }

  /** Makes sure a layer with this index exists. */
  private IlvManagerLayer layerFor(int index) {
    if (index < 0) index = 0;
    while (ivLayers.size() <= index) attachLayer(new IlvManagerLayer(), ivLayers.size());
    return ivLayers.get(index);
  }

  public int getLayersCount() {
    return ivLayers.size();
  }

  public IlvManagerLayer getManagerLayer(int index) {
    return index >= 0 && index < ivLayers.size() ? ivLayers.get(index) : null;
  }

  public String getLayerName(int index) {
    IlvManagerLayer l = getManagerLayer(index);
    return l == null ? null : l.getName();
  }

  /** The index of the layer holding the graphic, or -1. */
  public int getLayer(IlvGraphic g) {
    return g != null && g.ivBag == this ? g.ivLayerIndex : -1;
  }

  public void setSelectable(int layer, boolean selectable) {
    layerFor(layer).ivSelectable = selectable;
  }

  public boolean isSelectable(int layer) {
    IlvManagerLayer l = getManagerLayer(layer);
    return l != null && l.ivSelectable;
  }

  public void setSelectable(IlvGraphic g, boolean selectable) {
    if (selectable) ivUnselectable.remove(g);
    else ivUnselectable.add(g);
  }

  /** True if the graphic's own flag and its layer allow selection. */
  public boolean isSelectable(IlvGraphic g) {
    if (ivUnselectable.contains(g)) return false;
    int layer = getLayer(g);
    return layer < 0 || isSelectable(layer);
  }

  /** The per-view layer flag (zoom filters not included). */
  public boolean isVisible(IlvManagerView view, int layer) {
    IlvManagerLayer l = getManagerLayer(layer);
    return l != null && view != null && view.isLayerShown(l);
  }

  public void setVisible(IlvManagerView view, int layer, boolean visible, boolean redraw) {
    view.setVisible(layer, visible);
  }

  // ---- objects ------------------------------------------------------------------------------

  /** All graphics of all layers, lowest layer first (no selection objects). */
  public IlvGraphicEnumeration getObjects() {
    return new IlvGraphicVector(allObjects());
  }

  List<IlvGraphic> allObjects() {
    List<IlvGraphic> all = new ArrayList<>();
    for (IlvManagerLayer l : ivLayers) all.addAll(l.ivObjects);
    return all;
  }

  public IlvGraphicEnumeration getObjects(int layer) {
    IlvManagerLayer l = getManagerLayer(layer);
    return new IlvGraphicVector(l == null ? new ArrayList<IlvGraphic>() : l.ivObjects);
  }

  public boolean isManaged(IlvGraphic g) {
    return g != null && g.ivBag == this;
  }

  /** Appends the graphic to the layer (a graphic already held is first removed silently). */
  public void addObject(IlvGraphic g, int layer, boolean redraw) {
    // The redraw flag is ignored in this stub, unlike ilog.views, where true redraws the object in
    // the manager's views.
    if (g == null) return;
    if (g.ivBag == this) detach(g);
    IlvManagerLayer l = layerFor(layer);
    l.ivObjects.add(g);
    g.ivBag = this;
    g.ivLayerIndex = l.ivIndex;
    objectAdded(g);
    fire(new ObjectInsertedEvent(this, g));
  }

  /** Hook for the grapher when a graphic enters the manager. */
  void objectAdded(IlvGraphic g) {
  }

  /** Hook for the grapher when a graphic leaves the manager. */
  void objectRemoved(IlvGraphic g) {
  }

  /** Takes the graphic out of its layer without events. */
  private void detach(IlvGraphic g) {
    IlvManagerLayer l = getManagerLayer(g.ivLayerIndex);
    if (l != null) l.ivObjects.remove(g);
    g.ivBag = null;
    g.ivLayerIndex = -1;
    objectRemoved(g);
  }

  /** Removes the graphic, drops its selection and fires an ObjectRemovedEvent; unknown graphics are ignored. */
  public void removeObject(IlvGraphic g, boolean redraw) {
    if (g == null || g.ivBag != this) return;
    int layer = g.ivLayerIndex;
    ivSelections.remove(g);
    ivUnselectable.remove(g);
    detach(g);
    fire(new ObjectRemovedEvent(this, g, layer));
  }

  /** Removes every graphic (one event each) and the selection; the layers stay. */
  public void deleteAll(boolean redraw) {
    ivSelections.clear();
    for (IlvGraphic g : allObjects()) removeObject(g, redraw);
  }

  /** Moves the graphic so the top-left of its bounding box lands on (x, y), manager coordinates. */
  public void moveObject(IlvGraphic g, float x, float y, boolean redraw) {
    IlvRect old = g.boundingBox(null);
    g.move(x, y);
    fire(new ObjectBBoxChangedEvent(this, g, old));
  }

  /**
   * The topmost graphic hit by p, given in view coordinates of the view: layers from the highest
   * index down (only layers visible in the view), graphics from the last added to the first.
   */
  public IlvGraphic getObject(IlvPoint p, IlvManagerView view) {
    IlvTransformer t = view.getTransformer();
    IlvPoint mp = new IlvPoint(p);
    t.inverse(mp);
    for (int i = ivLayers.size() - 1; i >= 0; i--) {
      IlvManagerLayer l = ivLayers.get(i);
      if (!l.isVisible(view)) continue;
      for (int j = l.ivObjects.size() - 1; j >= 0; j--) {
        IlvGraphic g = l.ivObjects.get(j);
        if (g.isVisible() && g.contains(mp, new IlvPoint(p), t)) return g;
      }
    }
    return null;
  }

  /** Union of the bounding boxes of all graphics in the coordinates of t; never null. */
  public IlvRect computeBBox(IlvTransformer t) {
    IlvRect r = null;
    for (IlvGraphic g : allObjects()) {
      IlvRect b = g.boundingBox(t);
      if (r == null) r = b;
      else r.add(b);
    }
    return r == null ? new IlvRect() : r;
  }

  /** Union of all graphics in manager coordinates. */
  public IlvRect boundingBox() {
    return computeBBox(null);
  }

  /** Manager coordinates are the model's coordinates: the identity. */
  public IlvTransformer getTransformer() {
    return new IlvTransformer();
  }

  // ---- selection ----------------------------------------------------------------------------

  public void setSelectionFactory(IlvSelectionFactory f) {
    ivSelectionFactory = f;
  }

  /**
   * Selects or deselects the graphic. On selection the selection object is made at once (the
   * factory, or the graphic's makeSelection); this may select other graphics re-entrantly.
   * Graphics that are not selectable, or not in this manager, are not selected.
   */
  public void setSelected(IlvGraphic g, boolean select, boolean redraw) {
    if (g == null) return;
    if (!select) {
      ivSelections.remove(g);
      return;
    }
    if (ivSelections.containsKey(g) || g.ivBag != this || !isSelectable(g)) return;
    ivSelections.put(g, null);
    IlvSelection sel = ivSelectionFactory != null ? ivSelectionFactory.makeSelection(g) : g.makeSelection();
    if (ivSelections.containsKey(g)) ivSelections.put(g, sel);
  }

  public boolean isSelected(IlvGraphic g) {
    return ivSelections.containsKey(g);
  }

  /** The selection object of the graphic, or null. */
  public IlvSelection getSelection(IlvGraphic g) {
    return ivSelections.get(g);
  }

  public void deSelectAll(boolean redraw) {
    ivSelections.clear();
  }

  public IlvGraphicEnumeration getSelectedObjects() {
    return new IlvGraphicVector(ivSelections.keySet());
  }

  // ---- views and redraw ---------------------------------------------------------------------

  void addView(IlvManagerView view) {
    if (!ivViews.contains(view)) ivViews.add(view);
  }

  /** Redraws are done by the renderer on request; these only keep the bookkeeping. */
  public void initReDraws() {
  }

  public void reDrawViews() {
    // Each view's repaint is a no-op here, unlike Swing's JComponent.repaint, which schedules a
    // repaint, so nothing is drawn until paintView is called.
    for (IlvManagerView v : new ArrayList<>(ivViews)) v.repaint();
  }

  /**
   * Both invalidateRegion bodies are empty in this stub; in ilog.views the region is marked and
   * redrawn at the next reDrawViews.
   */
  public void invalidateRegion(IlvGraphic g) {
  }

  public void invalidateRegion(IlvRect r) {
  }

  public void setContentsAdjusting(boolean adjusting) {
    ivAdjusting = adjusting;
  }

  // ---- events -------------------------------------------------------------------------------

  public void addManagerContentChangedListener(ManagerContentChangedListener l) {
    if (l != null && !ivListeners.contains(l)) ivListeners.add(l);
  }

  public void removeManagerContentChangedListener(ManagerContentChangedListener l) {
    ivListeners.remove(l);
  }

  /** Fires synchronously, to a copy of the listener list. */
  protected void fire(ManagerContentChangedEvent e) {
    for (ManagerContentChangedListener l : new ArrayList<>(ivListeners)) l.contentsChanged(e);
  }
}
