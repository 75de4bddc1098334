/*
 * Registers the bus layout as a UI-visible layout style and runs it through a processor that wraps
 * a BusLayout bound to the topology. Global viewer properties are copied into the layout's
 * offsets, margins and default dimension before the superclass handler runs. Per-run parms then
 * set incremental mode and pick the bus line from the node layer. When the layout runs, it first
 * computes its layout region from the topology and the stored default dimension, and housekeeping
 * drops the layout's references before the processor's own cleanup.
 */
package com.ibm.psw.tv.layout;

import com.ibm.psw.reuse.gen.IRuHouseKeeping;
import com.ibm.psw.tv.api.ITvViewerInstanceProperties;
import com.ibm.psw.tv.api.TvGlobalProperties;
import com.ibm.psw.tv.api.TvViewerInstanceProperties;
import com.ibm.psw.tv.cmd.TvLayer;
import com.ibm.psw.tv.cmd.TvLayout;
import com.ibm.psw.tv.data.TvNode;
import com.ibm.psw.tv.data.rendering.TvRenderingObject;
import com.ibm.psw.tv.impl.TvTopoBridge;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvPolyPointsInterface;
import ilog.views.graphlayout.IlvGraphLayoutException;
import ilog.views.graphlayout.IlvGraphLayoutReport;
import ilog.views.graphlayout.bus.IlvBusLayout;

import java.awt.Dimension;

/**
 * Only encloses the algorithm descriptor, its processor and the layout subclass.
 */
public class TvBus
{
   public static class Algorithm
      extends      TvAlgorithm.Graphic
   {
     public Algorithm()
     {
         // F_UI | F_STYLE makes the algorithm offered in the UI with affectsNodes true; because no
         // F_NO_ bits are set, automatic cleanup and label layout stay on.
         super("bus",
               "The nodes are linked to a bus line that snakes back and forth.",
               "Bus",
               "com.ibm.psw.tv.layout.bus",
               TvAlgorithm.Base.F_UI | TvAlgorithm.Base.F_STYLE);
     }

     //======
     public TvProcessor.Base makeProcessor(final TvTopoBridge pTopo)
     //======
     {
         // Each call builds a new processor, and with it a new BusLayout, for the given topology.
         return new Processor(this, pTopo);
     }

   } // end of class TvBus.Algorithm

//==============================================================================

   private static class Processor
      extends      TvProcessor.Graphic
   {
     //==========================================================================

      Processor(final Algorithm pAlg, final TvTopoBridge pTopo)
      {
         super(pAlg, pTopo, new BusLayout(pTopo) );
      }

      /**
       * The cast holds because the constructor handed a BusLayout to the superclass.
       */
      final BusLayout getLayout() {return (BusLayout) getGraphLayout();}

      //--- General layout processor operations ---

      public void applyParms(final TvGlobalProperties pAlgParms, final TvViewerInstanceProperties pUIParms)
      //--------------------
      {
         // All values come from the viewer-instance properties; pAlgParms is not read here, only
         // forwarded to the superclass.
         final BusLayout l = getLayout();

         // User-specified global algorithm parms:
         //
         l.setHorizontalOffset             (pUIParms.getNumber (ITvViewerInstanceProperties.VPN_LAYOUT_BUS_HOFFSET));
         l.setVerticalOffsetToLevel        (pUIParms.getNumber (ITvViewerInstanceProperties.VPN_LAYOUT_BUS_VOFFSET));
         l.setVerticalOffsetToPreviousLevel(pUIParms.getNumber (ITvViewerInstanceProperties.VPN_LAYOUT_BUS_VOFFSET_ROWS));
         l.setMargin                       (pUIParms.getNumber (ITvViewerInstanceProperties.VPN_LAYOUT_BUS_MARGIN));
         l.setMarginOnBus                  (pUIParms.getNumber (ITvViewerInstanceProperties.VPN_LAYOUT_BUS_MARGIN_ROW));
         // The dimension is only stored at this point; performLayout consumes it later when
         // computing the layout region.
         l.setDefaultDimension             ((Dimension) pUIParms.getObject(ITvViewerInstanceProperties.VPO_LAYOUT_BUS_DEFAULT_DIM));

         super.applyParms(pAlgParms, pUIParms); // must be last
      }

      public void applyParms(final TvLayout.Parms pUIParms)
      //--------------------
      {
         // Superclass run parms are applied first, then the bus-specific ones.
         super.applyParms(pUIParms);

         // User-specified run parms:
         //
         final IlvBusLayout l = getLayout();

         l.setIncrementalMode(pUIParms.isIncremental());

         // Find the node that should be laid out as a bus, if any.
         //
         for ( final IlvGraphicEnumeration lGEnum = getTopo().getGrapher().getObjects(TvLayer.NODE.getIndex());
                                           lGEnum.hasMoreElements();
             )
         {
            // Each node graphic carries its rendering object under the "com.ibm.psw.tv.prop.ro"
            // property, and the model node is reached through it.
            final IlvGraphic             lGraphic = lGEnum.nextElement();
            final TvRenderingObject      lRO      = (TvRenderingObject) lGraphic.getProperty("com.ibm.psw.tv.prop.ro");
            final TvNode                 lNode    = (TvNode)            lRO.getModelObject();

            // If several nodes are flagged, setBus runs for each, so the last one enumerated
            // becomes the bus; if none is flagged, setBus is not called in this run.
            if (lNode.getLayoutIsBus())
            {
               // Assumes a bus-flagged node's graphic implements IlvPolyPointsInterface; any other
               // graphic throws ClassCastException here.
               l.setBus((IlvPolyPointsInterface) lGraphic);
            }
         }
      }

      //======
      public void objectHouseKeeping()
      //======
      {
         // The layout's references are cleared before the superclass cleanup.
         getLayout().objectHouseKeeping();
         super.objectHouseKeeping();  // must be last!
      }

   } // end of class TvBus.Processor

//==============================================================================

   // The layout access method (opportunity for casting) benefits from narrowing
   // the layout class to BusLayout.
   //
   private static final class BusLayout extends IlvBusLayout implements IRuHouseKeeping
   {
      //====
      //
      private TvTopoBridge ivTopo;
      /**
       * Both fields are nulled by objectHouseKeeping, after which performLayout passes nulls to
       * calculateAndSetLayoutRegion.
       */
      private Dimension    ivDefDim;

      //=====
      BusLayout(final TvTopoBridge pTopo)
      //=====
      {
         super();

         // Keeps the topology so that performLayout can size the layout region from it.
         ivTopo = pTopo;
      }

      //=====
      void setDefaultDimension(final Dimension pDim)
      //=====
      {
         ivDefDim = pDim;
      }

      //======
      public final IlvGraphLayoutReport performLayout(final boolean pCoreGlitches, final boolean pGUIGlitches)
          throws IlvGraphLayoutException
      //======
      {
         // Determine whether a layout bounding box is possible, and set it.
         //
         TvLayoutUtil.calculateAndSetLayoutRegion(ivTopo, this, ivDefDim);

         // The region is set before delegating so that the underlying layout run uses it.
         return super.performLayout(pCoreGlitches, pGUIGlitches);
      }

      //=====
      public final void objectHouseKeeping()
      //=====
      {
        ivTopo   = null;
        ivDefDim = null;
      }

   } // end of TvBus.BusLayout;

}
