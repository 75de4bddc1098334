package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.wcl.TvTopologyViewerModel;

import java.awt.Point;

/**
 * Command managed by the viewer for setting the current point of center within the underlying
 * viewer model object.
 * 
 * <p>
 * This command uses either the point passed to the constructor or, if none was given,
 * the current value of the {@code cd.coordinate} field in the command's input data.
 * 
 * <p>
 * This command <b>does not</b> reset the {@code cd.coordinate} field.
 */
public class TvCenterOnPoint extends ATvCmd {

    // ============================================================
    // Instance fields
    // ============================================================
    
    /** The x,y coordinate value expressed in AWT library coordinates */
    private final Point ivPoint;
    
    //
    // Constructor
    //

    /**
     * Default constructor; the point is taken from the command data.
     */
    public TvCenterOnPoint () {
        this(null);
    } // TvCenterOnPoint()

    /**
     * Constructor with a fixed point; <code>null</code> takes the point from the command data.
     */
    public TvCenterOnPoint (Point point) {
        super();
        ivPoint = point;
    } // TvCenterOnPoint(Point)

    //
    // Execution
    //

    @Override
    final public void cmdImpl(TvCmdData cmdData) {
        // A point fixed at construction always takes precedence over the "cd.coordinate" value in
        // the command data.
        Point point = ivPoint == null? (Point) cmdData.getData("cd.coordinate"): ivPoint;
        if (point != null) {
            TvTopologyViewerModel vm = cmdData.getModel();
            // This result is discarded; only the setter has an effect.
            vm.getFocalPoint();
            vm.setFocalPoint(point);
        } else {
            // When no point is available the focal point stays unchanged and only a warning code
            // is set.
            TvCmdUtil.setWarning(cmdData);
        } // else
    } // cmdImpl(TvCmdData)
} // TvCenterOnPoint
