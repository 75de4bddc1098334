package com.ibm.psw.tv.cmd;

/******************************************************************************
 * Command to goto a comment tag in the currently running command sequence, which
 * means the running command sequence will skip executing all commands between the
 * TvSeqGoTo and the command before the comment tag.
 * 
 * <H3>Inputs from Data Map:</H3>
 * <CL>
 *      <LI>none</LI>
 * </CL>
 * 
 * <H3>Outputs to Data Map:</H3>  
 * <CL>
 *      <LI>none</LI>
 * </CL>
 *
 * @ibm-api
 ******************************************************************************/
public class TvSeqGoTo extends ATvCmd
{
    /**************************************************************************
     * Constructor using given goTo tag.  This command will goto the next command
     * with same commentTag, if any&#46;
     * 
     * @param gotoTargetTag the target comment tag of this "goto"
     * 
     * @ibm-api
     **************************************************************************/
    public TvSeqGoTo(String gotoTargetTag)
    {
        // The target tag is fixed at construction; a null tag is stored and passed on to
        // GoToException without any check.
        ivGotoTag = gotoTargetTag;
    }
    
    /**************************************************************************
     * Constructor using given goTo tag.  This command will goto the next command
     * with same commentTag, if any&#46;
     * 
     * @param commentTag comment tag of goTo command
     * @param gotoTargetTag target tag of goTo command
     * 
     * @ibm-api
     **************************************************************************/
    public TvSeqGoTo(String commentTag, String gotoTargetTag)
    {
        // The first argument is this command's own comment tag, so a second goto can jump to this
        // one.
        super(commentTag);

        ivGotoTag = gotoTargetTag;
    }
    
    /**************************************************************************
     * Subclass should overwrite this method to determine whether the command sequence
     * should go to the tag specified in constructor.   
     * 
     * @param cmdData TvCmdData in the current executing command sequence.
     * @return <code>true</code> if command sequence should goto the specified tag, 
     * <code>false</code> if command sequence should continue executing next command.
     * 
     * @ibm-api
     **************************************************************************/
    public boolean performGoTo(TvCmdData cmdData)
    {
        // Always true by default, so an unsubclassed TvSeqGoTo always jumps.
        return true;
    }
    
    /*********************************************************************
     * Throws a new TvCmdSequence.GoToException if performGoto(cmdData) returns true.
     * This exception will cause sequencer to goto the specified tag, then continue
     * executing the next command after the tag and process all commands after that.
     *********************************************************************/
    @Override
    protected final void cmdImpl(TvCmdData cmdData)
    {
        if (performGoTo(cmdData))
        {
            // The jump is done by throwing, so nothing after this point in cmdImpl ever runs once
            // performGoTo returns true.
            throw new TvCmdSequence.GoToException(ivGotoTag);
        }
    }
    

    
    private final String ivGotoTag;
}
