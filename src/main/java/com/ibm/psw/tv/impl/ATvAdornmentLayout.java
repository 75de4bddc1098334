package com.ibm.psw.tv.impl;

import com.ibm.psw.tv.api.ITvAdornmentLayout;
import com.ibm.psw.tv.api.TvAdornmentSet;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Root abstraction for the adornment layouts.
 */
abstract public class ATvAdornmentLayout implements ITvAdornmentLayout
{
	private static final String COPYRIGHT = "Examplesoft Licensed Internal Code (See Note)\n" //$NON-NLS-1$
			+ "(C) Copyright Examplesoft 1990-2006\n" //$NON-NLS-1$
			+ "Property of Examplesoft. All rights reserved.\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights -\n" //$NON-NLS-1$
			+ "Use, duplication or disclosure restricted by\n" //$NON-NLS-1$
			+ "General Services Administration Automatic Data\n" //$NON-NLS-1$
			+ "Processing Schedule Contract with Examplesoft.\n" //$NON-NLS-1$
			+ "Note: The designation 'Internal Code' is used on\n" //$NON-NLS-1$
			+ "panels to refer to 'Licensed Internal Code'."; //$NON-NLS-1$

	/**
	 * Serial version used for serialization
	 */
	static final long serialVersionUID = 4872311213501813167L;

	/**
	 * Paint the adornments of the set given around the bounding box given.
	 */
	public abstract void paintLayout(Graphics2D g, TvAdornmentSet aSet, Rectangle bb,
			TvRenderInfo renderInfo);

}
