package com.ibm.psw.tv.layout;

import com.ibm.psw.reuse.gen.IRuHouseKeeping;
import com.ibm.psw.tv.api.ITvGlobalProperties;
import com.ibm.psw.tv.api.TvGlobalProperties;
import com.ibm.psw.tv.api.TvViewerInstanceProperties;
import com.ibm.psw.tv.cmd.TvLayer;
import com.ibm.psw.tv.cmd.TvLayout;
import com.ibm.psw.tv.data.TvNode;
import com.ibm.psw.tv.data.rendering.TvRenderingObject;
import com.ibm.psw.tv.impl.TvTopoBridge;
import com.ibm.psw.tv.impl.TvTopoView;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.graphlayout.IlvGraphLayout;
import ilog.views.graphlayout.IlvGraphLayoutReport;
import ilog.views.graphlayout.IlvGrapherAdapter;
import ilog.views.graphlayout.grid.IlvGridLayout;

/**
 * This class provides a default implementation of TvProcessor
 */
public class TvProcessor {

	private static final String COPYRIGHT = "Examplesoft Licensed Internal Code (See Note)\n(C) Copyright Examplesoft Ltd 1990-2006\nProperty of Examplesoft. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Examplesoft Ltd.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";

	/**
	 * Base abstract implementation.
	 */
	public static abstract class Base implements IRuHouseKeeping {
		// ---- object
		// ------------------------------------------------------------------------------------------------

		protected Base(TvAlgorithm.Base algorithm, TvTopoBridge topo) {
			ivAlgorithm = algorithm;
			ivTopo = topo;
		}

		public final TvAlgorithm.Base getAlgorithm() {
			return ivAlgorithm;
		}
		public final TvTopoBridge getTopo() {
			return ivTopo;
		}
		public final TvTopoView getTopoView() {
			// Cast without a check, so the bridge passed in must really be a TvTopoView for this
			// getter and bend removal to work.
			return (TvTopoView) ivTopo;
		}
		/**
		 * Applies layout parameters.
		 */
		public void applyParms(TvLayout.Parms parms) {}
		/**
		 * Applies overall properties to the layout.
		 */
		public void applyParms(TvGlobalProperties ap, TvViewerInstanceProperties vp) {}
		/**
		 * Layout worker routine
		 * 
		 * @param parms
		 *            layout parameters
		 * @return the layout return code.
		 * @exception Exception if an exception occurs that the calling routine
		 *                (run) should catch
		 */
		public abstract int runLayout(TvLayout.Parms parms) throws Exception;
		/**
		 * Informs the processor that a layout is complete.
		 */
		public void layoutComplete() {}
		/**
		 * Gets the allowed time spent in the layout, in milliseconds.
		 */
		protected int getAllowedTime(TvGlobalProperties ap) {
			// Global property 1 holds seconds. Example: 30 becomes 30000 ms. Large values can
			// overflow int.
			int allowedTime = ap.getNumber(ITvGlobalProperties.GPN_LAYOUT_MAX_TIME);
			allowedTime *= 1000; // millisecs
			return allowedTime;
		}

		// ---- IRuHouseKeeping
		// --------------------------------------------------------------------------------

		/**
		 * @see com.ibm.psw.reuse.gen.IRuHouseKeeping
		 */
		public void objectHouseKeeping() {
			ivAlgorithm = null;
			ivTopo = null;
		}

		private TvAlgorithm.Base ivAlgorithm;
		private TvTopoBridge ivTopo;
	}

	// ---- graphic processor
	// ----------------------------------------------------------------------------------------
	/**
	 * Graphic Base Processor Abstract This class should be subclassed for
	 * graphic layouts
	 */
	public static abstract class Graphic extends Base {

