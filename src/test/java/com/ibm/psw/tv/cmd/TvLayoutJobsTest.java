/*
 * Checks the layout commands on a five-node tree that is loaded on a diagonal with layout on open
 * turned off. Each test builds a TvTestChain and loads content. It gets the TvTopoView by running
 * a Peek command, then runs layout, bend or move commands and measures the Ilog graphics: node
 * centres, link end points and label boxes. assertFollow checks that links end on their nodes and
 * then calls assertLabels; assertRing and assertLevels check how the nodes are arranged. The
 * string in instance property 32 shows which layout became the current style. The popup test keeps
 * the menu's command in a static field so it can fire it after the menu is built.
 */
package com.ibm.psw.tv.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.psw.reuse.data.ARuEnum;
import com.ibm.psw.reuse.data.RuPoint;
import com.ibm.psw.reuse.data.RuPointList;
import com.ibm.psw.tv.TvTestChain;
import com.ibm.psw.tv.api.TvGlobalSupport;
import com.ibm.psw.tv.api.TvViewerInstanceProperties;
import com.ibm.psw.tv.data.ATvDataModelObject;
import com.ibm.psw.tv.data.ITvFieldAccessLinkData;
import com.ibm.psw.tv.data.TvConnection;
import com.ibm.psw.tv.data.TvEnums;
import com.ibm.psw.tv.data.TvLink;
import com.ibm.psw.tv.data.TvNode;
import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.impl.ITvGraphicObject;
import com.ibm.psw.tv.impl.TvInternalCmdUtil;
import com.ibm.psw.tv.impl.TvTopoView;
import com.ibm.psw.tv.layout.TvProcessor;
import com.ibm.psw.tv.wcl.TvCommand;
import com.ibm.psw.tv.wcl.TvPopup;
import com.ibm.psw.tv.wcl.TvViewportSupportAdapter;
import com.ibm.psw.tv.wcl.WTopologyViewport;
import com.ibm.psw.wcl.components.menu.MenuInfo;
import com.ibm.psw.wcl.components.menu.MenuItemInfo;
import com.ibm.psw.wcl.core.AContext;
import com.ibm.psw.wcl.core.CommandEvent;

import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;

import java.awt.Point;
import java.awt.Rectangle;
import java.lang.reflect.Field;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

/** Layout jobs: the layout catalogue, layout parms, label layout, bend removal, move to a popup point. */
public class TvLayoutJobsTest
{
	/** A small tree: n0 -> n1, n2; n1 -> n3; n2 -> n4. */
	private static final int[][] LINKS = { { 0, 1 }, { 0, 2 }, { 1, 3 }, { 2, 4 } };
	/**
	 * Every helper loops over indices 0 to N-1 and looks up tags "n"+i, so N must equal the number
	 * of nodes that LINKS refers to (n0..n4).
	 */
	private static final int N = 5;

	/**
	 * A command whose only work is to store the topology view it finds in the command data, so the
	 * test can read the view afterwards.
	 */
	private static final class Peek extends ATvCmd
	{
		TvTopoView tv;
		protected void cmdImpl(TvCmdData data) { tv = TvInternalCmdUtil.getTopoView(data); }
	}

	/**
	 * p.tv is read straight after c.run returns, so this relies on the chain running the command
	 * before run returns.
	 */
	private static TvTopoView view(TvTestChain c)
	{
		Peek p = new Peek();
		c.run(p);
		return p.tv;
	}

	/** The tree with the nodes on a rising diagonal (reading order n4 .. n0), no layout on open. */
	private static TvViewerContent load(TvTestChain c)
	{
		// Clears the instance boolean that the javadoc ties to layout on open, so the nodes keep
		// the diagonal spots below until a layout command runs.
		c.vic.getVIP().setBoolean((byte) 2, false);
		TvViewerContent vc = new TvViewerContent();
		TvNode[] n = new TvNode[N];
		for (int i = 0; i < N; i++)
			(n[i] = TvTestChain.node(vc, i, 1)).setPosition(new RuPoint(40 + 70 * i, 330 - 70 * i));
		for (int k = 0; k < LINKS.length; k++)
			TvTestChain.link(vc, k, n[LINKS[k][0]], n[LINKS[k][1]], 1);
		c.load(vc);
		return vc;
	}

