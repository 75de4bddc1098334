/*
 * Runs command sequences through a test chain's viewport and checks their order of execution,
 * labelled jumps, exits, return codes, debug-gated printing, serviceability tracing, status
 * snapshots, node relation filtering and debug snapshot files. Step appends its name to a shared
 * log, so each test reads which commands ran and in what order. Recorder keeps the trace calls as
 * strings, and captureOut swaps standard output to read what printing commands wrote. Each test
 * builds its own TvTestChain.
 */
package com.ibm.psw.tv.cmd;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.psw.tv.TvTestChain;
import com.ibm.psw.tv.data.TvConnection;
import com.ibm.psw.tv.data.TvNode;
import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.uil.ras.IUilServiceability;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** Command sequences and the diagnostic commands, run through the viewport as a page runs them. */
public class TvCmdSequenceTest
{
	/** Appends its name to a log, then sets a return code or throws. */
	static class Step extends ATvCmd
	{
		final StringBuilder log; final String name; final long rc; final RuntimeException exc;
		Step(StringBuilder log, String name) { this(log, name, 0L, null); }
		Step(StringBuilder log, String name, long rc, RuntimeException exc)
		{ this.log = log; this.name = name; this.rc = rc; this.exc = exc; }
		@Override
		protected void cmdImpl(TvCmdData d)
		{
			// The name is logged before the throw or the return code, so a failing step still
			// shows in the log.
			log.append(name);
			if (exc != null) throw exc;
			// A zero rc leaves the command data's code as it is rather than resetting it.
			if (rc != 0L) d.setRC(rc);
		}
	}

	/** Records what the commands report to the serviceability object. */
	static class Recorder implements IUilServiceability
	{
		final List<String> log = new ArrayList<>();
		public boolean isServiceabilityActive() { return true; }
		public void entry(Context c) { log.add("entry " + c); }
		public void entry(Context c, Object a) { entry(c); }
		/**
		 * Only this three-argument form records its arguments, which lets the test see the command
		 * text passed on entry.
		 */
		public void entry(Context c, Object a, Object b) { log.add("entry " + c + " " + a + " " + b); }
		public void exit(Context c) { log.add("exit " + c); }
		public void exit(Context c, Object r) { exit(c); }
		public void exception(Context c, Throwable t) { log.add("exception " + c + " " + t.getMessage()); }
		/**
		 * Text and stack trace calls are dropped, so the log holds only entry, exit and exception
		 * lines.
		 */
		public void text(Context c, String p, Object[] a) { }
		public void text(Context c, String p, Object a, Object b) { }
		public void stackTrace(Context c) { }
	}

	private static String captureOut(Runnable r)
	{
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Autoflush makes sure every println reaches the buffer before it is read.
		System.setOut(new PrintStream(buf, true));
		// The finally block puts the old stream back even when the runnable throws.
		try { r.run(); } finally { System.setOut(old); }
		return buf.toString();
	}

