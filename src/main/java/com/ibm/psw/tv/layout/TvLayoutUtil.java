/*
 * Sizes the rectangle a graph layout may use from the topology's preferred size, or from a
 * default, scaled up by how many nodes the model holds.
 */
package com.ibm.psw.tv.layout;

import com.ibm.psw.tv.impl.TvTopoBridge;

import ilog.views.IlvRect;
import ilog.views.graphlayout.IlvGraphLayout;

import java.awt.Dimension;

final class TvLayoutUtil {

	private static final String COPYRIGHT = "Examplesoft Licensed Internal Code (See Note)\n(C) Copyright Examplesoft Ltd 1990-2006\nProperty of Examplesoft. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Examplesoft Ltd.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";

	static final IlvRect calculateLayoutRegion(TvTopoBridge topo, Dimension defDim){
		Dimension ps = topo.getPreferredSize();
	    // The preferred size counts only when both sides are nonzero; a 0 x 400 size falls back to
	    // defDim for both width and height.
	    boolean isSet = ps.width != 0 && ps.height != 0;
	    float height = isSet ? (float) ps.getHeight() : (float) defDim.getHeight();
	    float width = isSet ? (float) ps.getWidth() : (float) defDim.getWidth();
	    int nodes = topo.getModel().getContents().getNodeCount();
	    int psMultiplier;
	    // The scale steps up with node count: under 50 gives 1, 200 nodes give 3, and 800 or more
	    // give 10. So an 800 x 600 default with 200 nodes becomes 2400 x 1800.
	    if (nodes < 50) {
	      psMultiplier = 1;
	    } else if (nodes < 150) {
	      psMultiplier = 2;
	    } else if (nodes < 300) {
	      psMultiplier = 3;
	    } else if (nodes < 500) {
	      psMultiplier = 5;
	    } else if (nodes < 800) {
	      psMultiplier = 8;
	    } else {
	      psMultiplier = 10;
	    }
	    return new IlvRect(0.0f, 0.0f, width * psMultiplier, height * psMultiplier);
	  }
	
	static final void calculateAndSetLayoutRegion(TvTopoBridge topo, IlvGraphLayout layout, Dimension defDim){
		IlvRect layoutRegion = calculateLayoutRegion(topo,defDim);
		layout.setLayoutRegion(layoutRegion);
	}
}
