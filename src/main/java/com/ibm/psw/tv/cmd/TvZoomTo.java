package com.ibm.psw.tv.cmd;

import com.ibm.psw.reuse.ras.RuRasUtil;
import com.ibm.psw.tv.wcl.TvTopologyViewerModel;
import com.ibm.psw.uil.ras.IUilServiceability;

/******************************************************************************
 * Zoom the Topology Viewer to a given zoom level&#46; If the given level is<br>
 * negative, the zoom level from the command data is used instead.<br>
 * 
 * <H3>Inputs from Data Map:</H3>
 * <CL>
 *      <LI>zoom level, only if the constructor level is negative</LI>
 * </CL>
 * 
 * <H3>Outputs to Data Map:</H3>
 * <CL>
 *      <LI>zoom level: set to the new zoom level</LI>
 * </CL>
 *
 *@ibm-api
 ******************************************************************************/
public class TvZoomTo extends		ATvCmd
{
    /*******************************************
     * Trace name of this class<br>
     *******************************************/
    private static final	String	CN	= RuRasUtil.traceNameFor(TvZoomTo.class);

    
	/*******************************************
	* Serviceability context used to report exceptions<br>
    *******************************************/ 
    private static final	IUilServiceability.Context	SC_GI	= new IUilServiceability.Context(1,
                                                       CN,
                                                       "viewerImpl");
    
    /*************************************************************
     * TvZoomTo(zoomLevel)
     * 
     * @param zoomLevel
     *************************************************************/
    public TvZoomTo(double zoomLevel) {
    	// A negative value means the level is taken from the command data at run time, not fixed
    	// here.
    	ivZoom = zoomLevel;
	}
    
    @Override
    protected final void cmdImpl(TvCmdData cmdData) {
        try{
            // Any exception from reading or setting the level is caught below and turned into an
            // error status, so it does not stop the sequence.
            double newZoom = getCmdZoomLevel(cmdData);
            setZoomLevel(cmdData, newZoom);
        }
        catch (Exception e)
        {
            TvCmdUtil.setError(cmdData);
            // The exception is reported only when serviceability is available; otherwise only the
            // error status shows that it failed.
            if (cmdData.isServiceabilityAvailable()) {
				cmdData.getServiceability().exception(SC_GI, e);
			}
        }
    }

	/*************************************************************
	* Sets a new zoom level in the viewer model and the command data<br>
	* 
	* @param cmdData
	* @param newZoom
	*************************************************************/
	static void setZoomLevel(TvCmdData cmdData, double newZoom) {
		TvTopologyViewerModel vm = cmdData.getModel();
		// The model is updated before the command data, so if setTopologyZoomLevel throws, the
		// data keeps its old level and no OK status is set.
		vm.setTopologyZoomLevel(newZoom);
		cmdData.setZoomLevel(newZoom);
		TvCmdUtil.setOK(cmdData);
	}

	/*************************************************************
	 * Returns the constructor zoom level, or the zoom level from<br>
	 * the command data if the constructor level is negative.<br>
	 * 
	 * @param cmdData
	 * @return double
	 *************************************************************/
	private double getCmdZoomLevel(TvCmdData cmdData) {
    	double result = ivZoom;
    	// Zero is used as a real level; only values below zero, such as -1, fall back to the
    	// command data.
    	if (result < 0) {
			result = cmdData.getZoomLevel();
		}
    	return result;
    }
    
    private final double ivZoom;
}
