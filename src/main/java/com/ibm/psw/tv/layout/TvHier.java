/*
 * Registers the hierarchical layout and configures an IlvHierarchicalLayout for each topology.
 * Global properties map four viewer enums to the layout's connector style, level justification,
 * flow direction and link style codes. When grouping is enabled and more than one layout group
 * exists, they also add one swim-lane constraint per group. layoutComplete removes all
 * constraints, so the lanes apply only to the layout run that follows their creation. Per-run
 * parms set incremental mode before the superclass handler.
 */
package com.ibm.psw.tv.layout;

import com.ibm.psw.reuse.coll.IRuTagged;
import com.ibm.psw.reuse.coll.RuTaggedList;
import com.ibm.psw.tv.api.ITvConstants;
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
import ilog.views.graphlayout.hierarchical.IlvHierarchicalLayout;
import ilog.views.graphlayout.hierarchical.IlvNodeGroup;
import ilog.views.graphlayout.hierarchical.IlvSwimLaneConstraint;

public class TvHier
   implements ITvConstants
{
   public static class Algorithm
      extends      TvAlgorithm.Graphic
   {
     public Algorithm()
     {
         // F_UI | F_STYLE: offered in the UI and counted as a layout style.
         super("hier",
               "The nodes are automatically placed hierarchiclly honoring the defined link directions.",
               "Hierarchical",
               "com.ibm.psw.tv.layout.hier",
               TvAlgorithm.Base.F_UI | TvAlgorithm.Base.F_STYLE);
     }

     //======
     public TvProcessor.Base makeProcessor(final TvTopoBridge pTopo)
     //======
     {
         return new Processor(this, pTopo);
     }

   } // end of class TvHier.Algorithm

//==============================================================================

   private static class Processor
      extends      TvProcessor.Graphic
   {
     //==========================================================================

      Processor(final TvAlgorithm.Graphic pAlg, final TvTopoBridge pTopo)
      {
         // Uses the plain library layout, with no region computation and no housekeeping override.
         super(pAlg, pTopo, new IlvHierarchicalLayout() );
      }

      // The layout access method (opportunity for casting) benefits from narrowing
      // the layout class to IlvHierarchicalLayout.
      //
      public final IlvHierarchicalLayout getLayout() {return (IlvHierarchicalLayout) getGraphLayout();}

      //======
      public void applyParms(final TvLayout.Parms pUIParms)
      //======
      {
         final IlvHierarchicalLayout l = getLayout();

         // Incremental mode is set before the superclass parms are applied.
         l.setIncrementalMode(pUIParms.isIncremental());

         super.applyParms(pUIParms);
      }

      //======
      public void applyParms(final TvGlobalProperties pAlgParms, final TvViewerInstanceProperties pUIParms)
      //======
      {
         final IlvHierarchicalLayout l = getLayout();

         // User-specified global algorithm parms:
         //
         switch (pUIParms.getEnum(ITvViewerInstanceProperties.VPE_LAYOUT_HIER_CONN_STYLE).getValue())
         {
            // Connector style: enum 0, 1 and 2 become 1, 2 and 3; any other value becomes 0.
            case 0  : l.setConnectorStyle(1);     break;
            case 1  : l.setConnectorStyle(2);     break;
            case 2  : l.setConnectorStyle(3);     break;
            default : l.setConnectorStyle(0);     break;
         }

         switch (pUIParms.getEnum(ITvViewerInstanceProperties.VPE_LAYOUT_HIER_ALIGN).getValue())
         {
            // Level justification: 0 becomes 1, 2 stays 2, 3 becomes 4, 4 becomes 8, and any other
            // value, including 1, becomes 16.
            case 0  : l.setLevelJustification(1);     break;
            case 2  : l.setLevelJustification(2);     break;
            case 3  : l.setLevelJustification(4);     break;
            case 4  : l.setLevelJustification(8);     break;
            default : l.setLevelJustification(16);    break;
         }

         switch (pUIParms.getEnum(ITvViewerInstanceProperties.VPE_LAYOUT_HIER_FLOW).getValue())
         {
            // Flow direction: 0 becomes 1, 2 stays 2, 3 becomes 4, and any other value becomes 8.
            case 0  : l.setFlowDirection(1);  break;
            case 2  : l.setFlowDirection(2);  break;
            case 3  : l.setFlowDirection(4);  break;
            default : l.setFlowDirection(8);  break;
         }

         switch (pUIParms.getEnum(ITvViewerInstanceProperties.VPE_LAYOUT_HIER_LINK_STYLE).getValue())
         {
            // Link style: 1 becomes 2, 3 becomes 1, and any other value becomes 3.
            case 1  : l.setGlobalLinkStyle(2); break;
            case 3  : l.setGlobalLinkStyle(1); break;
            default : l.setGlobalLinkStyle(3); break;
         }

         // Detect the presence and span of layout group designations.  If more than one
         // is present, programmatically create a set of layout-group-based swim lanes.
         //
         if (pUIParms.getBoolean(ITvViewerInstanceProperties.VPB_LAYOUT_HIER_GROUP))
         {
            // Lanes are gathered only when the grouping property is on; otherwise no constraint is
            // added.
            final RuTaggedList lLanes = new RuTaggedList();

            for ( final IlvGraphicEnumeration lGEnum = getTopo().getGrapher().getObjects(TvLayer.NODE.getIndex());
                                              lGEnum.hasMoreElements();
                )
            {
               final IlvGraphic             lGraphic = lGEnum.nextElement();
               final TvRenderingObject      lRO      = (TvRenderingObject) lGraphic.getProperty("com.ibm.psw.tv.prop.ro");
               final String                 lGroup   = ((TvNode) lRO.getModelObject()).getLayoutGroup();
               // Each node graphic is added to the TNG for its group, creating the TNG on the
               // first node seen in that group.
               TNG                          lNG      = (TNG) lLanes.find(lGroup);

               if (lNG == null) {lLanes.add(lNG = new TNG(lGroup));}

               lNG.add(lGraphic);
            }

            // For example, groups "A", "B", "A" give two lanes and two constraints; if every node
            // shares one group, nLanes is 1 and nothing is added.
            final int nLanes = lLanes.size();

            if (nLanes > 1)
            {
               for (int i = 0;  i < nLanes;  i++)
               {
                  final TNG tng = (TNG) lLanes.get(i);

                  final IlvSwimLaneConstraint lConst = new IlvSwimLaneConstraint(tng);
                  // Each lane gets the same fixed minimum margin of 20.
                  lConst.setMinMargin(20.0f);
                  l.addConstraint(lConst);
               }
            }
         }

         super.applyParms(pAlgParms, pUIParms); // must be last
      }

      //======
      public void layoutComplete()
      //======
      {
         // Superclass completion runs first; constraints are then cleared so that the next run
         // starts without swim lanes.
         super.layoutComplete();
         getLayout().removeAllConstraints();
      }

      //==== Inner classes ===
      private static final class TNG
         extends         IlvNodeGroup
         implements      IRuTagged
      {
        //=====
        private final String ivTag;
        //=====

        //=====
        TNG(final String pTag)
        //=====
        {
            // The tag is kept in its own field because the node group is built with the
            // no-argument superclass constructor.
            ivTag = pTag;
        }

        //=====
        public final String getTag()
        //=====
        {
            // Returns the group string, which is what the lane list's find matches against.
            return ivTag;
        }

      }

   } // end of class TvHier.Processor

} // end of class TvHier
