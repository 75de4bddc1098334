package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.impl.TvInternalCmdUtil;
import com.ibm.psw.tv.impl.TvTopoView;

/**
 * Stores the content currently hidden in the view under the configured field name.
 */
public class TvHiddenGetCurrent extends ATvCmd
{
	/**
	 * Constructor
	 */
	public TvHiddenGetCurrent()
	{ this("cd.vc"); }
	
	/**
	 * Constructor
	 * @param fieldName
	 */
	public TvHiddenGetCurrent(String fieldName)
	{ setFieldName(fieldName); }

	/**
	 * Implementation of ATvCmd.
	 * @param data Current data-set that this command execution is working upon.
	 * @see ATvCmd
	 */
	protected final void cmdImpl(TvCmdData data)
	{
		TvTopoView ui = TvInternalCmdUtil.getTopoView(data);
		// The hidden content is stored even if it is null, and it replaces any value already in
		// the field.
		TvViewerContent vc = ui.getCurrentlyHidden();
		// Later commands read the hidden content from this field, 'cd.vc' by default.
		data.putData(getFieldName(), vc);
	}
}
