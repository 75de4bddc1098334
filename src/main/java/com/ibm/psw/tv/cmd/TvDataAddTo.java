package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.api.TvViewerInstanceContext;
import com.ibm.psw.tv.data.TvViewerContent;

/**
 * Add model objects to a data model.
 */
public class TvDataAddTo extends ATvCmd {
    /**
     * Create a TvDataAddTo command object.
     */
    public TvDataAddTo() {
        this("cd.vc");
    }

    /**
     * Create a TvDataAddTo command object.
     * @param fieldName The data field where the objects to add can be found.
     */
    public TvDataAddTo(String fieldName) {
        setFieldName(fieldName);
    }

    /**
     * Obtain the viewer content to be added, and call the
     * data model to do the adding.
     */
    @Override
    protected final void cmdImpl(TvCmdData data) {
        // Reads from the configured field so this command can consume the output of an earlier
        // find or get stored elsewhere.
        TvViewerContent vc = TvCmdUtil.getVC(data, getFieldName());

        // An absent field makes the command a no-op rather than an error.
        if (vc != null) {
            TvViewerInstanceContext vic = data.getModel().getVIC();
            vic.getDM().addTo(vc, vic);
        }
    }
}
