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

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

/**
 * The layout jobs from the page chain: each layout of the catalogue, the layout parameters, the
 * label layout, bend removal and moving the selection to a popup point.
 */
public class TvLayoutJobsTest
{
	/** Links of the test graph: a small tree n0 -> n1, n2; n1 -> n3; n2 -> n4. */
	private static final int[][] LINKS = { { 0, 1 }, { 0, 2 }, { 1, 3 }, { 2, 4 } };
	private static final int N = 5;

	/** Captures the view the commands run on. */
	private static final class Peek extends ATvCmd
	{
		TvTopoView tv;
		protected void cmdImpl(TvCmdData data) { tv = TvInternalCmdUtil.getTopoView(data); }
	}

	private static TvTopoView view(TvTestChain c)
	{
		Peek p = new Peek();
		c.run(p);
		return p.tv;
	}

	/** The tree with the nodes on a rising diagonal (reading order n4 .. n0), no layout on open. */
	private static TvViewerContent load(TvTestChain c)
	{
		c.vic.getVIP().setBoolean((byte) 2, false);
		TvViewerContent vc = new TvViewerContent();
		TvNode[] n = new TvNode[N];
		for (int i = 0; i < N; i++)
		{
			n[i] = TvTestChain.node(vc, i, 1);
			n[i].setPosition(new RuPoint(40 + 70 * i, 330 - 70 * i));
		}
		for (int k = 0; k < LINKS.length; k++)
		{
			TvTestChain.link(vc, k, n[LINKS[k][0]], n[LINKS[k][1]], 1);
		}
		c.load(vc);
		return vc;
	}

