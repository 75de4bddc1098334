/* Stand-in for the outside graphics framework ilog.views.event (not available here): a change of a
   manager's content. */
package ilog.views.event;

import java.util.EventObject;

/** A content change of a manager; the source is the manager. */
public class ManagerContentChangedEvent extends EventObject {
  private static final long serialVersionUID = 1L;

  /** An object was added. */
  public static final int OBJECT_ADDED = 1;
  /** An object was removed. */
  public static final int OBJECT_REMOVED = 2;

  private final int ivType;

  public ManagerContentChangedEvent(Object manager, int type) {
    super(manager);
    ivType = type;
  }

  public int getType() {
    return ivType;
  }
}