	@Test
	void sequenceRunsInOrderWithGoToExitAndReturnCodes()
	{
		TvTestChain c = new TvTestChain();
		StringBuilder log = new StringBuilder();
		// b loops back to "top" until the log is 5 long; -99 does not cancel; a false exit goes on
		TvCmdData d = c.run(new TvCmdSequence()
				.add(new Step(log, "a"))
				.add(new TvSeqNop("top"))
				.add(new Step(log, "b", -99L, null))
				.add(new TvSeqGoTo("top") { public boolean performGoTo(TvCmdData cd) { return log.length() < 5; } })
				.add(new TvSeqExit() { protected boolean performExit(TvCmdData cd) { return false; } })
				.add(new Step(log, "c"))
				.add(new TvSeqExit())
				.add(new Step(log, "x")));
		// Trace: a, then b each time round; the jump repeats while the log is shorter than 5,
		// giving "abbbb"; the false exit falls through to c, and the real exit skips x.
		assertEquals("abbbbc", log.toString());
		assertEquals(0L, d.getRC(), "an exit ends with 0");

		// an exit in a nested sequence ends only that sequence
		log.setLength(0);
		d = c.run(new TvCmdSequence()
				.add(new TvCmdSequence().add(new Step(log, "i")).add(new TvSeqExit()).add(new Step(log, "x")))
				.add(new Step(log, "o")));
		assertEquals("io", log.toString());

		// duplicate tag at add: nothing runs
		log.setLength(0);
		// The duplicate tag "t" is found while the sequence is built, so even "a", which comes
		// before it, never runs.
		d = c.run(new TvCmdSequence().add(new Step(log, "a")).add(new TvSeqNop("t")).add(new TvSeqNop("t")));
		assertEquals(-101L, d.getRC());
		assertEquals("", log.toString());

		// jump to an unknown tag
		d = c.run(new TvCmdSequence().add(new Step(log, "a")).add(new TvSeqGoTo("nowhere")).add(new Step(log, "x")));
		// Here "a" has already run when the jump fails, and x is skipped.
		assertEquals(-102L, d.getRC());
		assertEquals("a", log.toString());

		// an exception in a command, and a code of -100, cancel the rest
		log.setLength(0);
		RuntimeException boom = new IllegalStateException("boom");
		d = c.run(new TvCmdSequence().add(new Step(log, "a", 0L, boom)).add(new Step(log, "x")));
		// The thrown exception is kept in the command data under "cd.uncaught.exc", and x does not
		// run.
		assertEquals(-103L, d.getRC());
		assertSame(boom, d.getData("cd.uncaught.exc"));
		// The log was not reset, so "ab" is the "a" from the previous run plus this "b"; x is
		// skipped after -100.
		d = c.run(new TvCmdSequence().add(new Step(log, "b", -100L, null)).add(new Step(log, "x")));
		assertEquals(-100L, d.getRC());
		assertEquals("ab", log.toString());
	}

	@Test
	void debugModeGatesThePrintingCommands()
	{
		TvTestChain c = new TvTestChain();
		TvViewerContent vc = TvTestChain.chain(2);
		TvCmdData[] d = new TvCmdData[1];
		// The one-element array lets the lambda hand back the result.
		String out = captureOut(() -> d[0] = c.run(new TvCmdSequence()
				.add(new TvSeqSetVC(vc))
				.add(new TvSeqSetVC(TvTestChain.chain(3), "other"))
				.add(new TvSeqPrintln("always"))
				.add(new TvSeqPrintln("p0", true))
				.add(new TvSeqDumpVC().onlyIfDebug())
				.add(new TvSeqDumpCmdData(true))
				.add(new TvSeqDebug(ATvOnOffToggleCmd.OP_TOGGLE))
				.add(new TvSeqPrintln("p1", true))
				.add(new TvSeqDumpVC().onlyIfDebug())
				.add(new TvSeqDumpVC("other").onlyIfDebug().generateSummary())
				.add(new TvSeqDumpCmdData(true))
				.add(new TvSeqDebug(ATvOnOffToggleCmd.OP_OFF))
				.add(new TvSeqPrintln("p2", true))
				.add(new TvSeqDebug(ATvOnOffToggleCmd.OP_ON))
				.add(new TvSeqDebug(ATvOnOffToggleCmd.OP_TOGGLE))
				.add(new TvSeqPrintln("p3", true))));
		String[] lines = out.split("\\R");
		// Debug mode starts off, so "p0" and the first gated dumps print nothing; the toggle turns
		// it on before "p1".
		assertEquals("always", lines[0]);
		assertEquals("p1", lines[1]);
		assertTrue(out.contains(vc.asString()), out);
		// The summary of the "other" content, chain(3), counts its 3 nodes and 2 links.
		assertTrue(out.contains("viewer[5: node=3, link=2,"), out);
		// Only the second TvSeqDumpCmdData prints, since the first ran before debug mode was on.
		assertEquals(1, out.split("TvCmdData\\[rc=", -1).length - 1, out);
		assertFalse(out.contains("p0") || out.contains("p2") || out.contains("p3"), out);
		// The second TvSeqSetVC stored its content under "other", so "cd.vc" still holds the first
		// one.
		assertSame(vc, d[0].getData("cd.vc"));
		assertFalse(d[0].inDebugMode());
		// The last toggle went from on to off, as these old and new values show.
		assertEquals(Boolean.TRUE, d[0].getData("attr.old.0"));
		assertEquals(Boolean.FALSE, d[0].getData("attr.new.0"));
	}

