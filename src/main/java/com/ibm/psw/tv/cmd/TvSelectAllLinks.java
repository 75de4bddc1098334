/*
 * Has the topology view select all links, then reports a selection update flagged true.
 */
package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.impl.TvInternalCmdUtil;

public class TvSelectAllLinks extends ATvCmd
{
    protected final void cmdImpl(TvCmdData cmdData)
    {
        TvInternalCmdUtil.getTopoView(cmdData).selectAllLinks();
        TvInternalCmdUtil.selectionUpdated(cmdData, true);
    }
}
