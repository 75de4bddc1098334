/*
 * Lays out a topology graph as a tree by pairing a viewer-facing Algorithm with a Processor that
 * owns a tree layout. Algorithm describes the layout and, through makeProcessor, creates one
 * Processor per topology bridge. Processor builds the layout in its constructor, then each
 * applyParms overload first sets tree-specific options and afterwards calls the superclass. Viewer
 * properties arrive as enum values that the switches translate into the layout's own option
 * constants.
 */
package com.ibm.psw.tv.layout;

import com.ibm.psw.tv.api.ITvConstants;
import com.ibm.psw.tv.api.ITvViewerInstanceProperties;
import com.ibm.psw.tv.api.TvGlobalProperties;
import com.ibm.psw.tv.api.TvViewerInstanceProperties;
import com.ibm.psw.tv.cmd.TvLayout;
import com.ibm.psw.tv.impl.TvTopoBridge;

import ilog.views.graphlayout.tree.IlvTreeLayout;

public class TvTree implements ITvConstants
{
  private static final String COPYRIGHT = "Acme Licensed Internal Code (See Note)\n(C) Copyright Acme 1990-2006\nProperty of Acme. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Acme.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";

  //-----------------------------------------------------------------------
  private static class Processor extends TvProcessor.Graphic
  //-----------------------------------------------------------------------
  {
    /**
     * The new tree layout is handed to the superclass, and getGraphLayout later returns it; the
     * casts in applyParms rely on it being an IlvTreeLayout.
     */
    Processor(TvAlgorithm.Graphic algorithm, TvTopoBridge topo)
      { super(algorithm, topo, new IlvTreeLayout()); }

    public void applyParms(TvLayout.Parms parms)
    { IlvTreeLayout l = (IlvTreeLayout)getGraphLayout();
      // Incremental mode is the only tree-specific setting taken from the command parms; the rest
      // are left to the superclass call.
      l.setIncrementalMode(parms.isIncremental());
      super.applyParms(parms); }

    // maps the viewer's enum settings onto the tree layout's options
    public void applyParms(TvGlobalProperties ap, TvViewerInstanceProperties vp)
    { IlvTreeLayout l = (IlvTreeLayout)getGraphLayout();

      // Enum values are not passed through unchanged: align 8 becomes 10 and 9 becomes 11, while
      // any value without a case, including values below 5, falls back to 0.
      switch (vp.getEnum(ITvViewerInstanceProperties.VPE_LAYOUT_TREE_ALIGN).getValue())
	{ case 5:	l.setGlobalAlignment(5); break;
	  case 6:	l.setGlobalAlignment(6); break;
	  case 7:	l.setGlobalAlignment(7); break;
	  case 8:	l.setGlobalAlignment(10); break;
	  case 9:	l.setGlobalAlignment(11); break;
	  default:	l.setGlobalAlignment(0); }

      switch (vp.getEnum(ITvViewerInstanceProperties.VPE_LAYOUT_TREE_CONN_STYLE).getValue())
	{ case 0:	l.setConnectorStyle(1); break;
	  case 1:	l.setConnectorStyle(2); break;
	  case 2:	l.setConnectorStyle(3); break;
	  default:	l.setConnectorStyle(0); }

      // Flow value 1 has no case, so it ends up in the default with 8, just as an unknown value
      // does.
      switch (vp.getEnum(ITvViewerInstanceProperties.VPE_LAYOUT_TREE_FLOW).getValue())
	{ case 0:	l.setFlowDirection(1); break;
	  case 2:	l.setFlowDirection(2); break;
	  case 3:	l.setFlowDirection(4); break;
	  default:	l.setFlowDirection(8); }

      switch (vp.getEnum(ITvViewerInstanceProperties.VPE_LAYOUT_TREE_LINK_STYLE).getValue())
	{ case 1:	l.setGlobalLinkStyle(2); break;
	  default:	l.setGlobalLinkStyle(1); }

      switch (vp.getEnum(ITvViewerInstanceProperties.VPE_LAYOUT_TREE_MODE).getValue())
	{ case 1:	l.setLayoutMode(1); break;
	  case 2:	l.setLayoutMode(2); break;
	  case 3:	l.setLayoutMode(3);
			// Only mode 3 reads the aspect flag: when set, the overload taking the topology bridge
			// is used, otherwise the ratio is fixed at 1.0.
			if (vp.getBoolean(ITvViewerInstanceProperties.VPB_LAYOUT_TREE_ASPECT)) l.setAspectRatio(getTopo());
			else l.setAspectRatio(1.0F); break;
	  // The mapping is not in order here: mode 4 becomes 10, 5 stays 5, 6 becomes 4 and 7 becomes
	  // 6.
	  case 4:	l.setLayoutMode(10); break;
	  case 5:	l.setLayoutMode(5); break;
	  case 6:	l.setLayoutMode(4); break;
	  case 7:	l.setLayoutMode(6); break;
	  default:	l.setLayoutMode(0); }

      // The superclass runs after every tree option has been set.
      super.applyParms(ap, vp); }
  }

  //-----------------------------------------------------------------------
  public static class Algorithm extends TvAlgorithm.Graphic
  //-----------------------------------------------------------------------
  {
    /**
     * Registers the layout under the id "tree", with a description, a display name and a key
     * string, along with a number passed to the superclass.
     */
    public Algorithm()
      { super("tree",
	      "The nodes are automatically placed in a tree.",
	      "Tree",
	      "com.ibm.psw.tv.layout.tree", 515); }

    /**
     * Each call creates a separate Processor bound to this algorithm and the given topology.
     */
    public TvProcessor.Base makeProcessor(TvTopoBridge topo)
      { return new Processor(this, topo); }
  }

}
