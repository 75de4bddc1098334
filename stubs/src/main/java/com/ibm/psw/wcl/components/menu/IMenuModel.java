/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   a menu to show. */
package com.ibm.psw.wcl.components.menu;

public interface IMenuModel {
  /** The root of the menu tree. */
  MenuInfo getRoot();
}
