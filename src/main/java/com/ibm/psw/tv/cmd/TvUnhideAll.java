package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.impl.TvInternalCmdUtil;

/******************************************************************************
 * Unhide all previously hidden objects in model.
 * 
 * <H3>Inputs from Data Map:</H3>
 * <CL>
 *      <LI>none</LI>
 * </CL>
 * 
 * <H3>Outputs to Data Map:</H3> 
 * <CL>
 *      <LI>none</LI>
 * </CL>
 *
 * @ibm-api
 ******************************************************************************/
public class TvUnhideAll extends ATvCmd
{
    @Override
    protected void cmdImpl(TvCmdData cmdData) 
    {
        // Acts on the whole topology view and sends no selection notification, unlike
        // TvUnhideByVC.
        TvInternalCmdUtil.getTopoView(cmdData).unhideAll();
    }
}
