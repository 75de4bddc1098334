package com.ibm.psw.tv.cmd;

import com.ibm.psw.uil.ras.IUilServiceability;

/******************************************************************************
 * Provide {@link com.ibm.psw.uil.ras.IUilServiceability} serviceability object
 * to any commands that have a reference to the data map&#46;
 * <H3>Inputs from Data Map:</H3>
 * <CL>
 *      <LI>None</LI>
 * </CL>
 * <H3>Outputs to Data Map</H3>
 * <CL>
 *      <LI>global support serviceability: set to constructor serviceability object</LI> 
 * </CL>
 *
 * @ibm-api
 ******************************************************************************/
public class TvServiceability extends ATvCmd
{

    /**************************************************************************
     * Create command that will always set constructor serviceability object into global support&#46;
     * @param so
     **************************************************************************/
    public TvServiceability(IUilServiceability so)
    {
        // The object is held and installed each time the command runs, not when it is constructed.
        ivSO = so;
    }
    
    @Override
    protected final void cmdImpl(TvCmdData cmdData)
    {
        // This replaces the serviceability on global support, so it affects every command that
        // shares that support.
        cmdData.getGlobalSupport().setServiceability(ivSO);
        // Always reports success, because nothing in this method checks the result of the call
        // above.
        TvCmdUtil.setOK(cmdData);
    }
    
    
    private final IUilServiceability ivSO;
}
