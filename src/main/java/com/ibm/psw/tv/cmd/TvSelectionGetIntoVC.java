/*
 * Stores the topology view's current selection in the command data under the field name, by
 * default the "cd.vc" field that TvSelectByVC and TvRemoveBends read.
 */
package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.impl.TvInternalCmdUtil;

public class TvSelectionGetIntoVC extends ATvCmd
{
    public TvSelectionGetIntoVC()
    {
        this("cd.vc");
    }

    public TvSelectionGetIntoVC(String fieldName)
        { setFieldName(fieldName); }

    protected final void cmdImpl(TvCmdData cmdData)
    {
        TvViewerContent vc = TvInternalCmdUtil.getTopoView(cmdData).
            getCurrentlySelected();
        cmdData.putData(this.getFieldName(), vc);
    }
}
