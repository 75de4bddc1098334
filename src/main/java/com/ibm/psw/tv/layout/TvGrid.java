/*
 * Registers the grid layout and wraps an IlvGridLayout subclass that computes its layout region
 * from the topology before each run. A static applyParms translates viewer enum properties into
 * grid layout codes and copies margins and the per-row or per-column node limit. It is
 * package-visible and accepts any IlvGridLayout, setting the default dimension only when given a
 * GridLayout. Per-run parms set incremental mode before the superclass handler, and housekeeping
 * clears the layout's references before the superclass cleanup.
 */
package com.ibm.psw.tv.layout;

import com.ibm.psw.reuse.gen.IRuHouseKeeping;
import com.ibm.psw.tv.api.ITvConstants;
import com.ibm.psw.tv.api.ITvViewerInstanceProperties;
import com.ibm.psw.tv.api.TvGlobalProperties;
import com.ibm.psw.tv.api.TvViewerInstanceProperties;
import com.ibm.psw.tv.cmd.TvLayout;
import com.ibm.psw.tv.impl.TvTopoBridge;

import ilog.views.graphlayout.IlvGraphLayoutException;
import ilog.views.graphlayout.IlvGraphLayoutReport;
import ilog.views.graphlayout.grid.IlvGridLayout;

import java.awt.Dimension;

public class TvGrid
   implements ITvConstants
{
   public static class Algorithm
      extends      TvAlgorithm.Graphic
   {
     public Algorithm()
     {
         // F_UI | F_STYLE: offered in the UI and counted as a layout style.
         super("grid",
               "The nodes are automatically placed as a grid (matrix).",
               "Grid",
               "com.ibm.psw.tv.layout.grid",
               TvAlgorithm.Base.F_UI | TvAlgorithm.Base.F_STYLE);
     }

     //======
     public TvProcessor.Base makeProcessor(final TvTopoBridge pTopo)
     //======
     {
         return new Processor(this, pTopo);
     }

   } // end of class TvGrid.Algorithm

//==============================================================================

   /*package*/ static class Processor
         extends TvProcessor.Graphic
   {
      /**
       * Accepts any Graphic algorithm, not only TvGrid.Algorithm, and always builds a fresh
       * GridLayout for the topology.
       */
      Processor(final TvAlgorithm.Graphic pAlg, final TvTopoBridge pTopo)
      {
         super(pAlg, pTopo, new GridLayout(pTopo));
      }

      // The layout access method (opportunity for casting) benefits from narrowing
      // the layout class to GridLayout.

      private final GridLayout getLayout()
      {
         return (GridLayout) getGraphLayout();
      }

      public void applyParms(final TvLayout.Parms pUIParms)
      {
         final IlvGridLayout l = getLayout();

         // Incremental mode is set before the superclass parms are applied, the reverse of the
         // order used by bus.
         l.setIncrementalMode(pUIParms.isIncremental());

         super.applyParms(pUIParms);
      }

      public void applyParms(final TvGlobalProperties pAlgParms, final TvViewerInstanceProperties pUIParms)
      {
         // Delegates to the static overload with this processor's own layout, then forwards to the
         // superclass.
         applyParms(pUIParms, getLayout());
         super.applyParms(pAlgParms, pUIParms);  // must be last!
      }

      /*package*/ static void applyParms(final TvViewerInstanceProperties pParms, final IlvGridLayout pL)
      {
         // Maps the viewer mode enum to a layout mode code: 1 becomes 3, 2 becomes 0, 3 becomes 1,
         // and any other value, including 0, becomes 2.
         switch (pParms.getEnum(ITvViewerInstanceProperties.VPE_LAYOUT_GRID_MODE).getValue())
         {
            case 1  : pL.setLayoutMode           (3); break;
            case 2  : pL.setLayoutMode           (0); break;
            case 3  : pL.setLayoutMode           (1); break;
            default : pL.setLayoutMode           (2); break;
         }

         switch (pParms.getEnum(ITvViewerInstanceProperties.VPE_LAYOUT_GRID_HALIGN).getValue())
         {
            // Horizontal alignment: 0 becomes 1, 2 stays 2, and every other value becomes 0.
            case 0  : pL.setGlobalHorizontalAlignment(1); break;
            case 2  : pL.setGlobalHorizontalAlignment(2); break;
            default : pL.setGlobalHorizontalAlignment(0); break;
         }

         switch (pParms.getEnum(ITvViewerInstanceProperties.VPE_LAYOUT_GRID_VALIGN).getValue())
         {
            // Vertical alignment: 3 and 4 pass through unchanged, and every other value becomes 0.
            case 3  : pL.setGlobalVerticalAlignment  (3); break;
            case 4  : pL.setGlobalVerticalAlignment  (4); break;
            default : pL.setGlobalVerticalAlignment  (0); break;
         }

         // Node limit and margins are copied straight from the numeric properties without any
         // range check.
         pL.setMaxNumberOfNodesPerRowOrColumn (pParms.getNumber(ITvViewerInstanceProperties.VPN_LAYOUT_GRID_MAX_NODES));
         pL. setTopMargin                     (pParms.getNumber(ITvViewerInstanceProperties.VPN_LAYOUT_GRID_TMARGIN));
         pL. setBottomMargin                  (pParms.getNumber(ITvViewerInstanceProperties.VPN_LAYOUT_GRID_BMARGIN));
         pL. setLeftMargin                    (pParms.getNumber(ITvViewerInstanceProperties.VPN_LAYOUT_GRID_LMARGIN));
         pL. setRightMargin                   (pParms.getNumber(ITvViewerInstanceProperties.VPN_LAYOUT_GRID_RMARGIN));

         // A plain IlvGridLayout has no default-dimension field, so the property is applied only
         // to this file's subclass.
         if (pL instanceof GridLayout)
         {
            final GridLayout gl = (GridLayout) pL;
            gl.setDefaultDimension((Dimension) pParms.getObject(ITvViewerInstanceProperties.VPO_LAYOUT_GRID_DEFAULT_DIM));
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

   } // end of class TvGrid.Processor

//==============================================================================

   // The getter method (opportunity for casting) benefits from narrowing the IlvLayout
   // to IlvGridLayout.
   //
   /*package*/ static final class GridLayout
      extends   IlvGridLayout
      implements IRuHouseKeeping
   {
      //======
      //
      private TvTopoBridge ivTopo;
      /**
       * Both fields are nulled by objectHouseKeeping, after which performLayout passes nulls to
       * calculateAndSetLayoutRegion.
       */
      private Dimension    ivDefDim;

      //=====
      GridLayout(final TvTopoBridge pTopo)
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

         // The region is set before delegating so that the underlying grid run uses it.
         return super.performLayout(pCoreGlitches, pGUIGlitches);
      }

      //======
      public final void objectHouseKeeping()
      //======
      {
        ivTopo   = null;
        ivDefDim = null;
      }

   } // end of class TvGrid.GridLayout

} // end of class TvGrid
