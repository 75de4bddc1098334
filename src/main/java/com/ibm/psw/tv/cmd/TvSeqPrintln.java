package com.ibm.psw.tv.cmd;

/******************************************************************************
 * Print out a line of text to System.out.
 * It is best used for debugging purposes out in command sequences.
 * 
 * <H3>Inputs from Data Map:</H3>
 * <CL>
 *      <LI>None</LI>
 * </CL>
 * 
 * <H3>Outputs to Data Map:</H3>  
 * <CL>
 *      <LI>None</LI>
 * </CL>
 *
 * @ibm-api
 ******************************************************************************/
public class TvSeqPrintln extends ATvCmd
{
    /**************************************************************************
     * Create command that always prints given string.
     * @param string string to print
     **************************************************************************/
    public TvSeqPrintln(String string)
    {
        // onlyIfDebug is false, so the line is printed every time the command runs.
        this(string, false);
    }
    /**************************************************************************
     * Create command that prints given string only if state is in debug mode (from TvSeqDebug).
     * @param string string to print
     * @param onlyIfDebug if <code>true</code>, then does not print unless TvCmdData
     * is in debugging mode.
     **************************************************************************/
    public TvSeqPrintln(String string, boolean onlyIfDebug)
    {
        // The string is fixed when the command is built; a null string prints as "null".
        ivString = string;
        ivOnlyDebug = onlyIfDebug;
    }
    
    
    @Override
    protected final void cmdImpl(TvCmdData cmdData)
    {
        // The debug flag is consulted only when the command was built with onlyIfDebug true.
        if (!ivOnlyDebug || cmdData.inDebugMode())
        {        
            System.out.println(ivString);
        }
    }
    
    private final String ivString;
    private final boolean ivOnlyDebug;
}
