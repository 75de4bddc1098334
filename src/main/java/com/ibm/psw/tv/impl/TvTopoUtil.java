/*
 * Reads a graphic's rendering object from a fixed property; graphics without one count as
 * selectable, otherwise their UI states decide.
 */
package com.ibm.psw.tv.impl;

import com.ibm.psw.tv.data.rendering.TvRenderingObject;

import ilog.views.IlvGraphic;

public final class TvTopoUtil
{
    public static final TvRenderingObject getGraphicRO(IlvGraphic g)
    {
        return (TvRenderingObject) g.getProperty("com.ibm.psw.tv.prop.ro");
    }

    public static final boolean isGraphicSelectable(IlvGraphic g)
    {
        TvRenderingObject ro = getGraphicRO(g);
        return ro == null ? true : ro.getUIStates().isSelectable();
    }
}
