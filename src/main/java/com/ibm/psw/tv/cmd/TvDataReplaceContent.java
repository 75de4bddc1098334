package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.api.TvViewerInstanceContext;
import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.impl.TvInternalCmdUtil;

/**
 * Replaces the content of the data model with the specified content.
 */
public class TvDataReplaceContent extends ATvCmd
{
	/**
	 * Constructor
	 */
	public TvDataReplaceContent()
	{ this("cd.vc"); }

	/**
	 * Constructor
	 * @param fieldName
	 */
	public TvDataReplaceContent(String fieldName)
	{ setFieldName(fieldName); }

	/**
	 * Implementation of ATvCmd.
	 * @param data Current data-set that this command execution is working upon.
	 * @see ATvCmd
	 */
	protected final void cmdImpl(TvCmdData data)
	{
		// Reads the replacing content from the configured field, 'cd.vc' by default; a missing
		// content makes this a no-op.
		TvViewerContent vc = TvCmdUtil.getVC(data, getFieldName());
		if(vc != null)
		{
			TvViewerInstanceContext vic = data.getModel().getVIC();
			vic.getDM().replaceContent(vc, vic);
			// Replacing the content can drop selected objects, so the selection is refreshed
			// afterwards.
			TvInternalCmdUtil.selectionUpdated(data, false);
		}
	}
}
