/*
 * Selection object for a TvLinkImpl: building it also selects the link's label, its bounds grow to
 * cover the translucent highlight, and drawing paints that highlight and then the inherited
 * handles only when the link's render info asks for it.
 */
package com.ibm.psw.tv.impl;

import ilog.views.IlvLinkImageSelection;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;

import java.awt.Graphics;

/**
 * Selection object of a link.
 */
public class TvLinkSelection extends IlvLinkImageSelection {
    private static final String COPYRIGHT = "Examplesoft Licensed Internal Code (See Note)\n(C) Copyright Examplesoft Inc. 1990-2006\nProperty of Examplesoft. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Examplesoft Inc..\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";
    
    /**
     * Constructor 
     */
    public TvLinkSelection(TvLinkImpl obj) {
        super(obj);
        setHandlesShape(0);
        ivLink = obj;
        // Creating the selection selects the owned label too and asks for a redraw.
        ivLink.selectLabel(true, true);
    }
    
    /**
     * @see IlvSelection#boundingBox(IlvTransformer)
     */
    public final IlvRect boundingBox(IlvTransformer t) {
        IlvRect bBox = ivLink.boundingBox(t);
        // drawSelected widens the stroke by HIGHLIGHT_SIZE, so the bounds grow to keep the
        // highlight inside.
        bBox.expand(TvLinkImpl.HIGHLIGHT_SIZE);
        return bBox;
    }
    
    /**
     * Method used to draw this link's selection.  
     * 
     */
    public void draw(Graphics dst, IlvTransformer t) {
    	// When renderSelection() is false, neither the highlight nor the handles are drawn.
    	if( ivLink.getRenderInfo().renderSelection() ) {
	    	ivLink.drawSelected(dst, t);
	        // Handles are drawn after the highlight so they stay on top.
	        super.draw(dst, t);
    	}
    }
    
    /** 
     * The link of this selection
     */
    private final TvLinkImpl ivLink;
}