	private static void setEnum(TvViewerInstanceProperties vip, int index, ARuEnum e, int code)
	{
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
			IlvRect r = node(tv, i).boundingBox();
			p[i] = new double[] { r.getCenterX(), r.getCenterY() };
		}
		return p;
	}

	private static boolean overlap(IlvRect a, IlvRect b)
	{
		return a.x < b.x + b.width && b.x < a.x + a.width && a.y < b.y + b.height && b.y < a.y + a.height;
	}

	/** Gap between two boxes (0 when they touch or overlap). */
	private static double gap(IlvRect a, IlvRect b)
	{
		double dx = Math.max(0, Math.max(a.x - (b.x + b.width), b.x - (a.x + a.width)));
		double dy = Math.max(0, Math.max(a.y - (b.y + b.height), b.y - (a.y + a.height)));
		return Math.hypot(dx, dy);
	}

	private static boolean contains(IlvRect r, IlvPoint p)
	{
		return p.x >= r.x - 1 && p.x <= r.x + r.width + 1 && p.y >= r.y - 1 && p.y <= r.y + r.height + 1;
	}

	/** Links end on their nodes; labels sit beside their nodes, off every node, and apart from each other. */
	private static void assertFollow(TvTopoView tv, String what)
	{
		for (int k = 0; k < LINKS.length; k++)
		{
			IlvPoint[] pts = ((IlvLinkImage) tv.getImplementation("l" + k, false)).getLinkPoints(null);
			assertTrue(contains(node(tv, LINKS[k][0]).boundingBox(), pts[0]), what + ": l" + k + " start");
			assertTrue(contains(node(tv, LINKS[k][1]).boundingBox(), pts[pts.length - 1]), what + ": l" + k + " end");
		}
		assertLabels(tv, N, what);
	}

	private static IlvRect label(TvTopoView tv, int i)
	{
		return ((ITvGraphicObject) node(tv, i)).getOwnedLabel().boundingBox();
	}

	/** Each label beside its node, off every node and off the other labels. */
	private static void assertLabels(TvTopoView tv, int n, String what)
	{
		for (int i = 0; i < n; i++)
		{
			assertTrue(gap(label(tv, i), node(tv, i).boundingBox()) <= 40, what + ": label of n" + i + " beside");
			for (int j = 0; j < n; j++)
			{
				assertFalse(overlap(label(tv, i), node(tv, j).boundingBox()), what + ": label of n" + i + " on n" + j);
				if (j > i)
					assertFalse(overlap(label(tv, i), label(tv, j)), what + ": labels of n" + i + " and n" + j);
			}
		}
	}

	/** Runs the layout on a fresh chain (after prep on its properties) and returns the view. */
	private static TvTopoView run(TvLayout.Layout layout, String vip32, int prop, ARuEnum e, int code)
	{
		TvTestChain c = new TvTestChain();
		TvViewerInstanceProperties vip = c.vic.getVIP();
		if (vip32 != null)
			vip.setString((byte) 32, vip32);
		if (e != null)
			setEnum(vip, prop, e, code);
		load(c);
		TvTopoView tv = view(c);
		c.run(new TvLayout(layout));
		return tv;
	}

	private static void assertRing(double[][] p, String what)
	{
		double cx = 0, cy = 0;
		for (double[] q : p) { cx += q[0] / N; cy += q[1] / N; }
		double r = Math.hypot(p[0][0] - cx, p[0][1] - cy);
		assertTrue(r > 20, what + ": ring radius " + r);
		for (double[] q : p)
			assertEquals(r, Math.hypot(q[0] - cx, q[1] - cy), 1.0, what + ": on the ring");
	}

	/** Levels along the links: axis 0 = x, 1 = y; sign +1 when the levels grow along the axis. */
	private static void assertLevels(double[][] p, int axis, int sign, String what)
	{
		for (int[] l : LINKS)
			assertTrue(sign * (p[l[1]][axis] - p[l[0]][axis]) >= 40, what + ": n" + l[1] + " a level past n" + l[0]);
		assertEquals(p[1][axis], p[2][axis], 0.5, what + ": n1, n2 on one level");
		assertEquals(p[3][axis], p[4][axis], 0.5, what + ": n3, n4 on one level");
	}

	@Test
	public void eachLayoutPlacesTheNodesByItsKindAndBecomesTheCurrentStyle() throws Exception
	{
		double[][] start = centres(run(TvLayout.NONE, null, 0, null, 0));

		// CIRC: on one ring
		TvTopoView tv = run(TvLayout.CIRC, null, 0, null, 0);
		assertRing(centres(tv), "circ");
		assertFollow(tv, "circ");
		assertEquals("circ", tv.getContext().getVIP().getString((byte) 32));

		// GRID: rows of at most "layout.grid.maxNodes" (number 9) nodes, in graph order
		TvTestChain c = new TvTestChain();
		c.vic.getVIP().setNumber((byte) 9, 2);
		load(c);
		tv = view(c);
		c.run(new TvLayout(TvLayout.GRID));
		double[][] p = centres(tv);
		assertEquals(p[0][1], p[1][1], 0.5);
		assertEquals(p[2][1], p[3][1], 0.5);
		assertTrue(p[0][1] < p[2][1] && p[2][1] < p[4][1], "grid: three rows");
		assertEquals(p[0][0], p[2][0], 0.5);
		assertEquals(p[0][0], p[4][0], 0.5);
		assertTrue(p[0][0] < p[1][0], "grid: two columns");
		assertFollow(tv, "grid");
		assertEquals("grid", c.vic.getVIP().getString((byte) 32));
		// RERUN keeps and re-runs the current style (the one in the instance properties)
		tv = run(TvLayout.RERUN, "grid", 0, null, 0);
		assertEquals(centres(tv)[1][1], centres(tv)[0][1], 0.5, "rerun: grid row");
		assertEquals("grid", tv.getContext().getVIP().getString((byte) 32));

		// HIER: levels along the links in "layout.hier.flow" (enum 16: right)
		tv = run(TvLayout.HIER, null, 16, new TvEnums.flow(), 2);
		assertLevels(centres(tv), 0, 1, "hier");
		assertFollow(tv, "hier");
		// null: the layout named in the instance properties
		tv = run(null, "hier", 16, new TvEnums.flow(), 2);
		assertLevels(centres(tv), 0, 1, "null -> hier");
		assertEquals("hier", tv.getContext().getVIP().getString((byte) 32));

		// TREE: its own flow (enum 22: top) and connector style (enum 21), not the hierarchical ones
		c = new TvTestChain();
		setEnum(c.vic.getVIP(), 15, new TvEnums.connectorStyle(), 2);
		setEnum(c.vic.getVIP(), 21, new TvEnums.connectorStyle(), 1);
		setEnum(c.vic.getVIP(), 22, new TvEnums.flow(), 3);
		load(c);
		tv = view(c);
		c.run(new TvLayout(TvLayout.TREE));
		assertLevels(centres(tv), 1, -1, "tree");
		assertFollow(tv, "tree");
		TvProcessor.Graphic tree = (TvProcessor.Graphic) tv.getGraphicLayoutProcessor(false);
		java.lang.reflect.Field cs = tree.getGraphLayout().getClass().getDeclaredField("connectorStyle");
		cs.setAccessible(true);
		assertEquals(2, cs.getInt(tree.getGraphLayout()), "tree connector style from layout.tree.cstyle (clipped)");

		// MESH: on one ring
		tv = run(TvLayout.MESH, null, 0, null, 0);
		assertRing(centres(tv), "mesh");
		assertFollow(tv, "mesh");

		// BUS: one row, "layout.bus.hoffset" (number 0) between the nodes
		c = new TvTestChain();
		c.vic.getVIP().setNumber((byte) 0, 45);
		load(c);
		tv = view(c);
		c.run(new TvLayout(TvLayout.BUS));
		p = centres(tv);
		for (int i = 1; i < N; i++)
		{
			assertEquals(p[0][1], p[i][1], 0.5, "bus: one row");
			assertEquals(77, p[i][0] - p[i - 1][0], 0.5, "bus: node width + hoffset");
		}
		assertFollow(tv, "bus");

		// UNIFORM: every link near "layout.uniform.length" (double 1)
		c = new TvTestChain();
		c.vic.getVIP().setDouble((byte) 1, 200.0);
		load(c);
		tv = view(c);
		c.run(new TvLayout(TvLayout.UNIFORM));
		p = centres(tv);
		for (int[] l : LINKS)
		{
			double d = Math.hypot(p[l[0]][0] - p[l[1]][0], p[l[0]][1] - p[l[1]][1]);
			assertTrue(d > 232 && d < 320, "uniform: link length " + d);
		}

		// SPRING: "layout.spring.constant" (double 0) sets the spring length
		double[] len = new double[2];
		for (int k = 0; k < 2; k++)
		{
			c = new TvTestChain();
			c.vic.getVIP().setDouble((byte) 0, k == 0 ? 6.0 : 18.0);
			load(c);
			tv = view(c);
			c.run(new TvLayout(TvLayout.SPRING));
			p = centres(tv);
			for (int[] l : LINKS)
				len[k] += Math.hypot(p[l[0]][0] - p[l[1]][0], p[l[0]][1] - p[l[1]][1]) / LINKS.length;
			assertFollow(tv, "spring");
		}
		assertTrue(len[1] > len[0] + 30, "spring: longer springs " + len[0] + " " + len[1]);
		// GLOBAL is no layout of the catalogue: it falls back to the default (spring)
		p = centres(run(TvLayout.SPRING, null, 0, null, 0));
		tv = run(TvLayout.GLOBAL, null, 0, null, 0);
		assertEquals("spring", tv.getContext().getVIP().getString((byte) 32));
		for (int i = 0; i < N; i++)
			assertTrue(p[i][0] == centres(tv)[i][0] && p[i][1] == centres(tv)[i][1], "global: as spring");

		// RANDOM: new spots, no overlaps
		tv = run(TvLayout.RANDOM, null, 0, null, 0);
		p = centres(tv);
		assertNotEquals(start[0][0], p[0][0]);
		assertFollow(tv, "random");

		// NONE, LINK and LABEL leave the nodes; only NONE is a style
		tv = run(TvLayout.NONE, null, 0, null, 0);
		assertEquals("none", tv.getContext().getVIP().getString((byte) 32));
		assertFollow(tv, "none");
		for (TvLayout.Layout one : new TvLayout.Layout[] { TvLayout.LINK, TvLayout.LABEL })
		{
			tv = run(one, "grid", 19, new TvEnums.linkLinkStyle(), 1);
			p = centres(tv);
			for (int i = 0; i < N; i++)
				assertEquals(start[i][0], p[i][0], 0.01, one.getTag() + " keeps the nodes");
			assertEquals("grid", tv.getContext().getVIP().getString((byte) 32));
			// LINK with "layout.link.lstyle" (enum 19) orthogonal: right-angle bends
			IlvPoint[] pts = ((IlvLinkImage) tv.getImplementation("l0", false)).getLinkPoints(null);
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
		fixed.add((TvNode) vc.getNodeList().find("n2"));
		// n2 fixed and kept; the others in one grid row in their reading order (n4 .. n0)
		c.run(new TvCmdSequence().add(new TvSeqSetVC(fixed)).add(new TvLayoutAttributes.Fixed(true))
				.add(new TvLayout(TvLayout.GRID, new TvLayout.Parms().setPreserveFixedObjects(true).setIncremental(true)
						.setForceLayout(true).setReDraw(true))));
		double[][] p = centres(tv);
		assertEquals(start[2][0], p[2][0], 0.01, "fixed node kept");
		assertEquals(start[2][1], p[2][1], 0.01, "fixed node kept");
		assertTrue(p[4][0] < p[3][0] && p[3][0] < p[1][0] && p[1][0] < p[0][0], "incremental: reading order");
		assertEquals(p[4][1], p[0][1], 0.5);
		assertEquals(1, c.run(new TvDataFind(new TvLayoutAttributes.FindFixed(true))).getRC());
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
		for (int i = 0; i < 6; i++)
			TvTestChain.node(vc, i, 1).setPosition(new RuPoint(100 + 60 * (i % 3), 100 + 60 * (i / 3)));
		c.load(vc);
		TvTopoView tv = view(c);
		assertLabels(tv, 6, "on creation");
		IlvRect before = label(tv, 5);
		// instance boolean 5 off: a layout leaves the labels
		c.vic.getVIP().setBoolean((byte) 5, false);
		c.run(new TvLayout(TvLayout.GRID));
		assertEquals(before, label(tv, 5));
		assertTrue(gap(label(tv, 5), node(tv, 5).boundingBox()) > 40, "label left behind");
		// on: the label layout runs after the layout
		c.vic.getVIP().setBoolean((byte) 5, true);
		c.run(new TvLayout(TvLayout.RERUN));
		assertLabels(tv, 6, "after a layout");
	}

	@Test
	public void removeBendsFromTheLinksAndConnectionsOfAContent()
	{
		TvTestChain c = new TvTestChain();
		c.vic.getVIP().setBoolean((byte) 2, false);
		TvViewerContent vc = TvTestChain.chain(3);
		TvConnection conn = new TvConnection("c0", "rt.conn", "n0", "n2", "Conn");
		vc.add(conn);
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
		TvViewerContent some = new TvViewerContent();
		some.add((TvLink) links[0]);
		some.add(conn);
		c.run(new TvCmdSequence().add(new TvSeqSetVC(some)).add(new TvRemoveBends()));
		int[] expected = { 2, 4, 2 };
		for (int k = 0; k < links.length; k++)
			assertEquals(expected[k], ((IlvLinkImage) tv.getImplementation(links[k].getTag(), false)).getPointsCardinal(),
					links[k].getTag());
	}

	private static TvCommand moveCmd;

	@Test
	public void moveTheSelectionToThePopupPoint()
	{
		TvViewportSupportAdapter support = new TvViewportSupportAdapter()
		{
			public MenuInfo generateBackgroundPopupMenu(WTopologyViewport v, TvPopup.CommandContext cc, AContext a)
			{
				MenuInfo root = new MenuInfo();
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
		c.run(new TvCmdSequence().add(new TvSeqSetVC(sel)).add(new TvSelectByVC()).add(new TvZoomTo(2.0)));
		c.render();
		// the popup on the background at image pixel (100, 80), then its command
		c.viewport.getMenuModel(c.viewport, c.ctx, 100, 80);
		c.viewport.commandPerformed(new CommandEvent(c.viewport, moveCmd.getValue(), c.ctx));
		Rectangle vr = c.vm.getViewRectangle();
		Dimension rs = c.vm.getRenderedSize();
		IlvRect box = node(tv, 0).boundingBox();
		box.add(node(tv, 3).boundingBox());
		assertEquals(vr.x + 100.0 * vr.width / rs.width, box.getCenterX(), 0.5);
		assertEquals(vr.y + 80.0 * vr.height / rs.height, box.getCenterY(), 0.5);
		assertEquals(start[1][0], centres(tv)[1][0], 0.01, "unselected node stays");
		assertEquals(start[3][0] - start[0][0], centres(tv)[3][0] - centres(tv)[0][0], 0.01, "moved together");
	}
}
