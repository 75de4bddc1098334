/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   named property-change listeners of a source object (wraps java.beans.PropertyChangeSupport). */
package com.ibm.psw.wcl.core;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

public class PropertyChangeHandler implements Serializable {
  private static final long serialVersionUID = 1L;

  private final PropertyChangeSupport pcs_;

  /** @param source the source of the events */
  public PropertyChangeHandler(Object source) {
    pcs_ = new PropertyChangeSupport(source);
  }

  public void addPropertyChangeListener(String name, PropertyChangeListener l) {
    pcs_.addPropertyChangeListener(name, l);
  }

  public void removePropertyChangeListener(String name, PropertyChangeListener l) {
    pcs_.removePropertyChangeListener(name, l);
  }

  public boolean hasListeners(String name) { return pcs_.hasListeners(name); }

  /** Delivers the change to the listeners of that name (not when old and new are equal and non-null). */
  public void firePropertyChange(String name, Object oldValue, Object newValue) {
    pcs_.firePropertyChange(name, oldValue, newValue);
  }

  /** Nothing to do: the listeners stay with the handler. */
  public void disassemble(AContext context) { }

  public void reassemble(AContext context) throws ReassembleException { }
}
