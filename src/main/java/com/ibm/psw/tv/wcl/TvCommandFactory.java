package com.ibm.psw.tv.wcl;

import com.ibm.psw.wcl.components.menu.MenuItemInfo;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WToggleButton;

/**
 * Factory class for creating hosted ui commands.<br>
 * 
 * We may not necessarily need a factory class for generating TvCommand objects
 * as there may not be any more logic needed other than calling the ctor.<br>
 * 
 * However we will need a factory class to generate commandable ui components out
 * of a TvCommand, eg a TvCommand acting as an action listener to a WButton.
 */
public class TvCommandFactory {
    private static final String COPYRIGHT = "Acme Licensed Internal Code (See Note)\n"+
    "(C) Copyright Acme 1990-2006\n"+
    "Property of Acme. All rights reserved.\n"+
    "US Government Users Restricted Rights -\n"+
    "Use, duplication or disclosure restricted by\n"+
    "General Services Administration Automatic Data\n"+
    "Processing Schedule Contract with Acme.\n"+
    "Note: The designation 'Internal Code' is used on\n"+
    "panels to refer to 'Licensed Internal Code'.";
    
    

    /**
     * generate a WButton hosted command
     */
    public static final WButton makeButton(TvCommand cmd)    { return makeButton(cmd, true); }
    public static final WButton makeButton(TvCommand cmd, boolean enabled) {
        // The command's value becomes the button value, and TvCommander matches incoming command
        // names against it.
        WButton b = new WButton(cmd.getValue(),cmd.getDisplayText());
        b.addCommandListener(cmd, cmd.getCommandListenerScope(), cmd.getCommandListenerID());
        cmd.setUIComponent(b);
        // Command and widget start in the same state, so updateEnablement sees later changes from
        // the right baseline.
        cmd.setEnabled(enabled);  // init cmd's state to be good citizen
        b.setEnabled(enabled);  // use 'enabled' param to override init state
        return b;
    }
    
    
    
    /**
     * generate a WToggleButton hosted command
     */
    public static final WToggleButton makeToggleButton(TvCommand cmd) {
        // Unlike makeButton, this sets no value and leaves the enabled state as it is.
        WToggleButton b = new WToggleButton();
        b.setText(cmd.getDisplayText());
        b.addCommandListener(cmd, cmd.getCommandListenerScope(), cmd.getCommandListenerID());
        cmd.setUIComponent(b);
        return b;
    }
    

    
    /**
     * generate a menu item
     */
    public static final MenuItemInfo makeMenuItem(TvCommand cmd) { return makeMenuItem(cmd, true); }
    public static final MenuItemInfo makeMenuItem(TvCommand cmd, boolean enabled) {
        // Adds no command listener and does not call setUIComponent, so selection-based enablement
        // never updates this item.
        MenuItemInfo mi = new MenuItemInfo(cmd.getValue(),cmd.getDisplayText());
        cmd.setEnabled(enabled);  // init cmd's state to be good citizen
        mi.setEnabled(enabled);  // use 'enabled' param to override init state
        return mi;
    }
}
