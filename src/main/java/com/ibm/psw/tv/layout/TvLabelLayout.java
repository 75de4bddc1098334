/*
 * Plugs an annealing label-placement layout into the layout framework, moving labels so they keep
 * clear of each other and of other graphics. Algorithm holds the registration data and makes one
 * Processor per topology bridge. Each Processor owns its own label layout, which stays attached to
 * that bridge's grapher from construction until objectHouseKeeping. A run applies parameters, sets
 * the time limit from global properties, performs the layout and returns the report code, which
 * Algorithm.codeToString turns into text.
 */
package com.ibm.psw.tv.layout;

import com.ibm.psw.tv.api.TvGlobalProperties;
import com.ibm.psw.tv.api.TvViewerInstanceProperties;
import com.ibm.psw.tv.cmd.TvLayout;
import com.ibm.psw.tv.impl.TvTopoBridge;

import ilog.views.graphlayout.labellayout.IlvLabelLayoutReport;
import ilog.views.graphlayout.labellayout.annealing.IlvAnnealingLabelLayout;

public class TvLabelLayout {

	private static final String COPYRIGHT = "Examplesoft Licensed Internal Code (See Note)\n(C) Copyright Examplesoft Ltd 1990-2006\nProperty of Examplesoft. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Examplesoft Ltd.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";

	// ---- algorithm
	// ----------------------------------------------------------------------------------------------

	public static class Algorithm extends TvAlgorithm.Base {
		public Algorithm() {
			super("label",
					"The <b>Label</b> layout algorithm places the labels of graphic objects such that they are as readable as possible.  This means that labels should not overlap each other or other graphic objects.",
					"Label", "com.ibm.psw.tv.layout.label", 157);
		}

		/**
		 * Each call yields a new Processor, and so a new label layout attached to the given
		 * topology's grapher.
		 */
		public TvProcessor.Base makeProcessor(TvTopoBridge topo) {
			return new Processor(this, topo);
		}
		/**
		 * Gets the String representation of a return code.
		 */
		public String codeToString(int code) {
			// Looks the code up through one static report shared by every Algorithm, not through
			// the report of a particular run.
			return cvReport.codeToString(code);
		}

		private static class LayoutReport extends IlvLabelLayoutReport {}
		private final static IlvLabelLayoutReport cvReport = new LayoutReport();
	}

	// ---- processor
	// ----------------------------------------------------------------------------------------------

	public static class Processor extends TvProcessor.Base {

		/**
		 * Creates a new instance.
		 * 
		 * @param topo
		 *            topoisland to operate on.
		 */
		protected Processor(Algorithm algorithm, TvTopoBridge topo) {
			super(algorithm, topo);
			// The field initializer has already created ivLayout before this body runs, so attach
			// can be called here.
			ivLayout.attach(topo.getGrapher());
			ivLayout.setLabelOffset(10.0f);
			ivLayout.setObstacleOffset(5.0f);
			ivLayout.setAutoUpdate(true);
		}
		/**
		 * Layout worker routine
		 * 
		 * @param parms
		 *            layout parameters
		 * @return the code of the layout report.
		 */
		public final int runLayout(TvLayout.Parms parms) throws Exception {

			// Runs the per-run hook first; the inherited version is empty and this class does not
			// override it.
			applyParms(parms);
			// ---- apply the global and viewer instance properties to the
			// ++++ label layout object.
			applyParms(getTopo().getContext().getGlobalSupport()
					.getGlobalProperties(), getTopo().getContext().getVIP());

			IlvLabelLayoutReport report = ivLayout.performLayout(parms
					.forceLayout(), parms.isReDraw());
			return report.getCode();
		}

		/**
		 * @see com.ibm.psw.tv.layout.TvProcessor.Base
		 */
		public void applyParms(TvGlobalProperties ap, TvViewerInstanceProperties vp) {
			// Only the time limit is taken. The global max-time number counts seconds and becomes
			// milliseconds, so 30 turns into 30000.
			ivLayout.setAllowedTime(getAllowedTime(ap));
		}

		// ---- IRuHouseKeeping
		// --------------------------------------------------------------------------------

		/**
		 * @see com.ibm.psw.tv.layout.TvProcessor.Base
		 */
		public void objectHouseKeeping() {
			ivLayout.detach();
			// Detach runs while the reference is still held. Afterwards runLayout and
			// getLabelLayout see null, so no run may follow.
			ivLayout = null;
			super.objectHouseKeeping();
		}

		public final IlvAnnealingLabelLayout getLabelLayout() {
			return ivLayout;
		}
		private IlvAnnealingLabelLayout ivLayout = new IlvAnnealingLabelLayout();
	}
}
