/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   a node of a menu tree (the root, or a submenu); items are MenuItemInfo nodes. */
package com.ibm.psw.wcl.components.menu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MenuInfo implements Serializable {
  private static final long serialVersionUID = 1L;

  private final List children_ = new ArrayList();

  public MenuInfo() { }

  /** Appends a child (an item or a submenu). */
  public void addChild(MenuInfo child) {
    children_.add(child);
  }

  public int getChildCount() { return children_.size(); }

  public MenuInfo getChild(int index) { return (MenuInfo) children_.get(index); }
}
