package com.ibm.psw.tv.impl;

import com.ibm.psw.tv.data.rendering.ITvRenderingObject;
import java.awt.Color;

/**
 * The render information common to all graphic objects.
 */
public interface ITvCommonRenderInfo
{
	/** Returns the default color of node labels. */
	public Color getDefaultNodeLabelColor();

	/** Returns the rendering object. */
	public ITvRenderingObject getRO();

	/** Returns the selection color. */
	public Color getSelectionColor();

	/** Sets the background color of the label. */
	public void setLabelBackgroundColor(Color color);

	/** Sets whether the label is visible. */
	public void setLabelVisible(boolean visible);

	/** Returns true when labels take the status color. */
	public boolean useStatusColoredLabels();

	/** Returns true when hidden objects are drawn with the hide scheme. */
	public boolean useTivoliHideScheme();
}