	@Test
	void serviceabilityReceivesTraceEntriesAndExceptions()
	{
		TvTestChain c = new TvTestChain();
		Recorder so = new Recorder();
		StringBuilder log = new StringBuilder();
		TvCmdData d = c.run(new TvCmdSequence()
				.add(new Step(log, "a", -1L, null))
				.add(new TvServiceability(so))
				.add(new Step(log, "b")));
		assertSame(so, c.gs.getServiceability());
		// The -1 set by the first step is not the final code.
		assertEquals(0L, d.getRC());
		String ex = ATvCmd.class.getName() + ".execute(L2)";
		String rn = TvCmdSequence.class.getName() + "$RunData.runNext(L2)";
		// Only step b is traced: step a and the TvServiceability command ran before the recorder
		// was installed.
		assertEquals(4, so.log.size(), so.log.toString());
		assertEquals("entry " + rn, so.log.get(0));
		assertTrue(so.log.get(1).startsWith("entry " + ex + " ") && so.log.get(1).contains("$Step["), so.log.get(1));
		assertEquals("exit " + ex, so.log.get(2));
		assertEquals("exit " + rn, so.log.get(3));

		// an uncaught exception is logged with its context and then itself
		so.log.clear();
		c.run(new Step(log, "x", 0L, new IllegalStateException("boom")));
		List<String> exc = new ArrayList<>();
		for (String s : so.log) if (s.startsWith("exception")) exc.add(s);
		// Two exception lines: the context message first, then the exception with its own message.
		assertEquals(2, exc.size(), so.log.toString());
		assertTrue(exc.get(0).contains("TV0200E"), exc.get(0));
		assertTrue(exc.get(1).endsWith(" boom"), exc.get(1));
	}

	@Test
	void statusSnapshotCountsResourcesPerStatus()
	{
		TvTestChain c = new TvTestChain();
		TvViewerContent vc = TvTestChain.chain(4); // nodes 1,2,3,1; links 1,1,1
		TvTestChain.node(vc, 9, 7);                // a status the global list lacks
		c.load(vc);
		TvCmdData d = c.run(new TvDataGetStatusSnapshot());
		TvDataGetStatusSnapshot.SnapshotList s =
				(TvDataGetStatusSnapshot.SnapshotList) d.getData("cd.statusSnapshot");
		int[] counts = new int[4];
		for (int i = 0; i < 4; i++) counts[i] = s.findSnapshot(i).count_;
		// Statuses 1 to 3 of chain(4) nodes are 1,2,3,1 and its 3 links are 1, so status 1 counts
		// 2 nodes plus 3 links = 5; status 0 has none.
		assertArrayEquals(new int[] {0, 5, 1, 1}, counts);
		assertEquals(3, s.findSnapshot(3).status_.getStatus());
		assertEquals(7, s.getIncluded());
		// The 7 resources with known statuses are included; the node with status 7 is the single
		// one not included.
		assertEquals(1, s.getNotIncluded());
	}

