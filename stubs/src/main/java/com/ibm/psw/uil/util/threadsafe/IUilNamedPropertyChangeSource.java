/* Stand-in for the outside UI utility library com.ibm.psw.uil (not available here):
   an object that reports changes of named properties to listeners. */
package com.ibm.psw.uil.util.threadsafe;

import java.beans.PropertyChangeListener;

public interface IUilNamedPropertyChangeSource {
  void addPropertyChangeListener(String propertyName, PropertyChangeListener listener);
  void removePropertyChangeListener(String propertyName, PropertyChangeListener listener);
  /** True when at least one listener is registered for the property. */
  boolean hasListeners(String propertyName);
}
