package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.data.TvViewerContent;

import java.util.Iterator;

/**
 * Collects the relations of the node relation list ('nr.list') into a
 * single viewer content stored under 'cd.vc'.
 */
public class TvDataReduceNodeRelationsToVC extends ATvCmd
{
	/**
	 * Constructor
	 */
	public TvDataReduceNodeRelationsToVC()
	{ super(); }

	/**
	 * Implementation of ATvCmd.
	 * @param data Current data-set that this command execution is working upon.
	 * @see ATvCmd
	 */
	public final void cmdImpl(TvCmdData data)
	{
		TvViewerContent vc = new TvViewerContent();
		// The empty content is stored before the list is read, so 'cd.vc' is replaced even when
		// 'nr.list' is absent.
		data.putData("cd.vc", vc);
		TvDataGetNodeRelations.RelationList list = (TvDataGetNodeRelations.RelationList)data.getData("nr.list");
		if(list != null)
		{
			for(Iterator iter = list.iterator(); iter.hasNext(); )
			{
				TvDataGetNodeRelations.Relation rel = (TvDataGetNodeRelations.Relation)iter.next();
				// Relations from every entry are merged into one content; entries that share
				// relations are added again each time.
				vc.add(rel.getRelations());
			}
		}
	}
}
