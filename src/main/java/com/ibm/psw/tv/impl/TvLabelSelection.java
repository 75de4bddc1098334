/*
 * Selection object for a TvLabel whose drawing is delegated to the label and whose box is larger
 * than the label's own. The constructor requires the selected graphic to be a TvLabel.
 */
package com.ibm.psw.tv.impl;

import ilog.views.IlvGraphic;
import ilog.views.IlvRect;
import ilog.views.IlvSelection;
import ilog.views.IlvTransformer;

import java.awt.Graphics;

/**
 * TvLabelSelection implements the selection interface for IBM labels.
 * This class simply specializes the selection function automatically available
 * to IlvGraphic.
 * @see com.ibm.psw.tv.impl.TvLabel
 */
 
public class TvLabelSelection
    extends IlvSelection
{
	//-------------------------------------------------------------------------
	// Constructor 
	//-------------------------------------------------------------------------
	public TvLabelSelection(IlvGraphic obj)
	{
		super(obj) ;
		// Any other graphic makes this cast throw ClassCastException.
		ivLabel = (TvLabel) obj ;
	}


	//-------------------------------------------------------------------------
	// Constants
	//-------------------------------------------------------------------------
	private static final double FF_FIXED = TvLabel.MAX_MARGIN ;
	private static final double FF_ZOOM  = TvLabel.MAX_MARGIN * 2.0f ;
	

	//-------------------------------------------------------------------------
	//
	// Implement the selection interface for IBM labels
	// 
	//-------------------------------------------------------------------------
	public final IlvRect boundingBox(IlvTransformer t)
	{
		final IlvRect bBox = ivLabel.boundingBox(t);
		final double zoom = (t == null? 1.0 : t.zoomFactor());
		// The margin grows with zoom: with MAX_MARGIN m, a zoom of 2 expands by m + 2m*2 = 5m, and
		// a null transformer counts as zoom 1, giving 3m.
		final float expand = (float)(FF_FIXED + (FF_ZOOM * zoom));
		bBox.expand(expand);
		return bBox;
	}
	
	public void draw(Graphics dst, IlvTransformer t)
	{
		// The selected look is defined by the label itself, not by this class.
		ivLabel.drawSelected(dst, t);
	}

	//-------------------------------------------------------------------------
	// TvLabelSelection
	//-------------------------------------------------------------------------
	private final TvLabel ivLabel ;

}
