/* Stand-in for the outside graphics framework ilog.views.event (not available here): an object was
   removed from a manager. */
package ilog.views.event;

import ilog.views.IlvGraphic;

/** Fired (type 2) for every graphic removed from a manager. */
public class ObjectRemovedEvent extends ManagerContentChangedEvent {
  private static final long serialVersionUID = 1L;

  private final transient IlvGraphic ivGraphic;

  /** layer is not kept: nothing asks this event for it. */
  public ObjectRemovedEvent(Object manager, IlvGraphic graphic, int layer) {
    super(manager, OBJECT_REMOVED);
    ivGraphic = graphic;
  }

  /** The removed graphic. */
  public IlvGraphic getGraphicObject() {
    return ivGraphic;
  }
}