	private static void setEnum(TvViewerInstanceProperties vip, int index, ARuEnum e, int code)
	{
		// Sets the code on the enum object itself before storing it, so callers pass a new enum
		// instance on each call.
		e.setValue((short) code);
		vip.setObject((byte) index, e);
	}

	private static IlvGraphic node(TvTopoView tv, int i)
	{
		return tv.getImplementation("n" + i, true);
	}

	private static double[][] centres(TvTopoView tv)
	{
		double[][] p = new double[N][];
		for (int i = 0; i < N; i++)
		{
			// Centres come from each node graphic's bounding box, and index i matches tag "n"+i.
			IlvRect r = node(tv, i).boundingBox();
			p[i] = new double[] { r.getCenterX(), r.getCenterY() };
		}
		return p;
	}

	/** 0 when the boxes touch or overlap. */
	private static double gap(IlvRect a, IlvRect b)
	{
		// Each axis takes the larger of the two one-sided gaps, clamped at 0. Example: a spans x
		// 0..10 and b spans 15..25, so a.x-(b.x+b.width) = -25, b.x-(a.x+a.width) = 5, and dx = 5.
		double dx = Math.max(0, Math.max(a.x - (b.x + b.width), b.x - (a.x + a.width)));
		double dy = Math.max(0, Math.max(a.y - (b.y + b.height), b.y - (a.y + a.height)));
		// Distance between the nearest edges, so boxes offset on both axes give the diagonal
		// distance.
		return Math.hypot(dx, dy);
	}

	/** Links end on their nodes; labels follow them. */
	private static void assertFollow(TvTopoView tv, String what)
	{
		for (int k = 0; k < LINKS.length; k++)
		{
			// The first and last link points are the ends. Each end becomes a zero-size box, and a
			// gap under 1 means it lies on or within 1 unit of its node's box.
			IlvPoint[] pts = ((IlvLinkImage) tv.getImplementation("l" + k, false)).getLinkPoints(null);
			IlvPoint a = pts[0], b = pts[pts.length - 1];
			assertTrue(gap(new IlvRect(a.x, a.y, 0, 0), node(tv, LINKS[k][0]).boundingBox()) < 1, what + ": l" + k);
			assertTrue(gap(new IlvRect(b.x, b.y, 0, 0), node(tv, LINKS[k][1]).boundingBox()) < 1, what + ": l" + k);
		}
		assertLabels(tv, N, what);
	}

	private static IlvRect label(TvTopoView tv, int i)
	{
		return ((ITvGraphicObject) node(tv, i)).getOwnedLabel().boundingBox();
	}

	/** Each label beside its node, off the nodes and the other labels. */
	private static void assertLabels(TvTopoView tv, int n, String what)
	{
		for (int i = 0; i < n; i++)
		{
			// A label counts as beside its node when its box is at most 40 units from the node's
			// box.
			assertTrue(gap(label(tv, i), node(tv, i).boundingBox()) <= 40, what + ": label beside n" + i);
			for (int j = 0; j < n; j++)
			{
				assertFalse(label(tv, i).intersects(node(tv, j).boundingBox()), what + ": label on n" + j);
				// j > i tests each pair of labels once.
				if (j > i)
					assertFalse(label(tv, i).intersects(label(tv, j)), what + ": labels overlap");
			}
		}
	}

	/** Runs the layout on a fresh chain after prep. */
	private static TvTopoView run(TvLayout.Layout layout, Consumer<TvViewerInstanceProperties> prep)
	{
		// A fresh chain for each run, so an earlier layout cannot affect where nodes start. prep
		// runs before load, so the properties are already set when the content opens.
		TvTestChain c = new TvTestChain();
		prep.accept(c.vic.getVIP());
		load(c);
		TvTopoView tv = view(c);
		// The view is fetched before the layout, and callers read positions from that same view
		// object afterwards.
		c.run(new TvLayout(layout));
		return tv;
	}

