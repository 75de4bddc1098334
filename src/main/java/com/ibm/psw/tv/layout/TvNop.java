/*
 * Provides a layout algorithm whose processor returns code 0 without touching the graph. Unlike
 * the other algorithms, Algorithm takes all its registration data from the caller, so one class
 * can back several registered entries.
 */
package com.ibm.psw.tv.layout;

import com.ibm.psw.tv.cmd.TvLayout;
import com.ibm.psw.tv.impl.TvTopoBridge;

public class TvNop {

  private final static String COPYRIGHT = "Examplesoft Licensed Internal Code (See Note)\n(C) Copyright Examplesoft Ltd 1990-2006\nProperty of Examplesoft. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Examplesoft Ltd.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";
  
// ---- algorithm ---------------------------------------------------------------------------------------------------------------------------------------------------------------------

	public static class Algorithm extends TvAlgorithm.Base {
	          
	    /**
	     * Tag, description, name, resource key and flags pass straight to the base, with no
	     * defaults.
	     */
	    public Algorithm(String tag, String desc,  String defName, String nlsKey, int flags) {
			super(tag, desc, defName, nlsKey, flags);
		}
        public TvProcessor.Base makeProcessor(TvTopoBridge topo) {
          return new Processor(this, topo);
        }
	}

// ---- processor
// ------------------------------------------------------------------------------------------------------------------------------------------------------------------
     
    private static class Processor extends TvProcessor.Base {
      
         /**
          * No graph layout is created or attached, so housekeeping has nothing of its own to
          * release.
          */
         Processor(Algorithm algorithm, TvTopoBridge topo) {
            super(algorithm, topo);
        }
        
        /**
         * Ignores parms entirely; no parameter hooks run and the result is 0 on every call.
         */
        public final int runLayout(TvLayout.Parms parms) throws Exception {
            return 0;
        }
    }    
}
