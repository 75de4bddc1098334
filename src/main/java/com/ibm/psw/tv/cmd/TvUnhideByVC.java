package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.impl.TvInternalCmdUtil;

/******************************************************************************
 * Unhide all view objects in the baseModel that are associated
 * with a given VC cd.vc on command data map&#46;
 * 
 * <H3>Inputs from Data Map:</H3>
 * <CL>
 *      <LI>vc: field key, defaults to "cd.vc". If not found, nothing is unhidden.</LI>
 * </CL>
 * 
 * <H3>Outputs to Data Map:</H3> 
 * <CL>
 *      <LI>none</LI>
 * </CL>
 *
 * @ibm-api
 ******************************************************************************/
public class TvUnhideByVC extends ATvCmd
{
    /***********************************************************
     * Unhide based on VC found in "cd.vc".
     ***********************************************************/
    public TvUnhideByVC()
    {
        this("cd.vc");
    }
    
    /***********************************************************
     * Unhide based on VC found associated with given field key.
     * @param vcKey key on command data where VC is taken from.
     ***********************************************************/
    public TvUnhideByVC(String vcKey)
    {
        setFieldName(vcKey);
    }
    

    @Override
    protected final void cmdImpl(TvCmdData cmdData)
    {
        // A missing VC makes the command do nothing, and it then sends no notification.
        TvViewerContent  vc = TvCmdUtil.getVC(cmdData, getFieldName());
        if (vc != null)
        {
            // Unhide all VOs matching vc:
            TvInternalCmdUtil.getTopoView(cmdData).unhide(vc);
            // Notify:
            TvInternalCmdUtil.selectionUpdated(cmdData, true);
        }
    }
}