	private static String style(TvTopoView tv)
	{
		return tv.getContext().getVIP().getString((byte) 32);
	}

	private static double length(double[][] p, int[] l)
	{
		// Length of link l, measured between the centres of its two end nodes.
		return Math.hypot(p[l[0]][0] - p[l[1]][0], p[l[0]][1] - p[l[1]][1]);
	}

	private static void assertRing(double[][] p, String what)
	{
		double cx = 0, cy = 0;
		// Centroid of the N centres, built by adding each coordinate divided by N.
		for (double[] q : p) { cx += q[0] / N; cy += q[1] / N; }
		// The radius is taken from n0. Requiring r > 20 rejects the case where all nodes collapse
		// onto one point, which would pass the equal-distance check trivially.
		double r = Math.hypot(p[0][0] - cx, p[0][1] - cy);
		assertTrue(r > 20, what);
		for (double[] q : p)
			assertEquals(r, Math.hypot(q[0] - cx, q[1] - cy), 1.0, what + ": on the ring");
	}

	/** Levels along the links: axis 0 = x, 1 = y; sign +1 when the levels grow along the axis. */
	private static void assertLevels(double[][] p, int axis, int sign, String what)
	{
		for (int[] l : LINKS)
			assertTrue(sign * (p[l[1]][axis] - p[l[0]][axis]) >= 40, what + ": levels");
		// Siblings n1 and n2 share a level, as do the grandchildren n3 and n4.
		assertEquals(p[1][axis], p[2][axis], 0.5, what);
		assertEquals(p[3][axis], p[4][axis], 0.5, what);
	}

