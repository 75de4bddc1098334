/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   the base of all components. It holds an ID, a parent and children, an enabled flag and
   command listeners, and delivers command events when a caller fires them. It renders nothing. */
package com.ibm.psw.wcl.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class WComponent implements Serializable {
  private static final long serialVersionUID = 1L;

  private static int cvNextType = 1;
  private static final AtomicLong cvNextID = new AtomicLong();

  /** A new component type, distinct from every other returned in this JVM. */
  public static synchronized int getWComponentType() { return cvNextType++; }

  /** The type of every component. */
  public static final int WCOMPONENT_TYPE = getWComponentType();

  private final String id_ = "wc" + cvNextID.incrementAndGet();
  private WComponent parent_;
  private final List children_ = new ArrayList();
  private boolean enabled_ = true;
  private boolean disassembled_;
  private boolean destroyed_;
  private final List listeners_ = new ArrayList();

  public WComponent() { }

  /** The unique ID of this component, fixed for its life. */
  public String getID() { return id_; }

  /** True for the types this component is; subclasses add theirs and chain to super. */
  public boolean isOfType(int componentType) { return componentType == WCOMPONENT_TYPE; }

  // ----- containment -----------------------------------------------------------------

  /** The containing component, null at the top. */
  public WComponent getParent() { return parent_; }

  /** Adds a child (taking it from its former parent). */
  public void add(WComponent child) {
    if (child.parent_ != null) { child.parent_.remove(child); }
    children_.add(child);
    child.parent_ = this;
  }

  public void remove(WComponent child) {
    if (children_.remove(child)) { child.parent_ = null; }
  }

  /** The children in order (read only). */
  public List getChildren() { return Collections.unmodifiableList(children_); }

  // ----- state -----------------------------------------------------------------------

  public boolean isEnabled() { return enabled_; }

  public void setEnabled(boolean enabled) { enabled_ = enabled; }

  /** True between disassemble and reassemble. */
  public boolean isDisassembled() { return disassembled_; }

  /** Disassembles the children, then this component (between requests). */
  public void disassemble(AContext context) {
    for (int i = 0; i < children_.size(); i++) {
      ((WComponent) children_.get(i)).disassemble(context);
    }
    disassembled_ = true;
  }

  /** Reassembles this component, then its children. */
  public void reassemble(AContext context) throws ReassembleException {
    disassembled_ = false;
    for (int i = 0; i < children_.size(); i++) {
      ((WComponent) children_.get(i)).reassemble(context);
    }
  }

  /** Final teardown: destroys the children, leaves the parent and drops the listeners. */
  public void destroy() {
    Object[] cs = children_.toArray();
    for (int i = 0; i < cs.length; i++) { ((WComponent) cs[i]).destroy(); }
    if (parent_ != null) { parent_.remove(this); }
    listeners_.clear();
    destroyed_ = true;
  }

  public boolean isDestroyed() { return destroyed_; }

  // ----- command listeners -----------------------------------------------------------

  public void addCommandListener(ICommandListener l) {
    addCommandListener(l, null, null);
  }

  /**
   * Adds a listener. The listener is kept by direct reference, so scope and listenerID (where a
   * self-contained listener may be kept) are not needed and are ignored.
   */
  public void addCommandListener(ICommandListener l, String scope, String listenerID) {
    if (l != null && !listeners_.contains(l)) { listeners_.add(l); }
  }

  /** Delivers the event to every command listener, in the order they were added. */
  public void fireCommandEvent(CommandEvent e) {
    Object[] ls = listeners_.toArray();
    for (int i = 0; i < ls.length; i++) { ((ICommandListener) ls[i]).commandPerformed(e); }
  }

  /** Fires CommandEvent(this, commandName, ctx) to the command listeners. */
  public void fireCommand(TriggerContext ctx, String commandName) {
    fireCommandEvent(new CommandEvent(this, commandName, ctx));
  }

  public String toString() { return getClass().getName() + "[" + id_ + "]"; }
}