	@Test
	void nodeRelationsWithinBoundsReduceToTheirUnion()
	{
		TvTestChain c = new TvTestChain();
		TvViewerContent vc = new TvViewerContent();
		TvNode[] n = new TvNode[4];
		for (int i = 0; i < 4; i++) n[i] = TvTestChain.node(vc, i, 1);
		TvTestChain.link(vc, 1, n[0], n[1], 1);
		TvTestChain.link(vc, 2, n[1], n[0], 1);  // the same pair, reversed
		vc.add(new TvConnection("c1", "rt.conn", "n0", "n1"));
		TvTestChain.link(vc, 3, n[1], n[2], 1);  // one only: out of bounds
		TvTestChain.link(vc, 4, n[2], n[3], 1);
		TvTestChain.link(vc, 5, n[2], n[3], 1);
		TvTestChain.link(vc, 6, n[3], n[0], 1);
		vc.add(new TvConnection("c2", "rt.conn", "n0", "n3"));
		vc.add(new TvConnection("c3", "rt.conn", "n3", "n0"));
		vc.add(new TvConnection("c4", "rt.conn", "n0", "n3")); // four: out of bounds
		c.load(vc);
		// Bounds 2 to 3: n0-n1 has l1, l2 and c1 (3) and n2-n3 has l4 and l5 (2); n1-n2 has 1 and
		// n3-n0 has 4, so both are dropped.
		TvCmdData d = c.run(new TvCmdSequence().add(new TvDataGetNodeRelations(2, 3))
				.add(new TvDataReduceNodeRelationsToVC()));
		assertEquals(0L, d.getRC());
		List<String> pairs = new ArrayList<>();
		for (Object o : (TvDataGetNodeRelations.RelationList) d.getData("nr.list"))
		{
			TvDataGetNodeRelations.Relation r = (TvDataGetNodeRelations.Relation) o;
			pairs.add(TvDataGetNodeRelations.Relation.getRelationKey(r.getNode1Ref(), r.getNode2Ref()));
		}
		// Sorting makes the check independent of the order the relations come back in.
		pairs.sort(null);
		assertEquals(List.of("n0\tn1", "n2\tn3"), pairs);
		TvViewerContent u = (TvViewerContent) d.getData("cd.vc");
		// The reduced content keeps only the links and connections of the pairs within bounds.
		assertEquals(4, u.getLinkCount());
		assertEquals(1, u.getConnectionCount());
		for (String t : new String[] {"l1", "l2", "l4", "l5"}) assertTrue(u.getLinkList().findLink(t) != null, t);
		assertTrue(u.getConnectionList().findConnection("c1") != null);
	}

	@Test
	void debugSnapshotsWriteTheViewGlobalAndViewerData() throws Exception
	{
		TvTestChain c = new TvTestChain();
		c.load(TvTestChain.chain(3));
		// the files go to the working directory: read them, then remove them all
		String out;
		Map<String, String> texts = new LinkedHashMap<>();
		try
		{
			out = captureOut(() -> c.run(new TvCmdSequence()
					.add(new TvDebugSnapshot())
					.add(new TvDebugSnapshotGlobalData())
					.add(new TvDebugSnapshotViewerData())
					.add(new TvDebugSnapshotGlobalData().toOut())
					.add(new TvDebugSnapshotViewerData().toOut())));
			// The printed path gives both the file to read and its kind, taken from the file
			// name's suffix.
			Matcher m = Pattern.compile("Snapshot written to (.*snapshot\\.\\d+\\.(\\w+))").matcher(out);
			while (m.find())
			{
				texts.put(m.group(2), new String(Files.readAllBytes(new File(m.group(1)).toPath()), StandardCharsets.UTF_8));
			}
		}
		finally
		{
			for (File f : new File(".").listFiles())
			{
				// The files are removed even when reading them or a run fails, so none stay behind
				// in the working directory.
				if (f.getName().matches("snapshot\\.\\d+\\.(ivl|global|viewer)")) f.delete();
			}
		}
		String ivl = texts.get("ivl"), global = texts.get("global"), viewer = texts.get("viewer");
		List<String> kinds = new ArrayList<>(texts.keySet());
		// The LinkedHashMap keeps the order in which each kind was first seen.
		assertEquals(List.of("ivl", "global", "viewer"), kinds, out);
		assertTrue(ivl.contains("TvNodeImpl node") && ivl.contains("TvLinkImpl link"), ivl);
		// One node entry for each of the three nodes in chain(3).
		assertEquals(3, ivl.split("TvNodeImpl node", -1).length - 1, ivl);
		assertTrue(global.contains("restype rt.link") && global.contains("status  3["), global);
		assertTrue(viewer.contains("node    n2[") && viewer.contains("link    l2[") && viewer.contains("viewer  "), viewer);
		// No viewer entry may show a node at the origin.
		assertFalse(viewer.contains("pos=x=0;y=0;"), "the laid-out positions: " + viewer);
		// the same texts go to standard output with toOut()
		assertTrue(out.contains(global.trim()), out);
		assertTrue(out.contains(viewer.trim()), out);
	}
}