	@Test
	public void eachLayoutPlacesTheNodesByItsKindAndBecomesTheCurrentStyle() throws Exception
	{
		// A prep step that does nothing, for layouts that need no properties.
		Consumer<TvViewerInstanceProperties> none = v -> {};
		// NONE leaves the nodes, a style
		TvTopoView tv = run(TvLayout.NONE, none);
		// With NONE these are the diagonal start positions; the RANDOM and LINK/LABEL checks
		// compare against them later.
		double[][] start = centres(tv);
		assertEquals("none", style(tv));
		assertFollow(tv, "none");
		// CIRC, MESH: one ring
		for (TvLayout.Layout ring : new TvLayout.Layout[] { TvLayout.CIRC, TvLayout.MESH })
		{
			tv = run(ring, none);
			assertRing(centres(tv), ring.getTag());
			assertFollow(tv, ring.getTag());
			assertEquals(ring.getTag(), style(tv));
		}
		// GRID: rows of at most "layout.grid.maxNodes" (number 9) nodes, in graph order
		tv = run(TvLayout.GRID, v -> v.setNumber((byte) 9, 2));
		double[][] p = centres(tv);
		// With at most 2 nodes per row the rows are {n0,n1}, {n2,n3}, {n4}: equal y within a pair,
		// and y grows down the rows.
		assertTrue(p[0][1] == p[1][1] && p[2][1] == p[3][1] && p[0][1] < p[2][1] && p[2][1] < p[4][1], "grid rows");
		// n0, n2 and n4 start each row, so they share the first column to the left of n1.
		assertTrue(p[0][0] == p[2][0] && p[0][0] == p[4][0] && p[0][0] < p[1][0], "grid columns");
		assertFollow(tv, "grid");
		assertEquals("grid", style(tv));
		// RERUN re-runs the current style (from the instance properties)
		tv = run(TvLayout.RERUN, v -> v.setString((byte) 32, "grid"));
		// Equal y for n0 and n1 can only come from grid rows, because on the diagonal their y
		// differs by 70.
		assertEquals(centres(tv)[1][1], centres(tv)[0][1], 0.5, "rerun: grid row");
		assertEquals("grid", style(tv));
		// HIER: levels along the links in "layout.hier.flow" (enum 16: right); null takes the style in property 32
		tv = run(TvLayout.HIER, v -> setEnum(v, 16, new TvEnums.flow(), 2));
		assertLevels(centres(tv), 0, 1, "hier");
		assertFollow(tv, "hier");
		// A null layout with "hier" in property 32 must give the same levels as HIER.
		tv = run(null, v -> { v.setString((byte) 32, "hier"); setEnum(v, 16, new TvEnums.flow(), 2); });
		assertLevels(centres(tv), 0, 1, "null -> hier");
		// TREE: its own flow (enum 22: top) and connector style (enum 21), not the hierarchical ones (16, 15)
		tv = run(TvLayout.TREE, v -> {
			// Different codes on the hierarchical and tree connector-style properties let the
			// reflective check below tell which one the tree layout read.
			setEnum(v, 15, new TvEnums.connectorStyle(), 2);
			setEnum(v, 21, new TvEnums.connectorStyle(), 1);
			setEnum(v, 22, new TvEnums.flow(), 3);
		});
		assertLevels(centres(tv), 1, -1, "tree");
		assertFollow(tv, "tree");
		// Reads the connectorStyle field of the processor's graph layout by reflection; renaming
		// that field breaks this test.
		Object tree = ((TvProcessor.Graphic) tv.getGraphicLayoutProcessor(false)).getGraphLayout();
		Field cs = tree.getClass().getDeclaredField("connectorStyle");
		cs.setAccessible(true);
		assertEquals(2, cs.getInt(tree), "clipped, from layout.tree.cstyle");
		// BUS: one row, "layout.bus.hoffset" (number 0) between the nodes
		tv = run(TvLayout.BUS, v -> v.setNumber((byte) 0, 45));
		p = centres(tv);
		for (int i = 1; i < N; i++)
		{
			assertEquals(p[0][1], p[i][1], 0.5, "bus: one row");
			// Per the assertion message, adjacent centres differ by the 32-unit node width plus
			// the 45-unit hoffset, so 77 units.
			assertEquals(32 + 45, p[i][0] - p[i - 1][0], 0.5, "bus: node width + hoffset");
		}
		assertFollow(tv, "bus");
		// UNIFORM: every link near "layout.uniform.length" (double 1)
		p = centres(run(TvLayout.UNIFORM, v -> v.setDouble((byte) 1, 200.0)));
		for (int[] l : LINKS)
			assertTrue(length(p, l) > 232 && length(p, l) < 320, "uniform");
		// SPRING: "layout.spring.constant" (double 0) sets the spring length
		double[] len = new double[2];
		for (int k = 0; k < 2; k++)
		{
			// Two runs with spring constants 6 and 18.
			double constant = 6.0 + 12 * k;
			tv = run(TvLayout.SPRING, v -> v.setDouble((byte) 0, constant));
			for (int[] l : LINKS)
				len[k] += length(centres(tv), l);
			assertFollow(tv, "spring");
		}
		// The total length of the four links must grow by more than 100 units from the first
		// constant to the second.
		assertTrue(len[1] > len[0] + 100, "spring: longer springs");
		// GLOBAL names no layout of the catalogue: the default (spring) runs
		p = centres(run(TvLayout.SPRING, none));
		tv = run(TvLayout.GLOBAL, none);
		assertEquals("spring", style(tv));
		for (int i = 0; i < N; i++)
			assertTrue(p[i][0] == centres(tv)[i][0] && p[i][1] == centres(tv)[i][1], "global: as spring");
		// RANDOM: new spots
		tv = run(TvLayout.RANDOM, none);
		// Only n0's x is compared with its start position.
		assertNotEquals(start[0][0], centres(tv)[0][0]);
		assertFollow(tv, "random");
		// LINK and LABEL leave the nodes and the style; LINK routes "layout.link.lstyle" (enum 19) orthogonal
		for (TvLayout.Layout one : new TvLayout.Layout[] { TvLayout.LINK, TvLayout.LABEL })
		{
			// The style is set to "grid" beforehand, so an unchanged style afterwards shows that
			// LINK and LABEL do not replace it.
			tv = run(one, v -> { v.setString((byte) 32, "grid"); setEnum(v, 19, new TvEnums.linkLinkStyle(), 1); });
			for (int i = 0; i < N; i++)
				assertEquals(start[i][0], centres(tv)[i][0], 0.01, one.getTag() + " keeps the nodes");
			assertEquals("grid", style(tv));
			IlvPoint[] pts = ((IlvLinkImage) tv.getImplementation("l0", false)).getLinkPoints(null);
			// Only LINK routes l0 with bends, giving it more than two points.
			assertEquals(one == TvLayout.LINK, pts.length > 2, one.getTag() + " bends");
		}
	}

