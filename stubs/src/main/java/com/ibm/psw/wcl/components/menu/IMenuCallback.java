/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   asked for the pop-up menu of a component on a right click at pixel (x, y). */
package com.ibm.psw.wcl.components.menu;

import com.ibm.psw.wcl.core.AContext;
import com.ibm.psw.wcl.core.WComponent;

public interface IMenuCallback {
  IMenuModel getMenuModel(WComponent comp, AContext ctx, int x, int y);
}
