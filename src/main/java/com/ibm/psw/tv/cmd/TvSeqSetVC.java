package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.data.TvViewerContent;

/******************************************************************************
 * Place a Viewer Content into the command data map&#46;
 * <H3>Inputs from Data Map:</H3>
 * <CL>
 *      <LI>None</LI>
 * </CL>
 * <H3>Outputs to Data Map</H3>
 * <CL>
 *      <LI>vc: field key passed into contructor, defaults to "cd.vc". Put VC.</LI> 
 * </CL>
 *
 * @ibm-api
 ******************************************************************************/
public class TvSeqSetVC extends ATvCmd
{
    /**************************************************************************
     * Places given vc into "cd.vc" field of cmd data
     * @param vc
     **************************************************************************/
    public TvSeqSetVC(TvViewerContent vc)
    {
        // "cd.vc" is the default key that TvSeqDumpVC, TvUnhideByVC and TvZoomToVC read from.
        this(vc, "cd.vc");
    }
    /**************************************************************************
     * Places given vc into field of cmd data
     * @param vc contents of this VC will be placed into cmdData
     * @param vcKey the specific data field that will contain vc in cmdData&#46;
     **************************************************************************/    
    public TvSeqSetVC(TvViewerContent vc, String vcKey)
    {
        // The same VC reference is put on each run; a null VC is stored without any check.
        ivVC = vc;
        setFieldName(vcKey);
    }
    
    @Override
    protected final void cmdImpl(TvCmdData cmdData)
    {
        // Any earlier value under the key is replaced by this VC.
        cmdData.putData(getFieldName(), ivVC);
    }
    

    
    private final TvViewerContent ivVC;
}
