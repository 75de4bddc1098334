package com.ibm.psw.tv.cmd;

/******************************************************************************
 * Print out the contents of the sequencer command data.
 * <H3>Inputs from Data Map:</H3>
 * <CL>
 *      <LI>None, except possible fields dumped</LI>
 * </CL>
 * <H3>Outputs to Data Map</H3>
 * <CL>
 *      <LI>None</LI>
 * </CL>
 *
 * @ibm-api
 ******************************************************************************/
public class TvSeqDumpCmdData extends ATvCmd
{
    /**************************************************************************
     * Create command that always prints.
     **************************************************************************/
    public TvSeqDumpCmdData()
    {
        // onlyIfDebug is false, so this command prints whether or not debug mode is on.
        this(false);
    }
    /**************************************************************************
     * Create command that prints only if state is in debug mode (from TvSeqDebug).
     **************************************************************************/
    public TvSeqDumpCmdData(boolean onlyIfDebug)
    {
        // Defaults to the condensed dump; only the two-argument form can ask for verbose output.
        this(onlyIfDebug, false);
    }
    /**************************************************************************
     * Create command that prints anytime (or perhaps only in debug mode), and prints
     * in verbose or condensed mode.
     **************************************************************************/
    public TvSeqDumpCmdData(boolean onlyIfDebug, boolean verboseDump)
    {
        ivOnlyDebug = onlyIfDebug;
        ivVerbose = verboseDump;
    }
    
    @Override
    protected final void cmdImpl(TvCmdData cmdData)
    {
        // The debug flag is read only when ivOnlyDebug is set; otherwise the command prints every
        // time.
        if (!ivOnlyDebug || cmdData.inDebugMode())
        {
            if (ivVerbose)
            {
                // Verbose output goes through toString(-1); the -1 is passed to TvCmdData as it
                // stands.
                System.out.println(cmdData.toString(-1));
            }
            else
            {
                System.out.println(cmdData.toString());
            }
        }
    }
    
    private final boolean ivOnlyDebug;
    private final boolean ivVerbose;
}
