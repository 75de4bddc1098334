/*
 * Runs a layout algorithm through its processor and optionally an automatic label layout after it,
 * timing each run in both per-algorithm and global statistics and tracing entry, exit and
 * exceptions when serviceability is active. The constructor gathers the statistics of GLOBAL, NONE
 * and the defined algorithms into one RAS data list, which provideRASData exposes. doLayout
 * catches a run's exception and returns it so timing and layoutComplete still happen; layout
 * rethrows the main run's exception only after its exit trace. Each instance carries a sequence
 * number shown by toString.
 */
package com.ibm.psw.tv.impl;

import com.ibm.psw.reuse.gen.IRuSeqNumber;
import com.ibm.psw.reuse.gen.RuSeqNumber;
import com.ibm.psw.reuse.ras.IRuRASData;
import com.ibm.psw.reuse.ras.IRuRASDataProvider;
import com.ibm.psw.reuse.ras.RuCounters;
import com.ibm.psw.reuse.ras.RuRASDataList;
import com.ibm.psw.reuse.ras.RuRasUtil;
import com.ibm.psw.reuse.ras.RuRunTimer;
import com.ibm.psw.tv.api.ITvViewerInstanceProperties;
import com.ibm.psw.tv.cmd.TvLayout;
import com.ibm.psw.tv.layout.TvAlgorithm;
import com.ibm.psw.tv.layout.TvLabelLayout;
import com.ibm.psw.tv.layout.TvProcessor;
import com.ibm.psw.tv.layout.TvStats;
import com.ibm.psw.uil.ras.IUilServiceability;
import com.ibm.psw.uil.ras.IUilServiceabilityProvider;

import java.util.Iterator;

// RAS data: generation, accessor method and its registration. 

