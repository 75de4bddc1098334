/* Stand-in for the outside graphics framework ilog.views.event (not available here): an object was
   added to a manager. */
package ilog.views.event;

import ilog.views.IlvGraphic;

/** Fired (type 1) for every graphic added to a manager. */
public class ObjectInsertedEvent extends ManagerContentChangedEvent {
  private static final long serialVersionUID = 1L;

  /** graphic is not kept: nothing asks this event for it. */
  public ObjectInsertedEvent(Object manager, IlvGraphic graphic) {
    super(manager, OBJECT_ADDED);
  }
}
