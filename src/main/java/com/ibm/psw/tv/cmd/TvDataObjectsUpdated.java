package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.api.TvViewerInstanceContext;
import com.ibm.psw.tv.data.TvViewerContent;

/**
 * Notifies the data model that the objects in the specified content were updated.
 */
public class TvDataObjectsUpdated extends ATvCmd
{
	/**
	 * Constructor
	 */
	public TvDataObjectsUpdated()
	{ this("cd.vc"); }
	/**
	 * Constructor
	 * @param fieldName
	 */
	public TvDataObjectsUpdated(String fieldName)
	{ setFieldName(fieldName); }
	/**
	 * Implementation of ATvCmd.
	 * @param data Current data-set that this command execution is working upon.
	 * @see ATvCmd
	 */
	protected final void cmdImpl(TvCmdData data)
	{
		// Reads the content from the configured field, 'cd.vc' by default; a missing content makes
		// this a no-op.
		TvViewerContent vc = TvCmdUtil.getVC(data, getFieldName());
		if(vc != null)
		{
			TvViewerInstanceContext vic = data.getModel().getVIC();
			// The data model is told which objects changed and is given the viewer instance
			// context as well.
			vic.getDM().objectsUpdated(vc, vic);
		}
	}
}
