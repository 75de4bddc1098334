/*
 * Registers a force-directed spring embedder layout as a graphic algorithm. Its processor builds
 * on TvProcessor.Graphic and adds one setting. Before each run the spring constant is read from
 * the viewer instance properties and passed to the layout; the inherited code then sets the time
 * limit and performs the layout.
 */
package com.ibm.psw.tv.layout;

import com.ibm.psw.tv.api.ITvViewerInstanceProperties;
import com.ibm.psw.tv.api.TvGlobalProperties;
import com.ibm.psw.tv.api.TvViewerInstanceProperties;
import com.ibm.psw.tv.impl.TvTopoBridge;

import ilog.views.graphlayout.springembedder.IlvSpringEmbedderLayout;

/**
 * This Spring Embedded layout algorithm is a wrapper for the ILOG graph layout.
 */

public class TvSpring {

	private final static String COPYRIGHT = "Examplesoft Licensed Internal Code (See Note)\n(C) Copyright Examplesoft Ltd 1990-2006\nProperty of Examplesoft. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Examplesoft Ltd.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";
	
	public static class Algorithm extends TvAlgorithm.Graphic {
		public Algorithm() {
			super("spring",
					"The nodes are automatically placed using \"force-directed\" spring embedder algorithm based on the analogy between graphs and mechanical systems.",
					"Spring Embedder",
					"com.ibm.psw.tv.layout.spring",
					3);
		}
        /**
         * Each topology gets a new processor holding its own spring embedder layout.
         */
        public TvProcessor.Base makeProcessor(TvTopoBridge topo) {
          return new Processor(this, topo);
        }
	}

// ---- processor
// ------------------------------------------------------------------------------------------------------------------------------------------------------------------

	private static class Processor extends TvProcessor.Graphic {
		Processor(TvAlgorithm.Graphic algorithm, TvTopoBridge topo) {
			super(algorithm, topo, new IlvSpringEmbedderLayout());
		}
		/**
		 * @see com.ibm.psw.tv.layout.TvProcessor.Base
		 */
		public void applyParms(TvGlobalProperties ap, TvViewerInstanceProperties vp) {
			// The cast holds because the constructor passes an IlvSpringEmbedderLayout. The
			// property is a double narrowed to float, so digits past float precision are dropped.
			IlvSpringEmbedderLayout layout = (IlvSpringEmbedderLayout) getGraphLayout();
			// spring constant parm
			layout.setSpringConstant((float) vp
					.getDouble(ITvViewerInstanceProperties.VPD_LAYOUT_SPRING_CONSTANT));
			// Runs after the spring constant is set, and adds the time limit when the layout
			// supports one.
			super.applyParms(ap,vp);
		}

	}
}
