/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   a node of a menu tree (the root, or a submenu); items are MenuItemInfo nodes. */
package com.ibm.psw.wcl.components.menu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MenuInfo implements Serializable {
  private static final long serialVersionUID = 1L;

  private final List children_ = new ArrayList();
  private MenuInfo parent_;

  public MenuInfo() { }

  /** Appends a child (an item or a submenu). */
  public void addChild(MenuInfo child) {
    children_.add(child);
    child.parent_ = this;
  }

  public int getChildCount() { return children_.size(); }

  public MenuInfo getChild(int index) { return (MenuInfo) children_.get(index); }

  public MenuInfo getParent() { return parent_; }

  /** Depth-first search of the items below this node for the one with that value; null if none. */
  public MenuItemInfo findItem(String value) {
    for (int i = 0; i < children_.size(); i++) {
      MenuInfo c = (MenuInfo) children_.get(i);
      if (c instanceof MenuItemInfo && value != null && value.equals(((MenuItemInfo) c).getValue())) {
        return (MenuItemInfo) c;
      }
      MenuItemInfo r = c.findItem(value);
      if (r != null) { return r; }
    }
    return null;
  }
}
