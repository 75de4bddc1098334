/*
 * Declares the hooks a viewport uses to build popup menus: one for background clicks, one for
 * object clicks.
 */
package com.ibm.psw.tv.wcl;

import com.ibm.psw.wcl.components.menu.MenuInfo;
import com.ibm.psw.wcl.core.AContext;

public interface ITvViewportSupport {

    MenuInfo generateBackgroundPopupMenu(WTopologyViewport viewport, TvPopup.CommandContext cmdCtx, AContext webContext);
    MenuInfo generateObjectPopupMenu(WTopologyViewport viewport, TvPopup.CommandContext cmdCtx, AContext webContext);

}
