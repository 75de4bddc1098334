/*
 * Adapts the link layout, which reshapes links and leaves nodes where they are, to the shared
 * graphic processor flow. Processor relies on TvProcessor.Graphic to attach the layout to the
 * grapher's node and link layers and to run it. Its two applyParms overrides add the incremental
 * flag per run, plus the link mode and style from viewer instance properties. Both then hand on to
 * the inherited versions, which handle fixed nodes and the time limit.
 */
package com.ibm.psw.tv.layout;

import com.ibm.psw.tv.api.ITvConstants;
import com.ibm.psw.tv.api.ITvViewerInstanceProperties;
import com.ibm.psw.tv.api.TvGlobalProperties;
import com.ibm.psw.tv.api.TvViewerInstanceProperties;
import com.ibm.psw.tv.cmd.TvLayout;
import com.ibm.psw.tv.impl.TvTopoBridge;

import ilog.views.graphlayout.link.IlvLinkLayout;
import ilog.views.graphlayout.link.shortlink.IlvShortLinkLayout;

/**
 * The Link layout algorithm is a wrapper for the ILOG Link layout.
 */
public class TvLinkLayout implements ITvConstants {

  private final static String COPYRIGHT = "Examplesoft Licensed Internal Code (See Note)\n(C) Copyright Examplesoft Ltd 1990-2006\nProperty of Examplesoft. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Examplesoft Ltd.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";
  
// ---- algorithm ---------------------------------------------------------------------------------------------------------------------------------------------------------------------

  public static class Algorithm extends TvAlgorithm.Graphic {
    public Algorithm() {
      super("link",
            "The Link layout algorithm reshapes the links of a graph without moving the nodes.",
            "Link",
            "com.ibm.psw.tv.layout.link",
            69);
   }    
    
    public TvProcessor.Base makeProcessor(TvTopoBridge topo) {
      return new Processor(this, topo);
    }
  }

  // ---- processor ------------------------------------------------------------------------------------------------------------------------------------------------------------------
  /**
   * Layout processor
   */
  private static class Processor extends TvProcessor.Graphic {
	  
	  Processor(TvAlgorithm.Graphic algorithm, TvTopoBridge topo) {
		super(algorithm, topo, new IlvLinkLayout());
	  }

	  /**
	   * The cast holds because the constructor passes an IlvLinkLayout to the superclass.
	   */
	  private final IlvLinkLayout getLinkLayout() {return (IlvLinkLayout) this.getGraphLayout();}

	  /**
	   * @see com.ibm.psw.tv.layout.TvProcessor.Graphic
	   */
	  public final void applyParms(TvLayout.Parms parms) {
		IlvLinkLayout layout = this.getLinkLayout();
	    // Set before the inherited call, which then handles preserving fixed nodes.
	    layout.setIncrementalMode(parms.isIncremental());
	    super.applyParms(parms);
	  }

	  /**
	   * @see com.ibm.psw.tv.layout.TvProcessor.Graphic#applyParms(TvGlobalProperties, TvViewerInstanceProperties)
	   */
	  public void applyParms(TvGlobalProperties ap, TvViewerInstanceProperties vp) {
		// Both settings are read again on every run, so changes to the viewer properties take
		// effect at the next layout.
		IlvLinkLayout layout = this.getLinkLayout();

		// Program the Link layout algorithm to arrange links.
        switch (vp.getEnum(ITvViewerInstanceProperties.VPE_LAYOUT_LINK_MODE).getValue()) {
          // Only mode value 0 also sets the short-link sublayout's self-link style. Every other
          // value, including unknown ones, takes the default branch.
          case 0:
            layout.setLayoutMode(0);
        	IlvShortLinkLayout shortlinkLayout = layout.getShortLinkLayout();
        	shortlinkLayout.setGlobalSelfLinkStyle(6);
            break;
          default:
            layout.setLayoutMode(1);
          }

        // Program the Link layout algorithm to draw links.
        switch (vp.getEnum(ITvViewerInstanceProperties.VPE_LAYOUT_LINK_LINK_STYLE).getValue()) {
          // Link style value 1 picks one global style; any other value picks the other.
          case 1:
            layout.setGlobalLinkStyle(2);
            break;
          default:
        	layout.setGlobalLinkStyle(4);
          }

        // Hands on to Graphic, which sets the allowed time when the layout supports it.
        super.applyParms(ap,vp);
	  }
  }
}
