/* Stand-in for the outside graphics framework ilog.views (not available here): an enumeration over a
   snapshot of graphics. */
package ilog.views;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

/** An enumeration over a copy of a collection, so callers may change the manager while iterating. */
public class IlvGraphicVector implements IlvGraphicEnumeration {
  private final List<IlvGraphic> ivItems;
  private int ivIndex;

  public IlvGraphicVector(Collection<? extends IlvGraphic> items) {
    ivItems = new ArrayList<>(items);
  }

  public boolean hasMoreElements() {
    return ivIndex < ivItems.size();
  }

  public IlvGraphic nextElement() {
    if (ivIndex >= ivItems.size()) throw new NoSuchElementException();
    return ivItems.get(ivIndex++);
  }
}
