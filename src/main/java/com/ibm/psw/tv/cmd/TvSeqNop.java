package com.ibm.psw.tv.cmd;

/******************************************************************************
 * Empty command that does nothing, except provide an optional comment&#46;  This<br>
 * can be used for comments about commands sequences.<br>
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
public class TvSeqNop extends ATvCmd {
	
    /******************************************** 
     * TvSeqNop() constructor - 
     * Empty cmd without comment 
     ********************************************/
    public TvSeqNop() {}
	
	/*********************************************
	* TvSeqNop( comment )
	* @param comment
	* 
	* @ibm-api
	*********************************************/
    public TvSeqNop(String comment) {
		// The comment is the command's only effect, since cmdImpl does nothing.
		super(comment);
	}

	/********************************************
	* cmdImpl() is empty - does nothing<br>
	********************************************/
    @Override
    protected void cmdImpl(TvCmdData cmdData) {}

}
