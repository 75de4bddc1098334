/*
 * A polyline graphic that draws a bus as a fixed six-point zigzag and styles its line from the
 * resource type of the rendering object it carries. The constructor stores the rendering object as
 * a property, adds the polyline to the topology view's grapher on the node layer, makes it
 * unselectable and then calls refresh. refresh reads that property and the view's context to pick
 * the color, width and dash pattern. objectHouseKeeping drops the view reference, after which
 * getVIC and refresh can no longer be used.
 */
package com.ibm.psw.tv.impl;

import com.ibm.psw.tv.api.TvViewerInstanceContext;
import com.ibm.psw.tv.api.TvViewerInstanceProperties;
import com.ibm.psw.tv.cmd.TvLayer;
import com.ibm.psw.tv.data.TvResType;
import com.ibm.psw.tv.data.rendering.TvRenderingObject;
import com.ibm.psw.wcl.core.WComponent;

import ilog.views.IlvGrapher;
import ilog.views.IlvPoint;
import ilog.views.IlvTransformer;
import ilog.views.graphic.IlvPolyline;

import java.awt.Color;
import java.awt.Graphics;

public class TvBusImpl extends IlvPolyline implements ITvGraphicObject {
    private static final String COPYRIGHT =
            "Examplesoft Licensed Internal Code (See Note)\n" +
            "(C) Copyright Examplesoft 1990-2006\n" +
            "Property of Examplesoft. All rights reserved.\n" +
            "US Government Users Restricted Rights -\n" +
            "Use, duplication or disclosure restricted by\n" +
            "General Services Administration Automatic Data\n" +
            "Processing Schedule Contract with Examplesoft.\n" +
            "Note: The designation 'Internal Code' is used on\n" +
            "panels to refer to 'Licensed Internal Code'.";



    //------------------------------------------------------------------------------
    // Type support
    //------------------------------------------------------------------------------
    public static final int TYPE_BUS_IMPL = WComponent.getWComponentType();



    /**
     * The points run from (13,9) to (73,9), down to (73,24), back to (13,24), down to (13,39) and
     * across to (73,39), giving three horizontal strokes joined at alternating ends.
     */
    TvBusImpl(TvRenderingObject ro, TvTopoView tv) {
        super(new IlvPoint[]{
                new IlvPoint(13.0f, 9.0f),
                new IlvPoint(73.0f, 9.0f),
                new IlvPoint(73.0f, 24.0f),
                new IlvPoint(13.0f, 24.0f),
                new IlvPoint(13.0f, 39.0f),
                new IlvPoint(73.0f, 39.0f)
        });
        // This must be set before refresh runs, because refresh reaches the view context through
        // getVIC, which reads this field.
        topoView_ = tv;

        // getRO reads the rendering object back from this property, so it has to be stored before
        // refresh is called.
        setProperty("com.ibm.psw.tv.prop.ro", ro);

        IlvGrapher g = tv.getGrapher();
        g.addNode(this, TvLayer.NODE.getIndex(), false);
        // This pairs with the empty drawSelected override, because the bus is never meant to show
        // a selection.
        g.setSelectable(this, false);
        refresh();
    }
    
    //============================ ITvWComponent API ========================
    public boolean isOfType(int type) {
        // The type id is taken once from WComponent when the class loads and is shared by every
        // bus.
        return type == TYPE_BUS_IMPL;
    }

    //============================== IlvPolyline API ========================

    public final void drawSelected(Graphics dst, IlvTransformer t) {
        // needs no selection indicator, should never be selectable
    }

    //============================== ITvGraphicObject API ===================
    
    public void refresh() {
        TvRenderingObject ro = getRO();
        TvViewerInstanceContext vic = getVIC();
        TvViewerInstanceProperties vp = vic.getVIP();
        TvResType resType = ro.getResType(vic.getGlobalSupport());
    
        Color foregroundColor = TvResType.getConnectionLineColor(resType, vp);
        setForeground(foregroundColor);
    
        float lineWidth = resType.getLineWidth();
        setLineWidth(lineWidth);
    
        // When the resource type has no dash definition, the current line style is left unchanged.
        if (resType.hasDashDefinition())
            setLineStyle(resType.getDashDefinition().toFloatArray());
    }

    public final TvRenderingObject getRO() {
        return (TvRenderingObject) getProperty("com.ibm.psw.tv.prop.ro");
    }

    public final TvViewerInstanceContext getVIC() {
        return topoView_.getContext();
    }

    public TvLabel getOwnedLabel() {
        // no owned label for a bus
        return null;
    }

    public TvRenderInfo getRenderInfo() {
        return null;
    }

    public final void objectHouseKeeping() {
        // After this, getVIC and refresh fail because they dereference the view.
        topoView_ = null;
    }

    // -------------------------------------------------------------------------
    // Instance Data
    // -------------------------------------------------------------------------

    private TvTopoView topoView_;

}
