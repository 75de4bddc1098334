package com.ibm.psw.tv.wcl;

import com.ibm.psw.reuse.ras.RuRasUtil;
import com.ibm.psw.tv.cmd.TvCmdData;
import com.ibm.psw.tv.cmd.TvCmdUtil;
import com.ibm.psw.tv.cmd.TvSelectionGetIntoVC;
import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.wcl.components.viewer.WImageViewer;
import com.ibm.psw.wcl.core.CommandInfo;
import com.ibm.psw.wcl.core.WComponent;

import java.util.Iterator;
import java.util.Vector;

/**
 Web Component Library topology viewer component<br>
 */
public class WTopologyViewer extends WImageViewer
{
    private static final String COPYRIGHT = "Acme Licensed Internal Code (See Note)\n(C) Copyright Acme Widgets 1990-2006\nProperty of Acme Widgets. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Acme Widgets.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";
    private static final String CN = RuRasUtil.traceNameFor(WTopologyViewer.class);

    // Constructors
    /**
     Main constructor, requires the WTopologyViewport component

     @param viewport - WTopologyViewport instance
     */
    public WTopologyViewer(WTopologyViewport viewport)
    {
        // The value -1 passes all feature bits to the superclass.
        this(viewport, -1);
    }

    /**
     Secondary constructor, includes features

     @param viewport - WTopologyViewport instance
     @param features - the possible optional features for this component
     */
    public WTopologyViewer(WTopologyViewport viewport, int features)
    {
        super(viewport, features);
    }

    public boolean isOfType(int type)
    {
        // A viewer of this type also reports every type its superclass reports.
        return WTOPOLOGYVIEWER_TYPE == type ? true : super.isOfType(type);
    }

    /**
     * The type id is assigned once, when the class loads.
     */
    public static final int WTOPOLOGYVIEWER_TYPE = WComponent.getWComponentType();

    // Returns the user actions that are visible and enabled for the current topology selection
    public Vector getVisibleUserActions()
    {
        // This returns null, not an empty Vector, when the component has no user actions, so
        // callers must check for null. An empty Vector means actions exist but none is currently
        // visible and enabled.
        Vector vua = null;

        if (this.hasUserActions())
        {
            vua = new Vector();

            // Get the current selection to see if the command can be enabled
            TvCmdData cd = this.getTopologyViewport().executeCmd(new TvSelectionGetIntoVC());
            // The selection is read once, and a snapshot of it is shared by every command, so all
            // enablement checks see the same selection.
            TvViewerContent vc = TvCmdUtil.getVC(cd);
            TvViewerContent.Snapshot ss = new TvViewerContent.Snapshot(vc);

            Iterator iter = this.getUserActions().iterator();
            while (iter.hasNext())
            {
                CommandInfo ci = (CommandInfo) iter.next();

                // Update enablement based on topology selection at the time
                if (ci instanceof TvCommand)
                {
                    ((TvCommand) ci).updateEnablement(vc, ss);
                }

                if (ci.isVisible() && ci.isEnabled())
                {
                    vua.addElement(ci);
                }
            }
        }

        return vua;
    }

    public final WTopologyViewport getTopologyViewport()
    {
        // This cast holds because both constructors accept only a WTopologyViewport.
        return (WTopologyViewport) this.getViewport();
    }
}
