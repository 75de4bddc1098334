/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   holds one object. With a scope and ID, disassemble parks the object in that scope (via
   ScopeUtil) and drops the reference; reassemble brings it back. Without a scope the object
   stays in place. */
package com.ibm.psw.wcl.core.scope;

import com.ibm.psw.wcl.core.AContext;
import com.ibm.psw.wcl.core.ReassembleException;

import java.io.Serializable;

public class ScopedData implements Serializable {
  private static final long serialVersionUID = 1L;

  private Object data_;
  private final String scope_;
  private final String id_;
  private boolean disassembled_;

  /** Holds the object in place. */
  public ScopedData(Object data) {
    this(data, null, null);
  }

  /** Holds the object; it is parked in scope under id while disassembled (null scope = in place). */
  public ScopedData(Object data, String scope, String id) {
    data_ = data;
    scope_ = scope;
    id_ = id;
  }

  /** The held object (null while it is parked in its scope). */
  public Object getData() { return data_; }

  public boolean isDisassembled() { return disassembled_; }

  public void disassemble(AContext ctx) {
    if (disassembled_) { return; }
    if (scope_ != null) {
      ScopeUtil.setAttribute(ctx, id_, data_, scope_);
      data_ = null;
    }
    disassembled_ = true;
  }

  public void reassemble(AContext ctx) throws ReassembleException {
    if (!disassembled_) { return; }
    if (scope_ != null) {
      Object o = ScopeUtil.getAttribute(ctx, id_, scope_);
      if (o == null) {
        throw new ReassembleException("Scope " + scope_ + " no longer holds " + id_);
      }
      data_ = o;
    }
    disassembled_ = false;
  }
}
