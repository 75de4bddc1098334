package com.ibm.psw.tv.wcl;

import com.ibm.psw.reuse.web.RuSelfContainedCommand;
import com.ibm.psw.tv.cmd.ATvCmd;
import com.ibm.psw.tv.cmd.TvCmdData;
import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.wcl.core.AWPage;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WComponent;

import java.io.Serializable;

/**
 * A web-layer command.<br>
 * 
 * A TvCommand receives notifications from web commandable ui objects and also serves
 * as conduit the actual topology command is executed through.<br>
 * 
 * The topology command gets executed in the viewport whose id was given at
 * construction time; that viewport is looked up from the ui object the command
 * is hosted in.
 */
public class TvCommand extends RuSelfContainedCommand {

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
     * command data key used to store a CommandEvent object
     */
    public static final String CDO_WEB_COMMANDEVENT = "cd.tvcommamd.commandEvent";

    
    /**
     * our target viewport id and topology command
     */
    private final String        vID_;
    /**
     * Only the viewport id is kept, not the viewport, so the command holds no component reference.
     */
    private final ATvCmd        cmd_;
    
    
    /**
     * Set by setUIComponent; null until the command is hosted by a widget.
     */
    private String              uiID_;  // 'hosting' command ui widget ID
    private Enabler             enabler_;

    
    
    /**
     * ctors
     */
    public TvCommand(WTopologyViewer viewer, String displayText, ATvCmd topoCmd) {
        // Delegates to the viewport form, so the viewer must already have its topology viewport.
        this(viewer.getTopologyViewport(), displayText, topoCmd);
    }
    public TvCommand(WTopologyViewport viewport, String displayText, ATvCmd topoCmd) {
        // The viewport id is read at construction; a null viewport fails here with a
        // NullPointerException.
        super(displayText);
        vID_ = viewport.getID();
        cmd_ = topoCmd;
    }
    
    
    /**
     * ctors
     */
    public TvCommand(WTopologyViewer viewer, String displayText, ATvCmd topoCmd, String scope, String listenerID) {
        this(viewer.getTopologyViewport(), displayText, topoCmd, scope, listenerID);
    }
    public TvCommand(WTopologyViewport viewport, String displayText, ATvCmd topoCmd, String scope, String listenerID) {
        super(displayText, scope, listenerID);
        vID_ = viewport.getID();
        cmd_ = topoCmd;
    }
    

    
    /**
     * ICommandListener.commandPerformed is called by a tv ui object
     * when its command has been invoked.<br>
     * 
     * This finds the target viewport and has it invoke our topo command.
     */
    public final void commandPerformed(CommandEvent e) {
        AWPage p = null;
        WTopologyViewport tv = null;
        
        // Events raised by anything other than a web component are ignored.
        Object s = e.getSource();
        if (!(s instanceof WComponent)) {
            return;
        }
        // find first target viewport/page encountered, going up the containment hierarchy
        for (Object o = s; o != null; o=((WComponent)o).getParent()) {
            // A viewport with a different id does not stop the walk; the search goes on to its
            // parents.
            if (((WComponent)o).isOfType(WTopologyViewport.WTOPOLOGYVIEWPORT_TYPE)) {
                if (((WComponent)o).getID().equals(getTargetViewportID())) {
                    tv = (WTopologyViewport)o;
                    break;
                }
            }
            else if (((WComponent)o).isOfType(AWPage.AWPAGE_TYPE)) {
                p = (AWPage)o;
                break;
            }

        } // for
        // reached the page first: look up the target viewport on the entire page
        if (p != null) {
            // If the page holds no component with that id, tv stays null and nothing runs.
            tv = (WTopologyViewport)p.findComponentById(getTargetViewportID());
        }
        // No matching viewport above the source and no page to search means the event is dropped.
        if (tv == null) {
            return;
        }
        
        // invoke the topo cmd behind a tv command object
        executeCmd(tv, new TvCmdData(), e);
    }

    
    /**
     * execute topo command cmd_ in our target viewport.<br>
     * 
     * The CommandEvent is stored inside the input data object, so it can be used
     * by the topology command in some way.  Any extra data must be added by the
     * caller before the method is invoked.
     */
    public final TvCmdData executeCmd(WTopologyViewport viewport, TvCmdData cd, CommandEvent ce) {
        // stick CommandEvent inside cd
        cd.putData(CDO_WEB_COMMANDEVENT, ce);

        // invoke topo command object
        return viewport.executeCmd(cmd_, cd);
    }

    
    
    /**
     * based on the view (vc), determine if we should be enabled or not.<br>
     * 
     * Returns true if enabled state changed from its cur state, false otherwise.
     */
    public boolean updateEnablement(TvViewerContent vc, TvViewerContent.Snapshot ss) {
        boolean curEnable = isEnabled();
        // Without an enabler the current state is kept, so no change is ever reported.
        boolean newEnable = (enabler_ == null) ? curEnable : enabler_.shouldBeEnabled(vc, ss);
        boolean change = (newEnable != curEnable);
        if (change) {
            setEnabled(newEnable);
        }
        return change;
    }
    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public final TvCommand setEnabler(Enabler enabler) {
        enabler_ = enabler;
        return this;
    }
    public static interface Enabler extends Serializable {
        /**
         * Check passed situation and return if we should be enabled.<br>
         */
        boolean shouldBeEnabled(TvViewerContent vc, TvViewerContent.Snapshot ss);
        
        long serialVersionUID = -7931538039403940242L;
    };
    
    
    
    /**
     * convenience
     */
    public String toString() {
        return new StringBuffer(400).append(super.toString())
        .append("\nvID=").append(getTargetViewportID())
        .append("; cmd=").append(cmd_).append("; enb=").append(enabler_)
        .toString();
    }
    

    /** 
     * accessors
     */
    public final String getTargetViewportID()   { return vID_; }
    public final ATvCmd getSupportedCmd()    { return cmd_; }

    /**
     * Keeps only the widget id; the widget is looked up again by id when needed.
     */
    public final TvCommand setUIComponent(WComponent ui) { uiID_ = ui.getID(); return this; }
    public final String getUIComponentID() { return uiID_; }
    public final boolean hasUIComponent() { return uiID_ != null; }

    
    /**
     * data access methods
     */
    public static final CommandEvent getCommandEvent(TvCmdData cd) {
        // Returns null if no CommandEvent was stored, for example when executeCmd was not the
        // caller.
        return (CommandEvent) cd.getData(CDO_WEB_COMMANDEVENT);
    }

    
}