	@Test
	public void parmsPreserveFixedNodesAndIncrementalOrder()
	{
		TvTestChain c = new TvTestChain();
		TvViewerContent vc = load(c);
		TvTopoView tv = view(c);
		double[][] start = centres(tv);
		TvViewerContent fixed = new TvViewerContent();
		// Only n2 goes into the content that the sequence below passes to the Fixed attribute
		// command.
		fixed.add((TvNode) vc.getNodeList().find("n2"));
		// n2 fixed and kept; the others in one grid row in their reading order (n4 .. n0)
		c.run(new TvCmdSequence().add(new TvSeqSetVC(fixed)).add(new TvLayoutAttributes.Fixed(true))
				.add(new TvLayout(TvLayout.GRID, new TvLayout.Parms().setPreserveFixedObjects(true).setIncremental(true))));
		double[][] p = centres(tv);
		assertTrue(start[2][0] == p[2][0] && start[2][1] == p[2][1], "fixed node kept");
		// Reading order follows the rising diagonal from the top: n4, n3, n1, n0, leaving out the
		// fixed n2.
		assertTrue(p[4][0] < p[3][0] && p[3][0] < p[1][0] && p[1][0] < p[0][0], "incremental: reading order");
		assertEquals(p[4][1], p[0][1], 0.5);
		// without preserve and incremental: every node placed, in graph order
		c.run(new TvLayout(TvLayout.GRID, new TvLayout.Parms()));
		p = centres(tv);
		for (int i = 1; i < N; i++)
		{
			assertTrue(p[i - 1][0] < p[i][0], "graph order");
			assertEquals(p[0][1], p[i][1], 0.5, "one row");
		}
	}

	@Test
	public void labelLayoutOnCreationAndAfterALayout()
	{
		TvTestChain c = new TvTestChain();
		c.vic.getVIP().setBoolean((byte) 2, false);
		TvViewerContent vc = new TvViewerContent();
		// Six nodes in two rows of three, 60 units apart, starting at (100,100).
		for (int i = 0; i < 6; i++)
			TvTestChain.node(vc, i, 1).setPosition(new RuPoint(100 + 60 * (i % 3), 100 + 60 * (i / 3)));
		c.load(vc);
		TvTopoView tv = view(c);
		assertLabels(tv, 6, "on creation");
		IlvRect before = label(tv, 5);
		// instance boolean 5 off: no label layout, each label follows its node (the label layout's auto update)
		c.vic.getVIP().setBoolean((byte) 5, false);
		c.run(new TvLayout(TvLayout.GRID));
		// The grid layout moved n5, so its label box must have moved with it.
		assertNotEquals(before, label(tv, 5));
		assertTrue(gap(label(tv, 5), node(tv, 5).boundingBox()) <= 40, "label follows n5");
		// on: the label layout runs after the layout
		c.vic.getVIP().setBoolean((byte) 5, true);
		// RERUN runs the current style again (grid), and the label layout follows it this time.
		c.run(new TvLayout(TvLayout.RERUN));
		assertLabels(tv, 6, "after a layout");
	}

