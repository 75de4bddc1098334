package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.data.TvViewerContent;

/******************************************************************************
 * Print out the contents of a Viewer Content in the command data.
 * <H3>Inputs from Data Map:</H3>
 * <CL>
 *      <LI>vc: field key which is normally configurable, defaults to "cd.vc". Value<LI>
 *          from data map will be used.  If not found, nothing is printed</LI> 
 * </CL>
 * <H3>Outputs to Data Map</H3>
 * <CL>
 *      <LI>None</LI>
 * </CL>
 *
 * @ibm-api
 ******************************************************************************/
public class TvSeqDumpVC extends ATvCmd
{
    /**************************************************************************
     * Create cmd that will always print on "cd.vc"
     **************************************************************************/
    public TvSeqDumpVC()
    {
        // "cd.vc" is the same default key that TvSeqSetVC writes to, so the two pair up with no
        // key given.
        this("cd.vc");
    }
    
    /**************************************************************************
     * Create cmd that will always print on given vc key, 
     **************************************************************************/
    public TvSeqDumpVC(String vcKey)
    {
        setFieldName(vcKey);
    }

    
    /**************************************************************************
     * Change command so it only prints short statistics about the VC contents instead of
     * the entire thing.
     **************************************************************************/
    public final TvSeqDumpVC generateSummary()
    {
        // Returns this so the call can be chained onto the constructor while the sequence is
        // built.
        ivVerbose = false;
        return this;
    }
    /**************************************************************************
     * Change command so it prints only it debugging is enabled in command data
     * (from TvSeqDebug command).
     **************************************************************************/
    public final TvSeqDumpVC onlyIfDebug()
    {
        // Once set, the flag cannot be cleared, because there is no setter that turns it back off.
        ivOnlyDebug = true;
        return this;
    }
    
    @Override
    protected final void cmdImpl(TvCmdData cmdData)
    {
        // With ivOnlyDebug false, the debug flag is never read.
        if (!ivOnlyDebug || cmdData.inDebugMode())
        {
            TvViewerContent vc = TvCmdUtil.getVC(cmdData, getFieldName());
            // A missing or null VC under the key prints nothing and raises no error.
            if (vc != null)
            {
                // Verbose is the default, so a full dump is printed unless generateSummary() has
                // been called.
                System.out.println(ivVerbose ? vc.asString() : vc.getStats());
            }            
        }
    }
    
    private boolean ivOnlyDebug = false;
    private boolean ivVerbose = true;
}
