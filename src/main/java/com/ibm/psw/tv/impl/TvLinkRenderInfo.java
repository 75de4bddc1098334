package com.ibm.psw.tv.impl;

import com.ibm.psw.reuse.gen.IRuHouseKeeping;
import com.ibm.psw.tv.api.ITvGlobalProperties;
import com.ibm.psw.tv.api.ITvViewerInstanceProperties;
import com.ibm.psw.tv.data.ITvFieldAccessLinkData;
import com.ibm.psw.tv.data.rendering.TvRenderingObject;

import ilog.views.IlvRect;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * The rendering information for link objects.
 */
public class TvLinkRenderInfo extends TvRenderInfo implements
		ITvGlobalProperties, IRuHouseKeeping {

	static final long serialVersionUID = 5077775354496083149L;
	private static final String COPYRIGHT = "Examplesoft Licensed Internal Code (See Note)\n(C) Copyright Examplesoft Inc. 1990-2006\nProperty of Examplesoft. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Examplesoft Inc..\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";

	public TvLinkRenderInfo(TvLinkImpl link, TvRenderingObject ro,
			TvTopoBridge view) {
		super(ro, view);
		this.ivLink = link;

	}

	public final Color getDefaultConnColor() {
		return getViewerProperties().getColor(ITvViewerInstanceProperties.VPC_CONN_LINE);
	}

	public final Color getDefaultLinkColor() {
		return getViewerProperties().getColor(ITvViewerInstanceProperties.VPC_LINK_LINE);
	}

	public final Color getDefaultLinkLabelColor() {
		return getViewerProperties().getColor(ITvViewerInstanceProperties.VPC_LINK_LABEL);
	}

	/**
	 * The global property is a percentage; 50 gives the ratio 0.5, the middle of the link.
	 */
	public final float getLinkAdornmentPosition() {
		return getGlobalProperties().getNumber(GPN_LINK_ADORNMENT_POS)
				/ (float) 100;
	}

	public final Dimension getLayerSize() {
		return ivLayerSize;
	}

	private final TvLinkImpl getLink() {
		return ivLink;
	}

	/**
	 * Returns a value describing the arrowhead style defined in the model.
	 */
	public final int getModelDefinedArrowStyle() {
		return ((ITvFieldAccessLinkData) getRO().getModelObject())
				.getArrowHeadsAt().getValue();
	}

	public final float[] getModelDefinedDash() {
		// Compared by identity with the marker array, so the dash definition is read from the
		// model only once.
		if (ivDash == NO_DASH_DEFINED) {
			// not loaded yet
			ivDash = getRO().getResType(getGlobalSupport()).getDashDefinition()
					.toFloatArray();

			// An empty dash definition is stored as null, meaning a solid line.
			if (ivDash != null && ivDash.length <= 0)
				ivDash = null;

			ivDashLoaded = true;
		}
		return ivDash;
	}

	public final int getModelDefinedLineWidth() {
		int lineWidth;
		// The line width is cached on first read; -1 marks it as not yet loaded.
		if (ivLineWidth == INT_NOT_DEFINED) {
			lineWidth = getRO().getResType(getGlobalSupport()).getLineWidth();
			ivLineWidth = lineWidth;
		} else {
			lineWidth = ivLineWidth;
		}
		return lineWidth;
	}

	/**
	 * Returns the line width of the link.
	 */
	public final int getWidthOfLink() {
		// The fractional part of the current line width is dropped.
		return (int) getLink().getLineWidth();
	}

	/**
	 * Returns the bounding box of the link.
	 * 
	 * @return the bounding box of the link
	 */
	public final Rectangle getBoundingBoxOfLink() {
		// The link's transformed bounds are floored to whole pixels for AWT.
		IlvRect r = getLink().boundingBox(getTransformer());
		return new Rectangle(r.xFloor(), r.yFloor(), r.widthFloor(), r
				.heightFloor());

	}

	/**
	 * Determines whether or not the label is visible.
	 */
	public final boolean isLabelVisible() {
		return true;
	}

	/**
	 * Determines whether or not the associated link is selected.
	 */
	public final boolean isSelected() {
		return getGraphWindow().getGrapher().isSelected(getLink());
	}

	/**
	 * Does nothing for links.
	 */
	public void setLabelBackgroundColor(Color c) {
	}

	public void setLayerSize(Dimension dim) {
		ivLayerSize = dim;
	}

	public void setLinkColor(Color color) {
		getLink().setForeground(color);
	}

	/**
	 * Changes the width of the link.
	 */
	public void setLinkWidth(float width) {
		getLink().setLineWidth(width);
	}

	public void setLinkDash(float[] dash) {
		getLink().setLineStyle(dash);
	}

	/**
	 * cleanup method.
	 */
	public final void objectHouseKeeping() {
		// Fields are cleared after the superclass cleanup; getLink returns null afterwards.
		super.objectHouseKeeping();
		ivBoundingBox = null;
		ivDefaultLinkLabelColor = null;
		ivLayerSize = null;
		ivLink = null;
		ivPointOnLink = null;
	}

	/**
	 * Value for integer attributes not set
	 */
	private static final int INT_NOT_DEFINED = -1;

	/**
	 * Marker for a dash definition not loaded yet
	 */
	private static final float[] NO_DASH_DEFINED = { -1.0F, -1.0F };

	/**
	 * This link's line width
	 */
	private int ivLineWidth = INT_NOT_DEFINED;

	/**
	 * This link's bounding box
	 */
	private Rectangle ivBoundingBox = new Rectangle();

	/**
	 * Dash definition to use on drawing
	 */
	private float[] ivDash = NO_DASH_DEFINED;

	/**
	 * Have dashes been loaded yet?
	 */
	private boolean ivDashLoaded;

	/**
	 * This link's label color
	 */
	private Color ivDefaultLinkLabelColor;

	/**
	 * The layer size
	 */
	private Dimension ivLayerSize;

	/**
	 * This link's handle
	 */
	private TvLinkImpl ivLink;

	/**
	 * This link's point on line
	 */
	private Point ivPointOnLink = new Point();
}
