/*
 * Gives a typed list of TvCommand entries, the kind TvSelectionBasedEnablement uses to hold the
 * commands whose enablement follows the viewport selection.
 */
package com.ibm.psw.tv.wcl;

import com.ibm.psw.reuse.coll.ARuHomogenousList;

/**
 * A list of TvCommands
 */
public final class TvCommandList extends ARuHomogenousList {


    private static final String COPYRIGHT = "Acme Licensed Internal Code (See Note)\n"+
        "(C) Copyright Acme 1990-2006\n"+
        "Property of Acme. All rights reserved.\n"+
        "US Government Users Restricted Rights -\n"+
        "Use, duplication or disclosure restricted by\n"+
        "General Services Administration Automatic Data\n"+
        "Processing Schedule Contract with Acme.\n"+
        "Note: The designation 'Internal Code' is used on\n"+
        "panels to refer to 'Licensed Internal Code'.";
    
    
    public TvCommandList() {
        // Passing TvCommand.class fixes the element type the base homogeneous list is built for.
        super(TvCommand.class);
    }
}
