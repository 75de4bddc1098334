/*
 * Removes bends for the viewer content stored in the command data under the field name, which
 * defaults to "cd.vc".
 */
package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.impl.TvInternalCmdUtil;
import com.ibm.psw.tv.impl.TvTopoView;

public class TvRemoveBends extends ATvCmd
{
    public TvRemoveBends()
    {
        this("cd.vc");
    }

    public TvRemoveBends(String fieldName)
        { setFieldName(fieldName); }

    protected final void cmdImpl(TvCmdData data)
    {
        TvViewerContent vc = TvCmdUtil.getVC(data, getFieldName());
        // If the command data holds no such entry, the command does nothing.
        if (vc != null)
        {
            TvTopoView ui = TvInternalCmdUtil.getTopoView(data);
            ui.removeBendsFromVCL(vc);
        }
    }
}
