package com.ibm.psw.tv.data;

import com.ibm.psw.tv.api.TvViewerInstanceContext;
import com.ibm.psw.tv.data.rendering.TvRenderingObjectList;

/**
 * The data model of a viewer instance context: the content shared by the views on it.
 */
public interface ITvDataModel extends java.io.Serializable
{
	/** Adds the content to the model. */
	public void addTo(TvViewerContent addVC, TvViewerInstanceContext vic);

	/** Returns the content of the model. */
	public TvViewerContent getContents();

	/** Returns the rendering objects of the model for the objects of the content. */
	public TvRenderingObjectList getROs(TvViewerContent vc);

	/** Tells the model that the objects of the content have been updated. */
	public void objectsUpdated(TvViewerContent updVC, TvViewerInstanceContext vic);

	/** Removes the content from the model. */
	public void removeFrom(TvViewerContent remVC, TvViewerInstanceContext vic);

	/** Replaces the content of the model. */
	public void replaceContent(TvViewerContent vc, TvViewerInstanceContext vic);
}
