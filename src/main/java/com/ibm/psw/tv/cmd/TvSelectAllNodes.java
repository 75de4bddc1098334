/*
 * Has the topology view select all nodes, then reports a selection update flagged true.
 */
package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.impl.TvInternalCmdUtil;

public class TvSelectAllNodes extends ATvCmd
{
    protected final void cmdImpl(TvCmdData cmdData)
    {
        TvInternalCmdUtil.getTopoView(cmdData).selectAllNodes();
        TvInternalCmdUtil.selectionUpdated(cmdData, true);
    }
}
