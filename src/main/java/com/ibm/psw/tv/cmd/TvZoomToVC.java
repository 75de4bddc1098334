package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.impl.TvInternalCmdUtil;
import com.ibm.psw.tv.impl.TvRectUtil;

import ilog.views.IlvRect;

/******************************************************************************
 * Fit the view to the bounding box of a given viewer content&#46;<br>
 * 
 * <H3>Inputs from Data Map:</H3>
 * <CL>
 *      <LI>vc: field key, defaults to "cd.vc". If not found, nothing is done.</LI>
 * </CL>
 * 
 * <H3>Outputs to Data Map:</H3>
 * <CL>
 *      <LI>The command sets the zoom level back into the data map through<br>
 *      a call to {@link com.ibm.psw.tv.cmd.TvZoomGetCurrentLevel#setDataToCurrentZoomLevel(TvCmdData)}</LI>
 * </CL>
 * 
 * @ibm-api
 ******************************************************************************/
public class TvZoomToVC extends ATvCmd
{
    /*************************************************************
     * TvZoomToVC() - zooms to the VC in "cd.vc"
     *************************************************************/
    public TvZoomToVC()
    {
        this("cd.vc");
    }
    
    /*************************************************************
     * TvZoomToVC(String fieldName)
     * 
     * @param fieldName command data field key where vc is located.
     *************************************************************/
    public TvZoomToVC(String fieldName)
    {
        setFieldName(fieldName);
    }
    
    
    /*************************************************************
     * Zoom to specified viewer content.<br>
     *************************************************************/
    @Override
    protected void cmdImpl(TvCmdData cmdData) {
        // A missing VC makes the command do nothing, and the zoom level in the data stays as it
        // was.
        TvViewerContent  vc = TvCmdUtil.getVC(cmdData, getFieldName());
        if (vc != null) {

            // A null box, for a VC with nothing in the view, leaves the view unchanged.
            IlvRect rect = TvInternalCmdUtil.getTopoView(cmdData).getBBoxOfVC(vc);
			
            if (rect != null) {
                // The IlvRect goes through TvRectUtil.make to become the form the model accepts.
                cmdData.getModel().fitViewToRectangle(TvRectUtil.make(rect));
				
                // Keep the zoom level in the command data up to date.
                TvZoomGetCurrentLevel.setDataToCurrentZoomLevel(cmdData);
            }
        }
    }
}
