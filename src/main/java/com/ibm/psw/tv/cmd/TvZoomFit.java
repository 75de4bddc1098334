package com.ibm.psw.tv.cmd;

/******************************************************************************
 * Fit entire model to view display region&#46;
 * Requires NONE from command data.
 * @ibm-api
 ******************************************************************************/
public class TvZoomFit extends ATvCmd
{
    @Override
    protected final void cmdImpl(TvCmdData cmdData)
    {
        // Only the model changes; the zoom level in the command data is not updated here, so it
        // may go stale.
        cmdData.getModel().fitToView();
    }
}
