/*
 * Registers a random-placement layout as a graphic algorithm. Its processor relies on
 * TvProcessor.Graphic to attach the layout to the node and link layers, apply fixed nodes and the
 * time limit, and perform the layout.
 */
package com.ibm.psw.tv.layout;

import com.ibm.psw.tv.impl.TvTopoBridge;

import ilog.views.graphlayout.random.IlvRandomLayout;

/**
 * The Random layout algorithm is a wrapper for the ILOG graph layout
 */
public class TvRandom {

  private final static String COPYRIGHT = "Examplesoft Licensed Internal Code (See Note)\n(C) Copyright Examplesoft Ltd 1990-2006\nProperty of Examplesoft. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Examplesoft Ltd.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";
  
  // ---- algorithm ---------------------------------------------------------------------------------------------------------------------------------------------------------------------

	public static class Algorithm extends TvAlgorithm.Graphic {
		public Algorithm() {
			super("random",
					"The nodes are automatically placed at random positions.",
					"Random",
					"com.ibm.psw.tv.layout.random",
					35);
		}

		/**
		 * Each topology gets its own processor and its own random layout instance.
		 */
		public TvProcessor.Base makeProcessor(TvTopoBridge topo) {
			return new Processor(this, topo);
		}
	}

// ---- processor
// ------------------------------------------------------------------------------------------------------------------------------------------------------------------

	private static class Processor extends TvProcessor.Graphic {

		Processor(TvAlgorithm.Graphic algorithm, TvTopoBridge topo) {
			// No parameters of its own are applied; each run uses only the inherited settings.
			super(algorithm, topo, new IlvRandomLayout());
		}
	}
}