public class TvLayoutImpl
implements IRuSeqNumber, IRuRASDataProvider
          ,ITvViewerInstanceProperties
{
//-----------------------------------------------------------
//
//			Constants
//
//-----------------------------------------------------------
    private static final String CN = RuRasUtil.traceNameFor( TvLayoutImpl.class );
    private static final String JCN = RuRasUtil.classOf( TvLayoutImpl.class );

    private static final String MN_LO = "layout";
    private static final String MN_DLO = "doLayout";

    private static final IUilServiceability.Context SC_LOI = new IUilServiceability.Context( 1, CN, MN_LO);
    private static final IUilServiceability.Context SC_DLOI = new IUilServiceability.Context( 1, CN, MN_DLO);
    private static final IUilServiceability.Context SC_DLOX = new IUilServiceability.Context( 3, CN, MN_DLO);


//-----------------------------------------------------------
//
//			Constructor
//
//-----------------------------------------------------------

	TvLayoutImpl()
	{
		// The list is built once here, holding the algorithms getDefined returns at construction
		// time.
		ivRDL.add( ((TvAlgorithm.Base)TvLayout.GLOBAL).getLayoutStats() );
		ivRDL.add( ((TvAlgorithm.Base)TvLayout.NONE).getLayoutStats() );
		for (final Iterator iter = TvLayout.getDefined();  iter.hasNext(); )
		{
			final TvAlgorithm.Base  algo  = (TvAlgorithm.Base) iter.next();
			ivRDL.add( algo.getLayoutStats() );
		}
	}
	
//-----------------------------------------------------------
//
//		Layout
//
//-----------------------------------------------------------
	  final public void layout(TvProcessor.Base    processor,
	                           TvLayout.Parms      parms,
	                           TvLabelLayout.Processor labelLayoutProcessor)
	    throws Exception
	  {
		Exception caught = null;
	    final IUilServiceabilityProvider sp = processor.getTopo();
	    final boolean tracing = sp.isServiceabilityActive();
	    if (tracing)
	    {
	      sp.getServiceability().entry(SC_LOI, processor.getAlgorithm(), parms);
	    }
		// The main run's exception is held rather than thrown, so the label layout decision and
		// the exit trace still take place.
		caught = doLayout(sp, processor, parms);

	    //------------------------
	    // Do the label layout if any
	    //------------------------

		final boolean honorLL =
			processor.getTopo().getContext().getVIP().getBoolean(VPB_HONOR_AUTO_LABEL_LAYOUT);

		// Label layout needs both the algorithm to request it and the viewer instance property to
		// allow it; it runs even when the main layout failed.
		if (processor.getAlgorithm().doAutomaticLabelLayout()
		    && honorLL)
		{
			// The returned exception is ignored, so a label layout failure is traced but never
			// reaches the caller.
			doLayout(sp, labelLayoutProcessor, parms);
		}


	    if (tracing)
	    {
	      sp.getServiceability().exit(SC_LOI, caught);
	    }
		// Only the main layout's exception is rethrown, after the exit trace has been written.
		if (caught != null)
		{
			throw caught;
		}
	  }


	  // Returns the caught exception instead of throwing it; the caller decides whether to rethrow.
  private final Exception doLayout( final IUilServiceabilityProvider sp,
								final TvProcessor.Base processor,
								final TvLayout.Parms parms)
	  throws Exception
  {
	  Exception caught = null;
	  final boolean tracing = sp.isServiceabilityActive();
	  if (tracing)
	  {
		sp.getServiceability().entry(SC_DLOI, processor.getAlgorithm(), parms);
	  }
	  // Filled either with the return code or with the exception text, then extended in the
	  // finally block with name, time and content statistics.
	  String analysis = "";

      // Prepare to keep track of the running time etc for this layout analysis.
      final TvAlgorithm.Base  algoThis   = processor.getAlgorithm();
      final TvStats           statsGlobal = getGlobalStats();
      final TvStats   statsThis   = algoThis.getLayoutStats();
      // Both timers start before the run, so the global statistics accumulate every algorithm
      // passed here, including the label layout processor.
      final RuRunTimer        rtGlobal = statsGlobal.startLayout(parms.isIncremental());
      final RuRunTimer        rtThis   = statsThis.startLayout(parms.isIncremental());

	try
	{
	    final int rc = processor.runLayout(parms);
				// Produces text of the form "rc=<code> [<codeToString(code)>]" for the trace.
				analysis = "rc=" + rc + " [" + processor.getAlgorithm().codeToString(rc) + "]";
	}
	catch (Exception e)
	{
	  caught = e;
				analysis = "exc=" + e.toString();
	  if (tracing)
	  {
	    sp.getServiceability().exception(SC_DLOX, caught);
	  }
	}
	finally
	{
		// Each stopLayout is told whether the run failed; only the per-algorithm elapsed time, in
		// milliseconds, goes into the trace text.
		statsGlobal.stopLayout(rtGlobal, caught != null);
		final long et = statsThis.stopLayout(rtThis, caught != null);
		analysis = algoThis.getDefaultName() + ": " + analysis + ", time=" + et + "ms, contents[" + processor.getTopo().getModel().getContents().getStats() + "]";
	// Called in the finally block so the processor is notified after both successful and failed
	// runs.
	processor.layoutComplete();
	}

	  if (tracing)
	  {
		sp.getServiceability().exit(SC_DLOI, analysis);
	  }
      return caught;
  }
//-----------------------------------------------------------
//
//		Statistics
//
//-----------------------------------------------------------

	private static final TvStats getGlobalStats()
	{
      // Global statistics are those of the GLOBAL algorithm entry, which the constructor also adds
      // to the RAS list.
      return ((TvAlgorithm.Base)TvLayout.GLOBAL).getLayoutStats();
	}

	  /**
	   * @return The real counters.
	   */
  private final RuCounters getStatCounters()
	  {
	    final TvStats gStats = getGlobalStats();
	    // Counters are looked up under the RD_LO_S key in the global statistics; toString prints
	    // them.
	    return gStats.findCounters(TvStats.RD_LO_S);
	  }

//-----------------------------------------------------------
//
//		IRuRASDataProvider
//
//-----------------------------------------------------------

	  /**
	   * Request for detailed data - will return the real container
	   * maintained for this context.
	   * @return {@link #ivRDL}.
	   */
  public final IRuRASData provideRASData()
	  {
	    // Returns the field itself, so callers see the statistics as they are updated.
	    return ivRDL;
	  }

//-----------------------------------------------------------
//
//		Display support
//
//-----------------------------------------------------------

	@Override
	public String toString()
	{
	    final StringBuffer s = new StringBuffer(400);
	    // Combines the class name, the sequence number and the global layout counters.
	    s.append(JCN).append("@")
	    			.append(getSeqNumber())
	    			.append(", stats=").append(getStatCounters())
	    			.append("]");
	    return s.toString();
	}

//-----------------------------------------------------------
//
//		IRuSeqNumber
//
//-----------------------------------------------------------

	public final long getSeqNumber()
	{
    	return ivSeq;
    }

//-----------------------------------------------------------
//
//			Data
//
//-----------------------------------------------------------

	private final long ivSeq = RuSeqNumber.next();
	  /**
	   * The real data container.
	   */
	private final RuRASDataList ivRDL =
		new RuRASDataList("Layout Instrumentation");
}
