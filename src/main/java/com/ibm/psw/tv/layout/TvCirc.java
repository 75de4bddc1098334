/*
 * Registers the circular layout as a UI-visible layout style and configures an IlvCircularLayout
 * for each topology. The global properties only toggle area minimization. Per-run parms place
 * every node graphic in a cluster keyed by its node's layout group and mark star centers. One HCN
 * cluster name is kept per distinct group string, found by tag in a tagged list that is rebuilt on
 * each call.
 */
package com.ibm.psw.tv.layout;

import com.ibm.psw.reuse.coll.IRuTagged;
import com.ibm.psw.reuse.coll.RuTaggedList;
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
import ilog.views.graphlayout.circular.IlvCircularLayout;
import ilog.views.graphlayout.circular.IlvClusterName;

public class TvCirc
{
   public static class Algorithm
      extends      TvAlgorithm.Graphic
   {
     public Algorithm()
     {
         // F_UI | F_STYLE: offered in the UI and counted as a layout style, so the layout affects
         // nodes.
         super("circ",
               "The nodes are positioned to represent an interconnected ring and/or star network topology.",
               "Circular",
               "com.ibm.psw.tv.layout.circ",
               TvAlgorithm.Base.F_UI | TvAlgorithm.Base.F_STYLE);
     }

     //======
     public TvProcessor.Base makeProcessor(final TvTopoBridge pTopo)
     //======
     {
         return new Processor(this, pTopo);
     }

   } // end of class TvCirc.Algorithm

//==============================================================================

   private static class Processor
      extends      TvProcessor.Graphic
   {
     //==========================================================================

      Processor(final Algorithm pAlg, final TvTopoBridge pTopo)
      {
         // Uses the plain library layout, so unlike bus and grid there is no region computation
         // and no housekeeping override.
         super(pAlg, pTopo, new IlvCircularLayout());
      }

      final IlvCircularLayout getLayout() {return (IlvCircularLayout) getGraphLayout();}

      //======
      public void applyParms(final TvGlobalProperties pAlgParms, final TvViewerInstanceProperties pUIParms)
      //======
      {
         final IlvCircularLayout l = getLayout();

         // User-specified global algorithm parms:
         //
         l.setAreaMinimizationEnabled(pUIParms.getBoolean(ITvViewerInstanceProperties.VPB_LAYOUT_CIRC_MINIMIZE));

         super.applyParms(pAlgParms, pUIParms); // must be last
      }

      //======
      public void applyParms(final TvLayout.Parms pUIParms)
      //======
      {
         // Superclass run parms are applied before clusters and star centers are assigned.
         super.applyParms(pUIParms);

         // User-specified run parms:
         //
         final RuTaggedList   lClusters = new RuTaggedList();
         final IlvCircularLayout l        = getLayout();

         for ( final IlvGraphicEnumeration lGEnum = getTopo().getGrapher().getObjects(TvLayer.NODE.getIndex());
                                           lGEnum.hasMoreElements();
             )
         {
            final IlvGraphic             lGraphic = lGEnum.nextElement();
            final TvRenderingObject      lRO      = (TvRenderingObject) lGraphic.getProperty("com.ibm.psw.tv.prop.ro");
            final TvNode                 lNode    = (TvNode)            lRO.getModelObject();
            final String                 lGroup   = lNode.getLayoutGroup();
            // For example, nodes in groups "A", "B", "A" yield two HCN objects, and the first and
            // third nodes share one.
            HCN                          lCN      = (HCN) lClusters.find(lGroup);

            if (lCN == null)
            {
               lCN = new HCN(lGroup);
               lClusters.add(lCN);
            }

            // Every member of a group gets the same HCN instance, which places them in one
            // cluster.
            l.setClusterId   (lGraphic,  lCN);
            // Star-center status is taken per node from its model, independently of its cluster.
            l.setStarCenter  (lGraphic, lNode.getLayoutIsCenter());
         }
      }

      //==== Inner classes ===
      //
      private static final class HCN // Ensure that, whenever we have an IRuTagged, it has a common scheme:
         extends       IlvClusterName
         implements    IRuTagged
      {
         //=====
         HCN(final String pTag)
         //=====
         {
            super(pTag);
         }

         //=====
         public final String getTag()
         //=====
         {
            // The tag is the group string passed to the constructor, which is what lets find match
            // later nodes of the same group.
            return getName();                      // the unique one found in the RO's node
         }

      } // end of TvCirc.Processor.HCN

   } // end of class TvCirc.Processor

} // end of class TvCirc
