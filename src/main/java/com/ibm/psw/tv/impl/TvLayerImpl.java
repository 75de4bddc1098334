/*
 * Describes one viewer layer, adding to the base layer data whether its objects are selectable,
 * whether it appears in the overview, and an optional index into the global properties that
 * supplies a lower zoom limit. createInstance builds the matching manager layer, using
 * TvPowerLayer for the background and text/image layers. Zoom limits are reported as NO_ZOOM_LIMIT
 * when none applies.
 */
package com.ibm.psw.tv.impl;

import com.ibm.psw.tv.cmd.TvLayer;

import ilog.views.IlvManagerLayer;

public class TvLayerImpl extends TvLayer.Layer
{
	/**
	 * Use zoom limit as illustrate in the following diagram: Z=-1 -> NO limit.
	 *                                                        Z=0 -> undefined...
	 *      Layer1 |------|
	 *      Layer2              |-----|
	 *      Layer3 (no limit)
	 *              +------+------+------+------+------+----------> Zoom
	 *              0     0.2    0.4    0.6    0.8    1.0
	 */
    public static final double NO_ZOOM_LIMIT = -1;


	//-------------------------------------------------------------------------
	// Constructor 
	//-------------------------------------------------------------------------
	public TvLayerImpl(int index, String shortName, 
	                               boolean selectable, 
	                               boolean visibleInViewer,
		                           boolean visibleInOverview, 
	                               String description,
		                           String defaultName,
		                           String nlsKeyForName)
	{
	    // Passing -1 as the property index makes getLowerZoomLevel skip the property lookup.
	    this( index, 
	          shortName, 
	          selectable, 
	          visibleInViewer,
		      visibleInOverview, 
	          description, 
		      defaultName, 
		      nlsKeyForName, 
		      (byte)(-1) ) ;  // APD is not considered by default
	}
	
	public TvLayerImpl(int index, String shortName, 
	                               boolean selectable,
		                           boolean visibleInViewer,
		                           boolean visibleInOverview, 
	                               String description,
		                           String defaultName,
		                           String nlsKeyForName, 
		                           byte   lowerZoomLevelAPD)
	{
		// Only visibleInViewer goes to the base class; the selectable, overview and zoom property
		// values are kept here.
		super(index, shortName, description, defaultName, nlsKeyForName, visibleInViewer);
		ivSelectable = selectable ;
		ivInOverview = visibleInOverview ;
		ivLowerAPD = lowerZoomLevelAPD ;
	}
	
	//-------------------------------------------------------------------------
	// Layer instantiation
	//-------------------------------------------------------------------------
	final IlvManagerLayer createInstance()
	{
		// Matches by index, so a layer sharing the index of BG or TEXT_IMAGE also gets a
		// TvPowerLayer.
		boolean replaceRequired =  getIndex() == TvLayer.BG.getIndex() 
		                        || getIndex() == TvLayer.TEXT_IMAGE.getIndex();
		IlvManagerLayer ml;				                          
		if( replaceRequired ) 
			ml = new TvPowerLayer();
		else
			ml = new IlvManagerLayer();
		return ml;
	}
	
	//-------------------------------------------------------------------------
	// Select-ability, Overview-ability, Zoom limit info
	//-------------------------------------------------------------------------
	final double getLowerZoomLevel(ITvViewer viewer)
	{
		// A negative index yields -1; otherwise the global property at that index is read, so an
		// index of 3 whose property is 0.4 gives a lower limit of 0.4.
		double level = NO_ZOOM_LIMIT;
		if( ivLowerAPD >= 0 )
		{
       		double appLevel = viewer.getContext().getGlobalSupport()
       		                                     .getGlobalProperties()
       		                                     .getDouble(ivLowerAPD);
       		// A property value of 0 is treated as unset and leaves the result at NO_ZOOM_LIMIT,
       		// matching the diagram's note that zero is undefined.
       		if( appLevel != 0 )
       			level = appLevel;
       	}							
		return level;
	}
	// No upper zoom limit is applied.
	final double getUpperZoomLevel(ITvViewer viewer)
	{
		// The viewer argument is not consulted; every layer reports no upper limit.
		return NO_ZOOM_LIMIT;
	}
	
	
	//-------------------------------------------------------------------------
	// Selectability
	//-------------------------------------------------------------------------
	final boolean isSelectable()
	{
		return ivSelectable;
	}
	
	
	//-------------------------------------------------------------------------
	// Overview support
	//-------------------------------------------------------------------------
	public final boolean isVisibleInOverview()
	{
		return ivInOverview;
	}
	
	
	//-------------------------------------------------------------------------
	// Debugging support
	//-------------------------------------------------------------------------
	@Override
	public String toString()
	{
		// Appends this layer's flags and property index after the base class text.
		StringBuffer sb = new StringBuffer(300);
		sb.append( super.toString() );
		sb.append( ", selectable?=" ).append( isSelectable() );
		sb.append( ", overview?="   ).append( isVisibleInOverview() );	
		sb.append( ", lowerAPD="     ).append( ivLowerAPD );
		return sb.toString();
	}


	
	//-------------------------------------------------------------------------
	// Fields
	//-------------------------------------------------------------------------
	private final boolean ivSelectable  ;
	private final boolean ivInOverview  ;
	/**
	 * Index into the global properties for the lower zoom limit; any negative value means no limit
	 * is looked up.
	 */
	private final byte ivLowerAPD;

	
}
