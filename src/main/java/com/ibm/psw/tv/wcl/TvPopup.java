package com.ibm.psw.tv.wcl;

import com.ibm.psw.tv.data.ATvDataModelObject;
import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.data.rendering.TvRenderingObject;

import java.awt.Point;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Popup menu context holders.
 * 
 */
public class TvPopup {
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
     * Context specific at the time of request for building a popup menu
     */
    public static class ContextAtRequest implements Serializable  {
        static final long serialVersionUID = 6911612289115580428L;
        
        /**
         * Captured when the popup was requested; ro_ stays null when the click fell on the
         * background.
         */
        public final Point mousePos_;
        public final TvViewerContent selected_;
        
        public TvRenderingObject ro_;  // contains the popup-ee
        public boolean isSelected_;
        
        ContextAtRequest(int x, int y, TvViewerContent selected) {
            mousePos_ = new Point(x,y); selected_ = selected;
        }
        public final boolean onBackground() { return ro_ == null; }
        public final boolean onObject() { return ro_ != null; }
        /**
         * Null on the background, so callers check onObject first.
         */
        public final ATvDataModelObject getModelObject() { return onBackground() ? null : ro_.getModelObject(); }
    };
    
    
    
    /**
     * Context specific at the time of invoking a popup menu command.<p>
     * 
     * This context includes info about what happened in the background
     * between the time a popup menu is requested and one of its commands
     * is invoked.
     * 
     */
    public static class CommandContext implements Serializable {
        static final long serialVersionUID = 4432115301490291832L;
        
        
        /**
         * Copies the request state, so later changes to the request's ro_ do not change
         * onBackground_.
         */
        public CommandContext(ContextAtRequest atRequest) {
            mousePos_ = atRequest.mousePos_;
            onBackground_ = atRequest.onBackground();
            selected_ = atRequest.selected_;
            
            atRequest_ = atRequest;
        }
        /**
         * Built lazily once; assign context_ before the first call, or later changes to it are
         * ignored.
         */
        public final TvViewerContent.Snapshot getSnapshot()         { if (ssContext_ == null) { ssContext_ = new TvViewerContent.Snapshot(context_); } return ssContext_; }
        public final TvViewerContent.Snapshot getSelectedSnapshot() { if (ssSelected_ == null) { ssSelected_ = new TvViewerContent.Snapshot(selected_); } return ssSelected_; }
        
        /**
         * Holds the commands of this popup only, keyed by command value; a duplicate value
         * replaces the earlier one.
         */
        public final void addTargetCommand(TvCommand cmd) { commands_.put(cmd.getValue(), cmd); }
        public final TvCommand findTargetCommand(String cmdName) { return (TvCommand)commands_.get(cmdName); }
        
        
        
        public final Point mousePos_;  // mouse pos when request was given
        public final boolean onBackground_;
        public TvViewerContent context_;  // context at time of forming the menu; usually same as selected_
        public final TvViewerContent selected_;  // current selection
        
        private TvViewerContent.Snapshot ssContext_;
        private TvViewerContent.Snapshot ssSelected_;
        
        private final Map commands_ = new HashMap();
        
        public final ContextAtRequest atRequest_;
    };

   
}
