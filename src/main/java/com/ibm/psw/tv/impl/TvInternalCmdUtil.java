/*
 * Helpers for commands that run inside the viewer. One reads the topology view instance stored in
 * the command data under CDO_ICU_VIEWER. The other tells the viewer model that the selection
 * changed: it either asks the viewport for the current selection or sends an empty one, and passes
 * along the trigger context of the command event when there is one.
 */
package com.ibm.psw.tv.impl;

import com.ibm.psw.tv.cmd.TvCmdData;
import com.ibm.psw.tv.cmd.TvCmdUtil;
import com.ibm.psw.tv.cmd.TvSelectionGetIntoVC;
import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.wcl.TvCommand;
import com.ibm.psw.tv.wcl.TvTopologyViewerModel;
import com.ibm.psw.wcl.core.AContext;
import com.ibm.psw.wcl.core.CommandEvent;

public final class TvInternalCmdUtil {
    private static final String COPYRIGHT =
            "Examplesoft Licensed Internal Code (See Note)\n" +
            "(C) Copyright Examplesoft 1990-2006\n" +
            "Property of Examplesoft. All rights reserved.\n" +
            "US Government Users Restricted Rights -\n" +
            "Use, duplication or disclosure restricted by\n" +
            "General Services Administration Automatic Data\n" +
            "Processing Schedule Contract with Examplesoft.\n" +
            "Note: The designation 'Internal Code' is used on\n" +
            "panels to refer to 'Licensed Internal Code'.";

    // ---- Internal CAO

    /** key for the TvTopoView <b>instance</b> */
    public static final String CDO_ICU_VIEWER = "cd.icu.viewer";

    //--------------------------------------------------------------------------
    public final static TvTopoView getTopoView(TvCmdData data) {
        // Whatever is stored under this key is cast to TvTopoView, so an entry of another type
        // fails with ClassCastException.
        return (TvTopoView) data.getData(CDO_ICU_VIEWER);
    }

    //--------------------------------------------------------------------------
    // fire selection update in case of entities and links update: query actual
    // selection.
    public final static void selectionUpdated(
            TvCmdData data,
            boolean queryCurrentSelection
            ) {
        TvViewerContent selVC = null;

        if (queryCurrentSelection) {
            // This runs a separate TvSelectionGetIntoVC command on the viewport and takes the
            // viewer content out of that command's result data.
            TvCmdData selData = data.getViewport().executeCmd(new TvSelectionGetIntoVC());
            selVC = TvCmdUtil.getVC(selData);
        }
        else
            selVC = new TvViewerContent(); // empty

        CommandEvent commandEvent = TvCommand.getCommandEvent(data);
        // Without a command event, the model is notified with a null context.
        AContext context = commandEvent == null ? null : commandEvent.getTriggerContext();

        TvTopologyViewerModel tvm = data.getModel();
        tvm.selectionChanged(selVC, context);

    } // selectionUpdated

} // TvInternalCmdUtil
