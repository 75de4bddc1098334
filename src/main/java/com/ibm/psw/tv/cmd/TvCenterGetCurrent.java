package com.ibm.psw.tv.cmd;

import java.awt.Point;

/**
 * Command managed by the viewer for retrieving the current point of center from the underlying
 * viewer model object.
 * 
 * <p>
 * The current focal point is stored as the coordinate value of the command data.
 */
public class TvCenterGetCurrent extends ATvCmd {

    //
    // Constructor
    //

    /**
     * Default constructor.
     */
    public TvCenterGetCurrent() {
        super();
    } // TvCenterGetCurrent()

    //
    // Execution
    //

    @Override
    final protected void cmdImpl(TvCmdData cmdData) {
        setDataToCurrentViewCenter(cmdData);
    } // cmdImpl(TvCmdData)
    
    //
    // Export to other classes
    //
    
    public final static void setDataToCurrentViewCenter(TvCmdData cmdData) {
        // This is shared with other commands; it stores the current center as the coordinate
        // value.
        TvCmdUtil.setCoordinateValue(cmdData, getCurrentViewerCenter(cmdData));
    } // setDataToCurrentViewCenter(TvCmdData)
    
    final static Point getCurrentViewerCenter(TvCmdData cmdData) {
        // The model's focal point is returned as is. Any change a caller makes to it could affect
        // the model.
        return cmdData.getModel().getFocalPoint();
    } // getCurrentViewerCenter(TvCmdData)

} // TvCenterGetCurrent