		/**
		 * Creates a new instance.
		 * 
		 * @param topo
		 *            topoisland to operate on.
		 */
		protected Graphic(TvAlgorithm.Graphic algorithm, TvTopoBridge topo, IlvGraphLayout layout) {
			super(algorithm, topo);
			ivLayout = layout;
			// The layout works only on the node and link layers added next, not on every layer of
			// the manager.
			ivLayout.attach(topo.getGrapher());
			IlvGrapherAdapter model = (IlvGrapherAdapter) ivLayout
					.getGraphModel();
			model.addLayer(topo.getManager().getManagerLayer(
					TvLayer.NODE.getIndex()));
			model.addLayer(topo.getManager().getManagerLayer(
					TvLayer.LINK.getIndex()));
			// Disconnected parts are arranged by TvGrid's grid layout; objectHouseKeeping releases
			// that grid again.
			if (ivLayout.supportsLayoutOfConnectedComponents()) {
			  // Co-opt the grid layout.
			  ivLayout.setLayoutOfConnectedComponentsEnabled(true);
			  ivLayout
			      .setLayoutOfConnectedComponents(new TvGrid.GridLayout(topo));
			}
		}
		/**
		 * Removes all bends before the layout if the algorithm asks for it.
		 */
		public void postApplyParmsPreLayout() {
		  if (getAlgorithm().removeBends()) {
		    getTopoView().removeAllBends(false);
		  }
		}
		/**
		 * Layout worker routine
		 * 
		 * @param parms
		 *            layout parameters
		 * @return the code of the layout report.
		 */
		public final int runLayout(TvLayout.Parms parms) throws Exception {
			// Order matters: parms and fixed nodes first, then the properties, the subgrid
			// settings and bend removal, then the layout itself.
			applyParms(parms);
			TvGlobalProperties gp = getTopo().getContext().getGlobalSupport()
					.getGlobalProperties();
			TvViewerInstanceProperties vip = getTopo().getContext().getVIP();
			applyParms(gp, vip);
			// Apply subgrid layout parms, if it is supported.
			if (ivLayout.supportsLayoutOfConnectedComponents()) {
			  // This cast relies on the constructor having installed a TvGrid.GridLayout.
			  IlvGridLayout subgridLayout = (IlvGridLayout) ivLayout
                  .getLayoutOfConnectedComponents();
			  TvGrid.Processor.applyParms(vip, subgridLayout);
			}
			postApplyParmsPreLayout();
			IlvGraphLayoutReport report = ivLayout.performLayout(parms
					.forceLayout(), parms.isReDraw());
			return report.getCode();
		}

		/**
		 * @see com.ibm.psw.tv.layout.TvProcessor.Base
		 */
		public void applyParms(TvLayout.Parms parms) {
			// Fixed flags are set only when preserving is requested; layoutComplete unfixes every
			// node after the run.
			if (ivLayout.supportsPreserveFixedNodes()) {
				boolean preserve = parms.preserveFixedObjects();
				ivLayout.setPreserveFixedNodes(preserve);
				if (preserve)
					applyFixedObjects(TvLayer.NODE.getIndex());
			}
		}
		/**
		 * @see com.ibm.psw.tv.layout.TvProcessor.Base
		 */
		public void applyParms(TvGlobalProperties ap, TvViewerInstanceProperties vp) {
			if (getGraphLayout().supportsAllowedTime())
				getGraphLayout().setAllowedTime(getAllowedTime(ap));
		}
		/**
		 * @see com.ibm.psw.tv.layout.TvProcessor.Base
		 */
		public void layoutComplete() {
			if (ivLayout.supportsPreserveFixedNodes()) {
				// Set all nodes unfixed again after the layout.
				getGraphLayout().unfixAllNodes();
			}
		}

		/**
		 * Marks each graphic of the given layer as fixed or not, according to
		 * the layoutIsFixed flag of its model node.
		 */
		private final void applyFixedObjects(int layerIndex) {
			IlvGraphicEnumeration graphics = getTopo().getGrapher().getObjects(
					layerIndex);
			while (graphics.hasMoreElements()) {
				IlvGraphic graphic = graphics.nextElement();
				// Every graphic on the layer must carry the rendering-object property with a
				// TvNode model, or the cast fails.
				TvRenderingObject ro = (TvRenderingObject) graphic
						.getProperty("com.ibm.psw.tv.prop.ro");
				boolean isFixed;
				TvNode node = (TvNode) ro.getModelObject();
				isFixed = node.getLayoutIsFixed();
				getGraphLayout().setFixed(graphic, isFixed);
			}
		}

		// ---- IRuHouseKeeping
		// --------------------------------------------------------------------------------

		/**
		 * @see com.ibm.psw.tv.layout.TvProcessor.Base
		 */
		public void objectHouseKeeping() {
			// Detach first, then take the grid off before clearing the layout so the grid is
			// housekept too.
			ivLayout.detach();
			if (ivLayout.supportsLayoutOfConnectedComponents()) {
			  TvGrid.GridLayout grid = (TvGrid.GridLayout) ivLayout
                  .getLayoutOfConnectedComponents();
			  ivLayout.setLayoutOfConnectedComponentsEnabled(false);
			  ivLayout.setLayoutOfConnectedComponents(null);
			  if (grid != null) {
			    grid.objectHouseKeeping();
			  }
			}
			ivLayout = null;
			super.objectHouseKeeping();
		}
		// ---- Instance
		// --------------------------------------------------------------------------------
		public final IlvGraphLayout getGraphLayout() {
			return ivLayout;
		}
		private IlvGraphLayout ivLayout;
	}
}
