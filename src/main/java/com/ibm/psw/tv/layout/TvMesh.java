/*
 * Registers a topological mesh layout as a graphic algorithm and gives it a processor that adds
 * nothing of its own. All behavior comes from TvProcessor.Graphic: attaching to the grapher's node
 * and link layers, grid layout of connected components when supported, fixed-node handling and the
 * time limit, then performing the layout.
 */
package com.ibm.psw.tv.layout;

import com.ibm.psw.tv.impl.TvTopoBridge;

import ilog.views.graphlayout.topologicalmesh.IlvTopologicalMeshLayout;

/**
 * The Topological Mesh layout algorithm is a wrapper for the ILOG graph layout.
 */
public class TvMesh {

  private final static String COPYRIGHT = "Examplesoft Licensed Internal Code (See Note)\n(C) Copyright Examplesoft Ltd 1990-2006\nProperty of Examplesoft. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Examplesoft Ltd.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";
  
// ---- algorithm ---------------------------------------------------------------------------------------------------------------------------------------------------------------------

	public static class Algorithm extends TvAlgorithm.Graphic {
		public Algorithm() {
			super("mesh",
					"The cyclic set of nodes are automatically positioned as a \"mesh\".",
					"Topological Mesh",
					"com.ibm.psw.tv.layout.mesh",
					3);
		}
		/**
		 * A new processor, and with it a new mesh layout instance, is built for each topology.
		 */
		public TvProcessor.Base makeProcessor(TvTopoBridge topo) {
			return new Processor(this, topo);
		}
	}

// ---- processor
// ------------------------------------------------------------------------------------------------------------------------------------------------------------------

	private static class Processor extends TvProcessor.Graphic {
		Processor(TvAlgorithm.Graphic algorithm, TvTopoBridge topo) {
			// Passing the layout to the superclass is all this constructor does; the superclass
			// attaches it at once.
			super(algorithm, topo, new IlvTopologicalMeshLayout());
		}
	}
}
