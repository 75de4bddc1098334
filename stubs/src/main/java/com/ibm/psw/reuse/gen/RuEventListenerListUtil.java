/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here):
   helpers for javax.swing.event.EventListenerList. */
package com.ibm.psw.reuse.gen;

import java.util.EventListener;
import javax.swing.event.EventListenerList;

public final class RuEventListenerListUtil {
  private RuEventListenerListUtil() { }

  /** Removes every (class, listener) pair from the list. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static void removeAll(EventListenerList list) {
    Object[] pairs = list.getListenerList();   // a copy: [class0, listener0, class1, listener1, ...]
    for (int i = 0; i + 1 < pairs.length; i += 2) {
      list.remove((Class) pairs[i], (EventListener) pairs[i + 1]);
    }
  }
}
