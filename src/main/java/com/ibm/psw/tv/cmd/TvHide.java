package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.impl.TvInternalCmdUtil;

/**
 * This command takes the content of the command data blackboard <code>'cd.vc'</code>
 * and hides the content identified therein in the topology view.
 */
public class TvHide extends ATvCmd
{
	public TvHide()
	{ this("cd.vc"); }
	
	public TvHide(String fieldName)
	{ setFieldName(fieldName); }
		
	protected final void cmdImpl(TvCmdData data)
	{
		TvViewerContent vc = TvCmdUtil.getVC(data, getFieldName());

		if(vc != null)
		{
			// A missing content skips both hiding and the selection refresh.
			TvInternalCmdUtil.getTopoView(data).hide(vc);
			// Hidden objects may have been selected, so the selection is refreshed after hiding.
			TvInternalCmdUtil.selectionUpdated(data, true);
		}
	}
}
