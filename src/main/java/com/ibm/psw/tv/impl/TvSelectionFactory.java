/*
 * Lets graphics that implement ITvGraphicObject build their own selection; every other graphic
 * gets a non-resizable draw selection.
 */
package com.ibm.psw.tv.impl;

import ilog.views.IlvGraphic;
import ilog.views.IlvSelection;
import ilog.views.IlvSelectionFactory;
import ilog.views.IlvUnresizeableDrawSelection;

public class TvSelectionFactory implements IlvSelectionFactory
{
    public IlvSelection makeSelection(IlvGraphic obj)
    {
        return obj instanceof ITvGraphicObject
            ? ((ITvGraphicObject) obj).makeSelection()
            : new IlvUnresizeableDrawSelection(obj);
    }
}
