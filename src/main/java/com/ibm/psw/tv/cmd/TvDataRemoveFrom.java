package com.ibm.psw.tv.cmd;

import com.ibm.psw.reuse.coll.RuTaggedList;
import com.ibm.psw.tv.data.ATvDataModelObject;
import com.ibm.psw.tv.data.ITvDataModel;
import com.ibm.psw.tv.data.ITvFieldAccessResRef;
import com.ibm.psw.tv.data.TvRes;
import com.ibm.psw.tv.data.TvResList;
import com.ibm.psw.tv.data.TvViewerContent;

import java.util.Iterator;

/**
 * The specified selection of objects is removed from the data model.
 */
public class TvDataRemoveFrom extends ATvCmd
{
	/**
	 * Constructor
	 */
	public TvDataRemoveFrom()
	{ this("cd.vc"); }

	/**
	 * Constructor
	 * @param fieldName
	 */
	public TvDataRemoveFrom(String fieldName)
	{ this(fieldName, false); }

	/**
	 * Constructor
	 * @param removeBackingResources 
	 */
	public TvDataRemoveFrom(boolean removeBackingResources)
	{ this("cd.vc", removeBackingResources); }

	/**
	 * Constructor
	 * @param fieldName
	 * @param removeBackingResources if true, resources that back fields of objects in the content
	 * 			to be removed will be removed as well.
	 */
	public TvDataRemoveFrom(String fieldName, boolean removeBackingResources)
	{
		setFieldName(fieldName);
		ivRemoveRes = removeBackingResources;
	}
	
	/**
	 * When true, resources that back fields of the objects being removed are removed along with
	 * them.
	 */
	private final boolean ivRemoveRes;
	
	/**
	 * Implementation of ATvCmd.
	 * @param data Current data-set that this command execution is working upon.
	 * @see ATvCmd
	 */
	protected final void cmdImpl(TvCmdData data)
	{
		TvViewerContent vc = TvCmdUtil.getVC(data, getFieldName());
		if(vc != null)
		{
			ITvDataModel dataModel = data.getModel().getVIC().getDM();
			
			TvViewerContent modelVC = dataModel.getContents();
			// Backing resources are looked up only when requested and only when the model holds
			// resources at all.
			if(ivRemoveRes && modelVC.hasRes())
			{
				// automatically add any resources to be removed that are backing
				// elements in the selection...
				TvViewerContent autoVC = new TvViewerContent();
				// The selection is copied into a new content so the content stored in the command
				// data is left unchanged while resources are added.
				autoVC.add(vc); // select is base VC
				
				TvResList modelResList = modelVC.getResList();
				removeBackingResources(autoVC, modelResList, modelVC.getNodeList(), vc.getNodeList());
				removeBackingResources(autoVC, modelResList, modelVC.getLinkList(), vc.getLinkList());
				
				// From here on the removal covers the selection plus its backing resources.
				vc = autoVC;
			}
			
			dataModel.removeFrom(vc, data.getModel().getVIC());
		}
	}

	/**
	 * Looks up the model's own instance of each object by tag, because the instance in the
	 * selection may not carry the resource reference. The resources found are added to cummVC.
	 * Null lists are skipped.
	 */
	private final void removeBackingResources(TvViewerContent cummVC, TvResList modelResList, RuTaggedList modelList, RuTaggedList removeList)
	{
		if(removeList != null
		&& modelList != null
		)
			for(Iterator iter = removeList.iterator(); iter.hasNext(); )
			{
				ATvDataModelObject toRemove = (ATvDataModelObject)iter.next();
				String tag = toRemove.getTag();
				// Objects whose tag is not in the model, or that do not reference a resource, add
				// nothing.
				ATvDataModelObject masterInstance = (ATvDataModelObject)modelList.find(tag);
				if(masterInstance != null
				&& masterInstance instanceof ITvFieldAccessResRef
				)
				{
					String resRefTag = ((ITvFieldAccessResRef)masterInstance).getResRefTag();
					TvRes res = modelResList.findRes(resRefTag);
					if(res != null)
						cummVC.add(res);
				}
			}
	}
}