	@Test
	public void removeBendsFromTheLinksAndConnectionsOfAContent()
	{
		TvTestChain c = new TvTestChain();
		c.vic.getVIP().setBoolean((byte) 2, false);
		// Layout on open is off, so the bends set below reach the graphics unchanged.
		TvViewerContent vc = TvTestChain.chain(3);
		TvConnection conn = new TvConnection("c0", "rt.conn", "n0", "n2", "Conn");
		vc.add(conn);
		// Links l1 and l2 and the connection each get two bends at different heights.
		ATvDataModelObject[] links = { (TvLink) vc.getLinkList().find("l1"), (TvLink) vc.getLinkList().find("l2"), conn };
		for (int k = 0; k < links.length; k++)
		{
			RuPointList bends = new RuPointList();
			bends.add(new Point(300, 40 + 50 * k));
			bends.add(new Point(320, 60 + 50 * k));
			((ITvFieldAccessLinkData) links[k]).setBends(bends);
		}
		c.load(vc);
		TvTopoView tv = view(c);
		// Only l1 and the connection go into the content for the remove-bends command.
		TvViewerContent some = new TvViewerContent();
		some.add((TvLink) links[0]);
		some.add(conn);
		c.run(new TvCmdSequence().add(new TvSeqSetVC(some)).add(new TvRemoveBends()));
		// l2 was left out, so it keeps its 2 bends plus 2 ends (4 points); the other two drop to
		// their 2 end points.
		for (int k = 0; k < links.length; k++)
			assertEquals(k == 1 ? 4 : 2, ((IlvLinkImage) tv.getImplementation(links[k].getTag(), false)).getPointsCardinal());
	}

	/**
	 * Static because the anonymous adapter assigns it while building the menu, and the test body
	 * reads it afterwards.
	 */
	private static TvCommand moveCmd;

	@Test
	public void moveTheSelectionToThePopupPoint()
	{
		TvViewportSupportAdapter support = new TvViewportSupportAdapter()
		{
			public MenuInfo generateBackgroundPopupMenu(WTopologyViewport v, TvPopup.CommandContext cc, AContext a)
			{
				MenuInfo root = new MenuInfo();
				// Registering the command with the popup's command context is what lets
				// commandPerformed below find it by its value.
				moveCmd = new TvCommand(v, "Move here", new TvDataMoveTo());
				cc.addTargetCommand(moveCmd);
				root.addChild(new MenuItemInfo(moveCmd.getValue(), "Move here"));
				return root;
			}
		};
		TvTestChain c = new TvTestChain(new TvGlobalSupport(TvTestChain.placeholder()), support);
		TvViewerContent vc = load(c);
		TvTopoView tv = view(c);
		double[][] start = centres(tv);
		TvViewerContent sel = new TvViewerContent();
		sel.add((TvNode) vc.getNodeList().find("n0"));
		sel.add((TvNode) vc.getNodeList().find("n3"));
		// Selects n0 and n3 and zooms to level 2, so the pixel-to-world mapping checked below is
		// not one to one.
		c.run(new TvCmdSequence().add(new TvSeqSetVC(sel)).add(new TvSelectByVC()).add(new TvZoomTo(2.0)));
		c.render();
		// popup on the background at pixel (100, 80), then its command
		c.viewport.getMenuModel(c.viewport, c.ctx, 100, 80);
		// Fires the command that was stored when the popup menu at pixel (100,80) was built.
		c.viewport.commandPerformed(new CommandEvent(c.viewport, moveCmd.getValue(), c.ctx));
		Rectangle vr = c.vm.getViewRectangle();
		IlvRect box = node(tv, 0).boundingBox();
		box.add(node(tv, 3).boundingBox());
		// World x = view x + pixel × view width / rendered width. For example, a view 200 units
		// wide drawn 400 pixels wide maps pixel 100 to vr.x + 50.
		assertEquals(vr.x + 100.0 * vr.width / c.vm.getRenderedSize().width, box.getCenterX(), 0.5);
		assertEquals(vr.y + 80.0 * vr.height / c.vm.getRenderedSize().height, box.getCenterY(), 0.5);
		assertEquals(start[1][0], centres(tv)[1][0], 0.01, "unselected node stays");
		// The offset between n0 and n3 is unchanged, so the selection moved as one block.
		assertEquals(start[3][0] - start[0][0], centres(tv)[3][0] - centres(tv)[0][0], 0.01, "moved together");
	}
}
