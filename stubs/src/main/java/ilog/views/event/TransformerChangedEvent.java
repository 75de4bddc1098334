/* Stand-in for the outside graphics framework ilog.views.event (not available here): a view's transformer
   changed. */
package ilog.views.event;

import ilog.views.IlvTransformer;

import java.util.EventObject;

/** The old and the new transformer of a view (distinct objects); the source is the view. */
public class TransformerChangedEvent extends EventObject {
  private static final long serialVersionUID = 1L;

  private final transient IlvTransformer ivOld;
  private final transient IlvTransformer ivNew;

  public TransformerChangedEvent(Object view, IlvTransformer oldValue, IlvTransformer newValue) {
    super(view);
    ivOld = oldValue;
    ivNew = newValue;
  }

  public IlvTransformer getOldValue() {
    return ivOld;
  }

  public IlvTransformer getNewValue() {
    return ivNew;
  }
}
