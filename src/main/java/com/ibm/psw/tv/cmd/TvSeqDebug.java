package com.ibm.psw.tv.cmd;

/******************************************************************************
 * Toggle debugging mode state in cmdData.  Sequencer DEBUG command.
 * <H3>Inputs from Data Map:</H3>
 * <CL>
 *      <LI>None</LI>
 * </CL>
 * <H3>Outputs to Data Map</H3>
 * <CL>
 *      <LI>None</LI>
 * </CL>
 * @ibm-api
 ******************************************************************************/
public class TvSeqDebug extends ATvOnOffToggleCmd
{
    /**************************************************************************
     * Create cmd given on/off/toggle operation.
     **************************************************************************/
    public TvSeqDebug(int op)
    {
        // The op chooses on, off or toggle; the zero byte is handed to ATvOnOffToggleCmd as it
        // stands.
        super(op, (byte) 0);
    }
    
    @Override
    public final boolean getAttributeValue(TvCmdData cmdData) 
    {
        // The debug flag read here is the one TvSeqDumpCmdData, TvSeqDumpVC and TvSeqPrintln check
        // when built to print only in debug mode.
        return cmdData.inDebugMode();
    }
    @Override
    public final void setAttributeValue(boolean v, TvCmdData cmdData) 
    {
        // Writes the flag on the shared command data, so it stays in force for every later command
        // given the same data.
        cmdData.setInDebugMode(v);
    }
}
