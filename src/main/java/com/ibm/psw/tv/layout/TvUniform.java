/*
 * Lays out a topology graph so that the edges tend toward one length, through a Processor that
 * wraps a uniform-length-edges layout and an Algorithm that creates it. The Processor reads three
 * viewer properties, the preferred link length, the extra node repulsion weight and an iteration
 * limit, into the layout before passing control to the superclass.
 */
package com.ibm.psw.tv.layout;

import com.ibm.psw.tv.api.ITvViewerInstanceProperties;
import com.ibm.psw.tv.api.TvGlobalProperties;
import com.ibm.psw.tv.api.TvViewerInstanceProperties;
import com.ibm.psw.tv.impl.TvTopoBridge;

import ilog.views.graphlayout.uniformlengthedges.IlvUniformLengthEdgesLayout;

public class TvUniform
{
  private static final String COPYRIGHT = "Acme Licensed Internal Code (See Note)\n(C) Copyright Acme 1990-2006\nProperty of Acme. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Acme.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";

  //-----------------------------------------------------------------------
  private static class Processor extends TvProcessor.Graphic
  //-----------------------------------------------------------------------
  {
    /**
     * The superclass stores this layout; the cast in applyParms relies on getGraphLayout returning
     * it.
     */
    Processor(TvAlgorithm.Graphic algorithm, TvTopoBridge topo)
      { super(algorithm, topo, new IlvUniformLengthEdgesLayout()); }

    public void applyParms(TvGlobalProperties ap, TvViewerInstanceProperties vp)
    { IlvUniformLengthEdgesLayout l = (IlvUniformLengthEdgesLayout)getGraphLayout();
      // The double properties are narrowed to float, so precision beyond float range is lost.
      l.setPreferredLinksLength((float)vp.getDouble(ITvViewerInstanceProperties.VPD_LAYOUT_UNIFORM_LENGTH));
      l.setAdditionalNodeRepulsionWeight((float)vp.getDouble(ITvViewerInstanceProperties.VPD_LAYOUT_UNIFORM_REPULSION));
      // The iteration limit is taken as an integer number property rather than a double.
      l.setAllowedNumberOfIterations(vp.getNumber(ITvViewerInstanceProperties.VPN_LAYOUT_UNIFORM_ITER));
      // The superclass runs after the three layout values have been set.
      super.applyParms(ap, vp); }
  }
 
  //-----------------------------------------------------------------------
  public static class Algorithm extends TvAlgorithm.Graphic
  //-----------------------------------------------------------------------
  {
    /**
     * Registers the layout under the id "uniform" with a description, a display name and a key
     * string.
     */
    public Algorithm()
      { super("uniform",
	      "The nodes are automatically placed in such a manner where the length of all links is the same (uniform).",
	      "Uniform Length Edges",
	      "com.ibm.psw.tv.layout.uniform", 3); }

    public TvProcessor.Base makeProcessor(TvTopoBridge topo)
      { return new Processor(this, topo); }
  }

}
