/* Stand-in for the outside graphics framework ilog.views.event (not available here): an object was
   removed from a manager. */
package ilog.views.event;

import ilog.views.IlvGraphic;

/** Fired (type 2) for every graphic removed from a manager. */
public class ObjectRemovedEvent extends ManagerContentChangedEvent {
  private static final long serialVersionUID = 1L;

  private final transient IlvGraphic ivGraphic;
  private final int ivLayer;

  public ObjectRemovedEvent(Object manager, IlvGraphic graphic, int layer) {
    super(manager, OBJECT_REMOVED);
    ivGraphic = graphic;
    ivLayer = layer;
  }

  /** The removed graphic. */
  public IlvGraphic getGraphicObject() {
    return ivGraphic;
  }

  /** The layer it was in. */
  public int getLayer() {
    return ivLayer;
  }
}
