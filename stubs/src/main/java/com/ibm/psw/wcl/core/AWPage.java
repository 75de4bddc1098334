/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   a page, the top of a component tree. It finds its components by ID. Register it with
   AContext.registerPage so that AContext.getPage finds it for the user. */
package com.ibm.psw.wcl.core;

import java.util.List;

public abstract class AWPage extends WComponent {
  private static final long serialVersionUID = 1L;

  public static final int AWPAGE_TYPE = WComponent.getWComponentType();

  protected AWPage() { }

  public boolean isOfType(int componentType) {
    return componentType == AWPAGE_TYPE || super.isOfType(componentType);
  }

  /** Depth-first search of all descendants; null if none has that ID. */
  public WComponent findComponentById(String id) {
    return find(this, id);
  }

  private static WComponent find(WComponent c, String id) {
    List cs = c.getChildren();
    for (int i = 0; i < cs.size(); i++) {
      WComponent child = (WComponent) cs.get(i);
      if (child.getID().equals(id)) { return child; }
      WComponent r = find(child, id);
      if (r != null) { return r; }
    }
    return null;
  }
}
