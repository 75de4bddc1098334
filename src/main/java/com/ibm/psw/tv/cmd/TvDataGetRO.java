package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.data.ITvDataModel;
import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.data.rendering.TvRenderingObjectList;

/**
 * Return ROs for model objects.
 */
public class TvDataGetRO extends ATvCmd {
    /**
     * Creates a TvDataGetRO command which gets viewer content
     * and puts an RO list in the default fields.
     */
    public TvDataGetRO() {
        this("cd.vc");
    }

    /**
     * Creates a TvDataGetRO command which gets viewer content
     * from the specified field and puts an RO list in a second,
     * hardcoded field.
     *
     * @param fieldName Data field where viewer content can be found.
     */
    public TvDataGetRO(String fieldName) {
        setFieldName(fieldName);
    }

    @Override
    protected final void cmdImpl(TvCmdData data) {
        // A missing viewer content yields an empty list, so readers of the result field never see
        // null.
        TvViewerContent vc = TvCmdUtil.getVC(data, getFieldName());
        TvRenderingObjectList result;

        if (vc == null) {
            result = new TvRenderingObjectList();
        } else {
            ITvDataModel dm = data.getModel().getVIC().getDM();

            result = dm.getROs(vc);
        }

        // The result always goes to the fixed field, whatever field the content was read from.
        data.putData(CDO_RO_LIST, result);
    }

    public static final String CDO_RO_LIST = "cd.roList";
}
