package com.ibm.psw.tv.wcl;

import com.ibm.psw.wcl.components.menu.MenuInfo;
import com.ibm.psw.wcl.core.AContext;

import java.io.Serializable;

/**
 Adapter class implements ITvViewportSupport with empty methods for all interfaces.  Serves as base class or for default implementations when not all methods need be overridden.<br>
 
 @see com.ibm.psw.tv.wcl.ITvViewportSupport ITvViewportSupport
 */

public class TvViewportSupportAdapter implements Serializable, ITvViewportSupport {

	private static final String COPYRIGHT = "Acme Licensed Internal Code (See Note)\n(C) Copyright Acme Widgets 1990-2006\nProperty of Acme Widgets. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Acme Widgets.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";

	/**
	 * Instances are serializable, so a subclass kept in a component can be saved with it.
	 */
	public TvViewportSupportAdapter() {
		super();
	}

	/**
	 * Returns a new empty menu on each call, so no popup items appear unless a subclass overrides
	 * this.
	 */
	public MenuInfo generateBackgroundPopupMenu(
		WTopologyViewport viewport,
		TvPopup.CommandContext cmdContext,
		AContext aContext) {
		MenuInfo root = new MenuInfo();
		// Left empty
		return root;
	}

	/**
	 Generate the pop-up menu for a specified object on the topology screen.  Description of the parameters can be found on ITvViewportSupport.generateObjectPopupMenu().  Should be overridden.
	 @param viewport the viewport on which the menu is to be shown
	 @param cmdContext a context block which describes the object for which the popup is being requested
	 @param aContext the current context block
	 @return A default, empty menu
	 @see ITvViewportSupport#generateObjectPopupMenu(WTopologyViewport, CommandContext, AContext)
	 */
	public MenuInfo generateObjectPopupMenu(
		WTopologyViewport viewport,
		TvPopup.CommandContext cmdContext,
		AContext aContext) {
		// Default implementation
		MenuInfo root = new MenuInfo();
		return root;
	}

}
