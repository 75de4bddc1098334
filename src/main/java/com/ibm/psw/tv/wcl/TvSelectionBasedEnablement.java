package com.ibm.psw.tv.wcl;

import com.ibm.psw.tv.cmd.TvCmdData;
import com.ibm.psw.tv.cmd.TvCmdUtil;
import com.ibm.psw.tv.cmd.TvSelectionGetIntoVC;
import com.ibm.psw.tv.cmd.TvSeqNop;
import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.wcl.core.AContext;
import com.ibm.psw.wcl.core.AWPage;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.page.PageException;

import java.util.Iterator;

/**
 * This command 'automatically' enables and disables a specific set of managed commands
 * based on a selection state of a specific viewer's viewport.
 */
public class TvSelectionBasedEnablement extends TvSeqNop {

    /**
     * set/get the managed ui component page.<br>
     * 
     * NOTE: Only the page id is kept; the page itself is looked up
     * when an update takes place.
     * 
     */
    public final TvSelectionBasedEnablement setPage(AWPage page) { pageID_ = page.getID(); return this; }
    /**
     * Keeping only the page id lets the page be looked up again from the current context on every
     * update.
     */
    public final String getPageID() { return pageID_; }
    public final boolean hasPageID() { return pageID_ != null; }

    
    /**
     * return list of hosted commands to manage.<br>
     * This object will search the underlying ui page for the widget hosting each command
     * and enable/disable it, accordingly.
     * Only those widgets that have backing commands and are hosted on the active page will
     * be enabled/disabled.
     */
    public final TvCommandList getManagedCommands() { return cmds_; }
        
    /**
     * update the managed commands from the viewport's current selection;
     * the number of changed ui components becomes the return code
     */
    protected final void cmdImpl(TvCmdData data) {
        // get (possibly) new active context
        TvCmdData cd = data.getViewport().executeCmd(new TvSelectionGetIntoVC());
        // The selection is read fresh, since it may have changed after the triggering event.
        TvViewerContent selVC = TvCmdUtil.getVC(cd);
        
        // get current context
        TriggerContext tc = TvCommand.getCommandEvent(data).getTriggerContext();
        
        int changed = update(selVC, tc);
        data.setRC(changed);
    }
    
    /**
     * update the enabled state of the managed commands and of their ui components;
     * returns the number of ui components whose state was changed
     */
    public final int update(TvViewerContent selVC, AContext context) {
        // Without a page there are no widgets to update, so 0 is reported.
        if (!hasPageID()) {
            return 0;
        }
        // One snapshot is shared by all enablers, so the selection is counted only once.
        TvViewerContent.Snapshot ss = new TvViewerContent.Snapshot(selVC);
        int changed = 0;
        AWPage page = null;
        
        // for each managed cmd
        for (Iterator iter = getManagedCommands().iterator(); iter.hasNext(); ) {
            TvCommand c = (TvCommand)iter.next();
            
            // notify a managed command; if his enabled state state changed,
            // apply update to ui component commanded by it if any;
            if (!c.hasUIComponent()) {
                continue;
            }
            // Only commands whose state actually changed cause a page lookup and a widget update.
            if (!(c.updateEnablement(selVC, ss))) {
                continue;
            }
            // our page; find component commanded by the managed command and update its enabled state
            if (page == null) { 
                try { 
                    page = context.getPage(getPageID());
                } catch (PageException pe) { }
            }
            if (page == null) {
                break;  // page is no longer in session
            }
            
            String uiID = c.getUIComponentID();
            WComponent wc = page.findComponentById(uiID);
            if (wc == null) {
                continue; // can't check c.hasUIComponent() cos id could be there but component destroyed
            }
            // The widget copies the command's new state, so the two stay in step.
            wc.setEnabled(c.isEnabled());
            changed++;
        }
        return changed;
    }
    
    
    private String pageID_;
    private final TvCommandList cmds_ = new TvCommandList();
}
