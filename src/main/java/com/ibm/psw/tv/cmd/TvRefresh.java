package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.impl.TvInternalCmdUtil;

/**
 * Forces the topology view to perform an on-demand refresh of what
 * is currently in the model.
 * 
 * @see com.ibm.psw.tv.impl.TvInternalCmdUtil
 */
public class TvRefresh extends ATvCmd
{
    protected void cmdImpl(TvCmdData cmdData)
    {
        // Redraws from the current model content on demand.
        TvInternalCmdUtil.getTopoView(cmdData).onDemandRefresh();
    }
}
