/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   a menu model over a given root. */
package com.ibm.psw.wcl.components.menu;

import java.io.Serializable;

public class DefaultMenuModel implements IMenuModel, Serializable {
  private static final long serialVersionUID = 1L;

  private final MenuInfo root_;

  public DefaultMenuModel(MenuInfo root) { root_ = root; }

  public MenuInfo getRoot() { return root_; }
}
