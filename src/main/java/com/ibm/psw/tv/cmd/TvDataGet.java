package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.data.TvViewerContent;

/**
 * Return the contents of the data model.
 */
public class TvDataGet extends ATvCmd {
    /**
     * Creates a TvDataGet command which puts the viewer content
     * in the default field.
     */
    public TvDataGet() {
        this("cd.vc");
    }

    /**
     * Creates a TvDataGet command which puts the viewer content
     * in the specified field.
     *
     * @param fieldName Data field.
     */
    public TvDataGet(String fieldName) {
        setFieldName(fieldName);
    }

    @Override
    protected final void cmdImpl(TvCmdData data) {
        // Returns the model's own contents; callers get whatever getContents hands back, stored
        // under the configured field.
        TvViewerContent vc = data.getModel().getVIC().getDM().getContents();

        data.putData(getFieldName(), vc);
    }
}
