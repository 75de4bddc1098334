package com.ibm.psw.tv.impl;

import com.ibm.psw.reuse.data.RuBitSet;
import com.ibm.psw.reuse.gen.IRuHouseKeeping;
import com.ibm.psw.reuse.gen.RuSeqNumber;
import com.ibm.psw.reuse.ras.RuRasUtil;
import com.ibm.psw.tv.api.TvViewerInstanceContext;
import com.ibm.psw.tv.cmd.TvLayer;
import com.ibm.psw.tv.data.ITvDataModel;
import com.ibm.psw.tv.data.TvDataModel;
import com.ibm.psw.uil.ras.IUilServiceability;

import ilog.views.IlvGrapher;
import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvManagerLayer;
import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;
import ilog.views.IlvZoomFactorVisibilityFilter;

import java.awt.Rectangle;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Abstract Base Class for Topology Views common functionality.
 * This class implements all the common functions shared by the
 * Primary Topology rendering modes. It has effectively become a class for
 * <code>IlvManagerView</code> subclassing, since the rendering requirements
 * (and Inspector and/or Geometry Manager interface conformance) force we 
 * cannot encapsulate the IlvView subclass in a rendering state object, _within_
 * a topology view instance.
 */
public abstract class ATvTopoBase
         extends    IlvManagerView
         implements IRuHouseKeeping,
                    ITvViewer
{
   private final static String COPYRIGHT = 
   "Examplesoft Licensed Internal Code (See Note)\n" //$NON-NLS-1$
   + "(C) Copyright Examplesoft 1990-2006\n" //$NON-NLS-1$
   + "Property of Examplesoft. All rights reserved.\n" //$NON-NLS-1$
   + "US Government Users Restricted Rights -\n" //$NON-NLS-1$
   + "Use, duplication or disclosure restricted by\n" //$NON-NLS-1$
   + "General Services Administration Automatic Data\n" //$NON-NLS-1$
   + "Processing Schedule Contract with Examplesoft.\n" //$NON-NLS-1$
   + "Note: The designation 'Internal Code' is used on\n" //$NON-NLS-1$
   + "panels to refer to 'Licensed Internal Code'."; //$NON-NLS-1$

    /**
     * Trace label.
     */
    private final static String CN = RuRasUtil.traceNameFor(ATvTopoBase.class);


    /**
     * Constructor.
     *
     * Notable:
     * Anti-aliasing and KeepingAspectRatio settings are fixed
     * for all sub-classes.
     * @param vic Viewer Instance Context.
     */
    protected ATvTopoBase (TvViewerInstanceContext vic)
    {
        // The view always owns its own grapher, so getGrapher can cast the manager safely.
        super(new IlvGrapher(0));
        ivContext = vic;
        setAntialiasing(true);

        // Keep aspect ratio always true, it is the right thing to do
        // for a topology view:
        setKeepingAspectRatio(true);
        
        // Set double-buffering.
        setDoubleBuffering(true);

        // Add a layer of every TvLayer defined...
        Iterator iter = TvLayer.getDefined();
        // Every defined layer is added at its own index, starting hidden, so the index is both the
        // layer key and the visibility bit position.
        while (iter.hasNext()) {
            TvLayerImpl layer = (TvLayerImpl)iter.next();
            getGrapher().addLayer(  layer.createInstance(),
                                 layer.getIndex());

            // Set the name for the layer...
            IlvManagerLayer ml = getGrapher().getManagerLayer(layer.getIndex());
            String nlsText = getExternalString(layer.getNlsKeyForName());
            ml.setName(nlsText);

            getGrapher().setSelectable(layer.getIndex(), layer.isSelectable());
            // Layers are hidden until setupView applies the instance properties' visibility.
            setVisible(layer.getIndex(), false);
            
            // Set zoom level filters, unless both levels are unset (-1)...
            double minZoom = layer.getLowerZoomLevel(this);
            double maxZoom = layer.getUpperZoomLevel(this);
            // A filter is added when either zoom bound is set; -1 means unset.
            if (minZoom != TvLayerImpl.NO_ZOOM_LIMIT ||
                maxZoom != TvLayerImpl.NO_ZOOM_LIMIT)
            {
                ml.addVisibilityFilter(  new IlvZoomFactorVisibilityFilter(minZoom, maxZoom));
            }


        }
        
        // Use a shared buffer for all layers...
        // (setTripleBufferedLayer must be called a first time to initialize the
        // buffering support). 
        setTripleBufferedLayerCount(1);
        
        // Replace the default selection factory with a safe implementation
        // (one with <null> graphic conversion methods)...
        getGrapher().setSelectionFactory(new TvSelectionFactory());
    }

    /**
     * Simplification method.
     */
    @Override
    public final TvViewerInstanceContext getContext()
    {
        return ivContext;
    }

    /**
     * Accelerator.
     * Is the serviceability available for reporting.
     */
    public final boolean isServiceabilityAvailable()
    {
        return  getContext().isServiceabilityAvailable();
    }

    /**
     * Accelerator.
     * Is the serviceability active (collecting).
     */
    @Override
    public final boolean isServiceabilityActive()
    {
        return  getContext().isServiceabilityActive();
    }

    /**
     *  Returns the serviceability collection agent.
     */
    @Override
    public final IUilServiceability getServiceability()
    {
        return  getContext().getServiceability();
    }

    /**
     * Returns the current locale for this topology viewer.
     *
     * @return Locale current locale
     */
    @Override
    public final Locale getCurrentLocale()
    {
        return  getContext().getCurrentLocale();
    }

    /**
     * Returns a string based on the given String key and current locale.
     *
     * @param nlsKey String resource key
     * @return String the desired string for the current locale
     */
    @Override
    public final String getExternalString(String nlsKey)
    {
        return getContext().getExternalString(nlsKey);
    }

    /**
     * Returns true if the layer given is visible in this ViewMode, otherwise
     * false.
     * 
     * @param layer a TvLayer
     * @return true if the layer given is visible in this ViewMode, otherwise
     *         false.
     */
    public final boolean isLayerVisible(TvLayer.Layer layer) {
        return getGrapher().isVisible(
                                      this,
                                      layer.getIndex());
    }


    /**
     * Return the IlvGrapher driving this view, as an IlvGrapher:
     */
    public final IlvGrapher getGrapher()
    {
        return (IlvGrapher)getManager();
    }

    /**
     * Returns the TvDataModel that describes the model.
     *
     */
    public final ITvDataModel getModel()
    {
       return getContext().getDM();
    }

    /**
     * Not API, returns the TvDataModel implementation class.
     *
     */
    public final TvDataModel getModelImpl()
    {
       return getContext().getDM();
    }

    public final IlvGraphicEnumeration getNodes()
    {
        return getGrapher().getObjects(TvLayer.NODE.getIndex());
    }

    
    public final IlvGraphicEnumeration getLinks()
    {
        return getGrapher().getObjects(TvLayer.LINK.getIndex());
    }

    
    /**
     * Invalidate the bounding box of a graphic and its optional label.
     */
    protected final void invalidateObject(ITvGraphicObject obj)
    {
        // The label is invalidated with the same transformer, so both areas repaint together.
        IlvTransformer t = getTransformer();
        invalidateRect(((IlvGraphic)obj).boundingBox(t));
            
        // And invalidate its label as well....
        TvLabel label = obj.getOwnedLabel();
        if (label != null)
        {
            invalidateRect(label.boundingBox(t));
        }
    }


    /**
     * Returns the current zoom factor of the view.
     */
    public final double getZoom()
    {
        return getTransformer().zoomFactor();
    }


    /**
     * Perform housekeeping on every value of the map given and empty the map.
     */
    final void mapHouseKeeping(Map map)
    {
        // Each entry is removed after its housekeeping, so the map ends empty even when values are
        // not housekeeping objects.
        Iterator iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry)iter.next();
            Object value = entry.getValue();
            if (value instanceof IRuHouseKeeping) {
                IRuHouseKeeping hk = (IRuHouseKeeping)value;
                hk.objectHouseKeeping();
            }
            iter.remove();
        }
    }


    /**
     * Hide all layers.
     */
    protected final void hideAllLayers()
    {
        Iterator iter = TvLayer.getDefined();
        while (iter.hasNext()) {
            TvLayerImpl layer = (TvLayerImpl)iter.next();
            setVisible(layer.getIndex(), false);
        }
    }

    
    /**
     * Set the layer visibility.
     */
    public final void setLayerVisible(TvLayer.Layer layer, boolean visible)
    {
        // The visibility is also stored in the context, so it can later be replayed by
        // applyLayerVisibility.
        getManager().setVisible(this, layer.getIndex(), visible, true);

        // Remember the visibility setting for this layer...
        final RuBitSet lv = getContext().getVIP().getLayerVisibility(true);
        lv.set(layer.getIndex(), visible);
    }

    

    /**
     * Apply a given layer visiblilty to the given view.
     * Helper for various sub-classes, assembly protected:
     */
    final static void applyLayerVisibility(IlvManagerView mv, RuBitSet lv)
    {
        Iterator iter = TvLayer.getDefined();
        while (iter.hasNext()) {
        	TvLayer.Layer layer = (TvLayer.Layer) iter.next();
            int index = layer.getIndex();
            // A bit missing from the set reads as hidden.
            boolean visible = lv.get(index);
            
            mv.setVisible(index, visible);
        }
    }

    /**
     * Api, Content Adjusting Level, this nesting level controls the
     * nested starting and completions of content adjusting...
     */
    private int ivContentsAdjustingLevel  = 0;
    
    /**
     * Indicate that we are starting contents adjusting.
     * The proper matching call is <code>completeContentsAdjusting</code>.
     * Nested calls are detected and handled.
     */
    public final void startContentsAdjusting()
    {
        // Only the outermost start begins adjusting on the grapher; nested starts just raise the
        // level.
        if (ivContentsAdjustingLevel == 0)
        {
            // Start content adjusting the graph:
            //
            final IlvGrapher grapher = getGrapher();
            grapher.initReDraws();
            grapher.setContentsAdjusting(true);
        }
        
        ivContentsAdjustingLevel++;
    }
    
    /**
     * Indicate that we are complete contents adjusting.
     * The proper matching call is <code>startContentsAdjusting</code>
     * Nested calls are detected, ignored and handled.
     */
    public final void completeContentsAdjusting()
    {
        // Only the call closing the outermost level ends adjusting and redraws the dirty areas.
        if (ivContentsAdjustingLevel == 1)
        {
           // Turn off content adjusting and redraw all dirty areas...
           //
            final IlvGrapher grapher = getGrapher();
            grapher.setContentsAdjusting(false);
            grapher.reDrawViews();
        }

        // No matter what we'll stop adjusting at level 0
        if (ivContentsAdjustingLevel > 0)
        {
            ivContentsAdjustingLevel--;
        }
    }

    /**
     * Api, obtain the coordinate of a point within the view
     * specified using view coordinates. The point given is modified
     * and returned.
     */
    public final IlvPoint convertPointToCoordinate(IlvPoint point)
    {
        // The point passed in is changed in place and returned.
        getTransformer().inverse(point);
        return point;
    }


    /**
     * Api, obtain the center of the graph in coordinate terms. This
     * is distinct from the center of view in coordinate terms.
     */
    public final IlvPoint getCenterOfGraph()
    {
        // Uses the bounds of all graphics, not the visible area.
        final IlvRect graphBounds = getGrapher().computeBBox(null);
        return new IlvPoint((float)graphBounds.getCenterX(),
                            (float)graphBounds.getCenterY());
    }


    /**
     * Api, obtain the center of view specified in view coordinate terms
     * and return the coordinate equivalent.
     */
    public final IlvPoint getCenterCoordinate()
    {
        return  convertPointToCoordinate(getCenterOfView());
    }


    /**
     * Return the center of the <b>view</b>, in view coordinates.
     */
    public final IlvPoint getCenterOfView()
    {
        Rectangle visRect = visibleRect();
        return new IlvPoint((int)visRect.getCenterX(),
                            (int)visRect.getCenterY());
    }


    /**
     * Refresh the view: used to ensure that we actually do see
     * the already invalidated area on the screen.
     */
    public final void refreshView()
    {
    
       // Regardless of the damage done and the areas
       // and region that have needed painting, we do a complete
       // repaint of the view.
       repaint();
    }
    
    
    /**
     * Api, we are respecting the view center... but for the margins
     * etc. we use these factors to scale the width/height...
     */
    public final void setZoom(double zoom)
    {
       // The zoom is relative, so an absolute target is divided by the current factor, e.g. 2.0 at
       // current 0.5 scales by 4.
       final double scalingFactor = (zoom / getZoom());
       zoom(getCenterOfView(), scalingFactor, scalingFactor, true);
    }


    @Override
    public String toString()
    {
       final StringBuffer result =
          new StringBuffer(200).append(CN).append("@: ")
                                .append(getSeqNumber()).append("[context=")
                                .append(getContext().toString())
                                .append(", model=").append(getModelImpl().getSeqNumber());
       return result.toString();
    }

    private final long ivSeq = RuSeqNumber.next();

    private  byte            ivRenderingState;

    private  TvViewerInstanceContext              ivContext;

    // Constants:

    static public final String PROP_RO =  "com.ibm.psw.tv.prop.ro";

    public final long getSeqNumber()
    {
        return ivSeq;
    }

    /**
     * {@inheritDoc}
     * Default implementation: call with <true> the method 'objectHousekeping(boolean)'.
     */
    @Override
    public void objectHouseKeeping()
    {
        // Ending life drops the context, after which context-based calls fail.
        objectHouseKeeping(true);
    }


    /**
     * Perform termination housekeeping for this object linked instance: We do not associated any
     * other objects except our context that at the end of the life cycle may
     * need to be "moved" (physical), severed or otherwise separated from us.
     */
    void objectHouseKeeping(boolean endOfLife)
    {
        if (endOfLife)
        {
        	ivContext = null;
        }
    }

    public final void setRenderingState(byte state)
    {
        ivRenderingState = state;
    }
    
    // Rendering states: 0 undefined, 1 primary, 2 overview.
    final boolean renderingOverview()
    {
        // Rendering states are 0 undefined, 1 primary and 2 overview.
        return ivRenderingState == 2;
    }

    final boolean renderingPrimary()
    {
        return ivRenderingState == 1;
    }

    final void clearRenderingState()
    {
        ivRenderingState = 0;
    }

}
