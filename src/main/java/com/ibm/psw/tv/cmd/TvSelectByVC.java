package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.impl.TvInternalCmdUtil;

/**
 * Selects the topology objects which match the TvViewerContent
 * found in the command data under the configured field name.
 * Nothing is done if no such TvViewerContent is present.
 * 
 * @see TvCmdUtil#getVC
 */
public class TvSelectByVC extends ATvCmd
{
    public TvSelectByVC()
    {
        // Reads the viewer content from the "cd.vc" command data field.
        this("cd.vc");
    }

    public TvSelectByVC(String fieldName)
        { setFieldName(fieldName); }

    protected final void cmdImpl(TvCmdData cmdData)
    {
        TvViewerContent vc = TvCmdUtil.getVC(cmdData,getFieldName());

        // With no TvViewerContent under the field name, neither the selection changes nor
        // listeners are notified.
        if (vc != null)
        {
            TvInternalCmdUtil.getTopoView(cmdData).select(vc);
            TvInternalCmdUtil.selectionUpdated(cmdData, true);
        }
    }
}
