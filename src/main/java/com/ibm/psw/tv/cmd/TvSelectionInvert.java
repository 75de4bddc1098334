package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.impl.TvInternalCmdUtil;

/******************************************************************************
 * Invert current selection state of all VCs in the Viewer.
 * <H3>Inputs From Data Map</H3>
 * <CL>
 *      <LI>None</LI>
 * </CL>
 * <H3>Outputs in Data Map</H3>
 * <CL>
 *      <LI>None</LI>
 * </CL>
 *
 * @ibm-api
 ******************************************************************************/
public class TvSelectionInvert extends ATvCmd
{
    /**
     * The view inverts the selection before listeners are told, so they see the new state; the
     * true flag is passed on to selectionUpdated unchanged.
     */
    @Override
    protected final void cmdImpl(TvCmdData data)
    {
        // Invert selections on view:
        TvInternalCmdUtil.getTopoView(data).invertSelection();
        
        // Notify:
        TvInternalCmdUtil.selectionUpdated(data, true);
    }
}
