package com.ibm.psw.tv.cmd;

/******************************************************************************
 * Puts the current Viewer zoom level into the command data, so that later<br>
 * cmds in the sequence can access it.<br>
 * 
 * @ibm-api
 ******************************************************************************/
public class TvZoomGetCurrentLevel extends ATvCmd
{
    @Override
    protected final void cmdImpl(TvCmdData cmdData) {
        // Reads from the model and writes the value to the command data, so later commands can use
        // it, for example TvZoomTo with a negative level.
        setDataToCurrentZoomLevel(cmdData);
    }
    
        
    /**************************************************************
     * Puts the current view zoom level into the command data.
     * @ibm-api
     **************************************************************/
    public static final void setDataToCurrentZoomLevel(TvCmdData cmdData)
    {
        cmdData.setZoomLevel(getCurrentViewerZoomLevel(cmdData));
    }
    
    /**************************************************************
     * Returns the current zoom level of the viewer model.
     **************************************************************/
    static final double getCurrentViewerZoomLevel(TvCmdData cmdData)
    {
        // This is package-private, for use by sibling commands.
        return cmdData.getModel().getTopologyZoomLevel();
    }
}
