package com.ibm.psw.tv.cmd;

/******************************************************************************
 * Cause current running command sequence to exit.  When running command sequences, there are
 * times you do not want to execute the remainder of a particular command sequence.   This command,
 * when executed, produces a TvCmdSequence.ExitException, which will cause the currently running
 * command sequences to exit immediately.   If this command exits within a nested command sequence,
 * that single sequence will be terminated.
 * 
 *<H3>Inputs from Data Map:</H3>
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
public class TvSeqExit extends ATvCmd
{
    /**************************************************************************
     * Constructor
     **************************************************************************/
    public TvSeqExit()
    {
    }
    
    /**************************************************************************
     * This command adds a comment to a TvCmdSequence, in which the command is used.
     * It can be useful when printing out a TvCmdSequence:  you can describe the
     * functions of different blocks of the sequence.
     * @param comment
     * 
     * @ibm-api
     **************************************************************************/
    public TvSeqExit(String comment)
    {
        super(comment);
    }
    
    /**************************************************************************
     * Subclasses should to determine whether to exit the command sequence. 
     * 
     * @param cmdData command data of command sequence to test if it should exit
     * @return <code>true</code> if command sequence generates TvCmdSequence.ExitException,
     * <code>false</code> otherwise.
     * 
     * @ibm-api
     **************************************************************************/
    protected boolean performExit(TvCmdData cmdData)
    {
        // The default always exits; subclasses override this to make the exit conditional.
        return true;
    }
    
    /**************************************************************************
     * Checks if command sequence should exit, and throws TvCmdSequence.ExitException
     * if so.   Sequencer will catch this exception and exit the sequence.
     **************************************************************************/
    @Override
    protected final void cmdImpl(TvCmdData cmdData)
    {
        // When performExit is false, the command returns normally and the sequence goes on to the
        // next command.
        if (performExit(cmdData))
        {
            // The exception carries the class name, which may be a subclass; it is how the
            // sequence is stopped, so it must not be caught inside commands.
            throw new TvCmdSequence.ExitException(getClass().getName());
        }
    }
}
