package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.impl.TvInternalCmdUtil;

/**
 * This command updates any dynamic data fields located in the workspace that are of interest to this
 * view.  A method on class <code>{@link com.ibm.psw.tv.impl.TvTopoView}</code> is invoked.
 */
public class TvDataUpdateDynamicFields extends ATvCmd
{
	/**
	 * Constructor
	 */
	public TvDataUpdateDynamicFields()
	{ super(); }

	/**
	 * Implementation of ATvCmd.
	 * @param data Current data-set that this command execution is working upon.
	 * @see ATvCmd
	 */
	protected void cmdImpl(TvCmdData data)
	{
		// This runs against the view of the current command data, and the topology view itself
		// updates the dynamic fields.
		TvInternalCmdUtil.getTopoView(data).updateDataModel();
	}
}
