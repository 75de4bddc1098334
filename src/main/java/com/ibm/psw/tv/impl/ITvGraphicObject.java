package com.ibm.psw.tv.impl;

import com.ibm.psw.reuse.gen.IRuHouseKeeping;
import com.ibm.psw.tv.api.TvViewerInstanceContext;
import com.ibm.psw.tv.data.rendering.TvRenderingObject;
import ilog.views.IlvSelection;
import ilog.views.IlvTransformer;
import java.awt.Graphics;

/**
 * A graphic object of a view (node, link, bus or label) drawn for a rendering object.
 */
public interface ITvGraphicObject extends IRuHouseKeeping
{
	/** Returns true when the object is of the type. */
	public boolean isOfType(int type);

	/** Returns the selection object drawn for this object. */
	public IlvSelection makeSelection();

	/** Reloads the object from its rendering object. */
	public void refresh();

	/** Returns the rendering object. */
	public TvRenderingObject getRO();

	/** Returns the viewer instance context. */
	public TvViewerInstanceContext getVIC();

	/** Returns the label owned by this object, or null. */
	public TvLabel getOwnedLabel();

	/** Returns the render information. */
	public TvRenderInfo getRenderInfo();

	/** Draws the object selected. */
	public void drawSelected(Graphics dst, IlvTransformer t);
}
