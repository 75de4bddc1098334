/*
 * Collects layout statistics as a data list of two run timers, one for full and one for
 * incremental layouts, and a four-slot counter set. Callers pair the calls. startLayout raises
 * counters and starts the matching timer; the timer it returns must be passed back to stopLayout,
 * which stops it and counts an exception if one occurred.
 */
package com.ibm.psw.tv.layout;

import com.ibm.psw.reuse.ras.RuCounters;
import com.ibm.psw.reuse.ras.RuRASDataList;
import com.ibm.psw.reuse.ras.RuRunTimer;

/**
 * A collection of layout statistics.
 */
public class TvStats extends RuRASDataList {

	private static final String COPYRIGHT = "Examplesoft Licensed Internal Code (See Note)\n(C) Copyright Examplesoft Ltd 1990-2006\nProperty of Examplesoft. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Examplesoft Ltd.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";

	// --------------------------------------------------------------------
	
	public static final String RD_LO = TvStats.class.getName();
	/**
	 * Keys derive from the class name; for example, the counters key ends in TvStats.stats.
	 */
	public static final String RD_LO_S = RD_LO + ".stats";
	public static final String RD_LO_F = RD_LO + ".full";
	public static final String RD_LO_I = RD_LO + ".inc";

	/**
	 * Constructs a new instance
	 */
	TvStats(String title) {
		super(title);
		// Fields are initialized before this body runs, so all three items exist when added, in
		// the order full timer, incremental timer, counters.
		add(ivFull);
		add(ivInc);
		add(ivStats);
	}
	// --------------------------------------------------------------------

	/**
	 * Increments TOTAL and either FULL or INC Timer start to count run time of
	 * a layout
	 */
	public final RuRunTimer startLayout(boolean isIncremental) {
		RuRunTimer timer = isIncremental ? ivInc : ivFull;
		// An incremental run raises Total and Incremental by one each; a full run raises Total and
		// Full.
		ivStats.increment(S_USAGE);
		ivStats.increment(isIncremental ? S_INC : S_FULL);
		timer.start();
		return timer;
	}
	/**
	 * Timer stop on layout Increments S_EXC total if layout excOccurred
	 */
	public final long stopLayout(RuRunTimer timer, boolean excOccurred) {
		long elapsedTime = timer.stop();
		// The Exceptions slot is raised only here.
		if (excOccurred)
			ivStats.increment(S_EXC);
		return elapsedTime;
	}

	// ---------------------------------------------------------------------------------------------

	private final RuRunTimer ivFull = new RuRunTimer(RD_LO_F, "Full Layout");
	private final RuRunTimer ivInc = new RuRunTimer(RD_LO_I,
			"Incremental Layout");
	private final RuCounters ivStats = new RuCounters(TOTAL_STATS, RD_LO_S,
			"Other Layout Statistics", cvItemLabels);
	/**
	 * Static, so it exists before the counters field uses it. Its order must match the slot
	 * indices below.
	 */
	private static final String[] cvItemLabels = { "Total", "Full",
			"Incremental", "Exceptions" };
	static final int S_USAGE = 0;
	static final int S_FULL = 1;
	static final int S_INC = 2;
	static final int S_EXC = 3;
	static final int TOTAL_STATS = 4;
}
