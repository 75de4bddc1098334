/* Stand-in for the outside graphics framework ilog.views.event (not available here): the bounding box
   of an object of a manager changed. */
package ilog.views.event;

import ilog.views.IlvGraphic;
import ilog.views.IlvRect;

/** Fired (type 3) when a graphic of a manager is moved or reshaped through the manager. */
public class ObjectBBoxChangedEvent extends ManagerContentChangedEvent {
  private static final long serialVersionUID = 1L;

  /** The bounding box of an object changed. */
  public static final int OBJECT_BBOX_CHANGED = 3;

  private final transient IlvGraphic ivGraphic;
  private final IlvRect ivOld;

  public ObjectBBoxChangedEvent(Object manager, IlvGraphic graphic, IlvRect oldBBox) {
    super(manager, OBJECT_BBOX_CHANGED);
    ivGraphic = graphic;
    ivOld = oldBBox;
  }

  /** The bounding box before the change. */
  public IlvRect getOldBoundingBox() {
    return ivOld;
  }

  /** The moved or reshaped graphic. */
  public IlvGraphic getGraphicObject() {
    return ivGraphic;
  }
}
