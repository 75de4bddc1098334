/* Stand-in for the outside graphics framework ilog.views.event (not available here). */
package ilog.views.event;

import java.util.EventListener;

/** Receives content changes of a manager. */
public interface ManagerContentChangedListener extends EventListener {
  void contentsChanged(ManagerContentChangedEvent evt);
}
