/* Stand-in for the outside graphics framework ilog.views.event (not available here). */
package ilog.views.event;

import java.util.EventListener;

/** Receives transformer changes of a view. */
public interface TransformerListener extends EventListener {
  void transformerChanged(TransformerChangedEvent evt);
}
