/*
 * Has the topology view deselect all, then reports the selection update with flag false.
 */
package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.impl.TvInternalCmdUtil;

public class TvSelectedDeselectAll extends ATvCmd
{
    protected final void cmdImpl(TvCmdData cmdData)
    {
        TvInternalCmdUtil.getTopoView(cmdData).deselectAll();
        TvInternalCmdUtil.selectionUpdated(cmdData, false);
    }
}
