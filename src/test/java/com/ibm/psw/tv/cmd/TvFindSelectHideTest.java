/*
 * Builds a fresh three-node, two-link topology before each test, lays it out hierarchically and
 * keeps the topo view, so node and link graphics can be found on screen. Commands run through the
 * chain's viewport. Selection changes are collected from the model's NP_SELECTION_CHANGED events
 * into events. Results are compared as sorted, comma-joined tags. find, selected and onNodes read
 * content from the command data, and onNodes hands the found content to the next command. box and
 * click turn a graphic's bounding box, under the view's transformer, into pixel positions for
 * colour checks and simulated clicks.
 */
package com.ibm.psw.tv.cmd;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.psw.tv.TvTestChain;
import com.ibm.psw.tv.api.TvGlobalSupport;
import com.ibm.psw.tv.data.ATvDataModelObject;
import com.ibm.psw.tv.data.TvLink;
import com.ibm.psw.tv.data.TvNode;
import com.ibm.psw.tv.data.TvRes;
import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.impl.ITvGraphicObject;
import com.ibm.psw.tv.impl.TvInternalCmdUtil;
import com.ibm.psw.tv.impl.TvTopoView;
import com.ibm.psw.tv.wcl.TvTopologyViewerModel;
import com.ibm.psw.tv.wcl.TvViewportSupportAdapter;

import ilog.views.IlvRect;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Find, select (by command and by click) and hide/unhide, run through the viewport on a small
 * topology: nodes n0 "Node 0" (normal), n1 "node 1" (warning), n2 "Node 12" (critical, 2 hours
 * old), links l1 "Link 1" n0-n1 (warning) and l2 "Link 2" n1-n2 (normal).
 */
class TvFindSelectHideTest
{
	private static final int SEL = 0xccccff; // the selection colour (VIP colour 6)
	private static final int YELLOW = 0xffff00; // the warning status colour

	private TvTestChain c;
	private TvTopoView tv;
	/**
	 * Holds the content object carried by each selection event, newest last; lastEvent reads the
	 * end.
	 */
	private final List events = new ArrayList();

	@BeforeEach
	void setUp()
	{
		// A transparent placeholder icon, so that a node's selection fill shows through it.
		c = new TvTestChain(new TvGlobalSupport(new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB))),
				new TvViewportSupportAdapter());
		// Times relative to now make n0 and n1 one minute old and n2 two hours old, which the age
		// criteria rely on.
		long now = System.currentTimeMillis();
		TvViewerContent vc = new TvViewerContent();
		TvNode n0 = node(vc, "n0", "Node 0", 1, now - 60000L);
		TvNode n1 = node(vc, "n1", "node 1", 2, now - 60000L);
		TvNode n2 = node(vc, "n2", "Node 12", 3, now - 2 * 3600000L);
		link(vc, "l1", "Link 1", 2, n0, n1);
		link(vc, "l2", "Link 2", 1, n1, n2);
		c.load(vc);
		// The hierarchical layout gives the nodes positions, since node() sets none.
		c.run(new TvLayout(TvLayout.HIER));
		// A no-op sequence is run only to get command data from which the topo view is taken.
		tv = TvInternalCmdUtil.getTopoView(c.run(new TvSeqNop()));
		// Registered after the load and layout, so only selection changes made by the tests are
		// recorded.
		c.vm.addPropertyChangeListener(TvTopologyViewerModel.NP_SELECTION_CHANGED, e -> events.add(e.getNewValue()));
	}

	private static TvNode node(TvViewerContent vc, String tag, String name, int status, long ts)
	{
		TvRes res = new TvRes("r" + tag, name, "rt.node", status, new Date(ts));
		vc.add(res);
		TvNode n = new TvNode(tag, res);
		vc.add(n);
		return n;
	}

	private static void link(TvViewerContent vc, String tag, String name, int status, TvNode from, TvNode to)
	{
		TvRes res = new TvRes("r" + tag, name, "rt.link", status, new Date());
		vc.add(res);
		vc.add(new TvLink(tag, res, from, to));
	}

	/** The sorted tags of a content's instances (duplicates kept). */
	private static String tags(Object vc)
	{
		// Takes Object because event values and getData results are untyped; sorting makes the
		// result independent of iteration order, so l1 and n1 give "l1,n1".
		List list = new ArrayList();
		for (Iterator it = ((TvViewerContent) vc).iterator(); it.hasNext();)
		{
			list.add(((ATvDataModelObject) it.next()).getTag());
		}
		Collections.sort(list);
		return String.join(",", list);
	}

	private String lastEvent()
	{
		// Fails with an index error if no event has fired yet.
		return tags(events.get(events.size() - 1));
	}

	/** Runs a find and returns "rc:tags". */
	private String find(ITvFindCriteria node, ITvFindCriteria link, ITvFindCriteria conn)
	{
		TvCmdData d = c.run(new TvDataFind(node, link, conn));
		// In the tests below the rc equals the number of objects found, as in "2:n0,n1".
		return d.getRC() + ":" + tags(d.getData("cd.vc"));
	}

	private String selected()
	{
		return tags(c.run(new TvSelectionGetIntoVC()).getData("cd.vc"));
	}

	/** Finds the nodes named exactly so, then runs the command on them. */
	private TvCmdData onNodes(String name, ATvCmd cmd)
	{
		// The found content stays in the command data, and cmd acts on it.
		return c.run(new TvCmdSequence().add(new TvDataFind(new TvDataFindByNameCriteria(name, false), null, null)).add(cmd));
	}

	/** A node's or link's box (tag n* or l*), or its label's box, in pixels of the last rendered view. */
	private IlvRect box(String tag, boolean label)
	{
		// The boolean asks for a node when the tag starts with n, so tags must follow the n* and
		// l* naming.
		ITvGraphicObject g = (ITvGraphicObject) tv.getImplementation(tag, tag.startsWith("n"));
		// The box is taken from the owned label or from the graphic itself, then transformed to
		// view pixels.
		return (label ? g.getOwnedLabel() : (ilog.views.IlvGraphic) g).boundingBox(c.vm.getManagerView().getTransformer());
	}

	private static int rgb(BufferedImage img, IlvRect r, int dx, int dy)
	{
		// Reads the pixel at dx,dy from the box's top-left corner, with alpha removed.
		return img.getRGB((int) r.x + dx, (int) r.y + dy) & 0xffffff;
	}

	private void click(String tag, boolean label)
	{
		IlvRect r = box(tag, label);
		// Clicks the centre of the box in view coordinates.
		c.vm.select(c.ctx, (int) (r.x + r.width / 2), (int) (r.y + r.height / 2));
	}

	@Test
	void findByNameStatusAndFixed()
	{
		ITvFindCriteria q = new TvDataFindByNameCriteria("node ?");
		// The default criteria ignore case: "node ?" finds n0 "Node 0" and n1 "node 1" but not n2
		// "Node 12", since ? stands for one character.
		assertEquals("2:n0,n1", find(q, q, q));
		// With false the case must match, so only "Node 0" is found.
		assertEquals("1:n0", find(new TvDataFindByNameCriteria("Node ?", false), null, null));
		q = new TvDataFindByNameCriteria("*1*");
		assertEquals("3:l1,n1,n2", find(q, q, q));
		assertEquals("2:n1,n2", find(q, null, null)); // null criteria: that kind is skipped
		assertEquals("1:l1", find(null, q, null));
		assertEquals("1:n0", find(new TvDataFindByNameCriteria("node 1*", true, false), null, null));
		assertEquals("0:", find(null, null, null));

		q = new TvDataFindByStatusCriteria().findThisStatus(2);
		assertEquals("2:l1,n1", find(q, q, q));
		assertEquals("1:n2", find(new TvDataFindByStatusCriteria().findThisStatus(3), null, null));
		// findThisAge(60) drops n2, which is two hours old.
		assertEquals("0:", find(new TvDataFindByStatusCriteria().findThisStatus(3).findThisAge(60), null, null));
		q = new TvDataFindByStatusCriteria().findThisStatus(1).findThisStatus(2).findThisAge(60);
		// The age limit keeps the one-minute-old nodes and the links, which were created just now.
		assertEquals("4:l1,l2,n0,n1", find(q, q, q));
		q = new TvDataFindByStatusCriteria().findThisStatus(2).matchAnyOtherStatus();
		// With matchAnyOtherStatus the result is every object whose status is not 2.
		assertEquals("3:l2,n0,n2", find(q, q, q));

		assertEquals("0:", find(new TvLayoutAttributes.FindFixed(true), null, null));
		onNodes("node 1", new TvLayoutAttributes.Fixed(true));
		// Only n1 was fixed, by onNodes just above.
		assertEquals("1:n1", find(new TvLayoutAttributes.FindFixed(true), null, null));
		assertEquals("2:n0,n2", find(new TvLayoutAttributes.FindFixed(false), null, null));
	}

	@Test
	void selectByCommand()
	{
		c.run(new TvSelectAllNodes());
		assertEquals("n0,n1,n2", selected());
		assertEquals("n0,n1,n2", lastEvent());
		c.run(new TvSelectAllLinks());
		assertEquals("l1,l2", selected());
		c.run(new TvSelectAll());
		assertEquals("l1,l2,n0,n1,n2", selected());
		c.run(new TvSelectedDeselectAll());
		assertEquals("", selected());
		assertEquals("", lastEvent());

		onNodes("node 1", new TvSelectByVC());
		assertEquals("n1", selected());
		assertEquals("n1", lastEvent());
		BufferedImage img = c.render();
		// The transparent placeholder icon lets the selection fill show at 2,2 inside the node
		// box.
		assertEquals(SEL, rgb(img, box("n1", false), 2, 2));
		assertNotEquals(SEL, rgb(img, box("n2", false), 2, 2));

		// No content in the command data: nothing changes and nobody is told.
		int n = events.size();
		c.run(new TvSelectByVC("cd.none"));
		assertEquals("n1", selected());
		assertEquals(n, events.size());

		c.run(new TvSelectionInvert());
		// Inversion selects every object not selected before, links included.
		assertEquals("l1,l2,n0,n2", selected());
		assertEquals("l1,l2,n0,n2", lastEvent());
		img = c.render();
		assertNotEquals(SEL, rgb(img, box("n1", false), 2, 2));
		assertEquals(SEL, rgb(img, box("n2", false), 2, 2));
	}

	@Test
	void selectedLinkHighlightFollowsTheZoom()
	{
		c.run(new TvCmdSequence().add(new TvDataFind(null, new TvDataFindByNameCriteria("Link 2"), null)).add(new TvSelectByVC()));
		// Zooms in and back out, so the highlight width is checked in both directions.
		for (int z : new int[] {1, 4, 1})
		{
			// Centres on the selected link, so it is inside the view at each zoom.
			c.run(new TvCmdSequence().add(new TvZoomTo(z)).add(new TvSelectionGetIntoVC()).add(new TvCenterOnVC()));
			BufferedImage img = c.render();
			IlvRect r = box("l2", false);
			int drawn = 0;
			// Scans a row through the middle of the link box, 20 px past each side, counting
			// pixels that are not white.
			for (int x = (int) r.x - 20; x < r.x + r.width + 20; x++)
			{
				drawn += (img.getRGB(x, (int) (r.y + r.height / 2)) & 0xffffff) == 0xffffff ? 0 : 1;
			}
			assertEquals(z + 6, drawn, "zoom " + z); // the line's width at this zoom plus the highlight
		}
	}

	@Test
	void selectByClick()
	{
		// The label's background colour before any selection, kept for comparison.
		int labelBg = rgb(c.render(), box("n1", true), 2, 2);
		// Clicks add to the selection; clicking a selected object again deselects it.
		click("n1", false);
		assertEquals("n1", selected());
		assertEquals("n1", lastEvent());
		click("n2", true); // on the label
		assertEquals("n1,n2", selected());
		assertEquals("n1,n2", lastEvent());
		assertNotEquals(labelBg, rgb(c.render(), box("n1", true), 2, 2)); // label drawn selected
		click("n1", true);
		assertEquals("n2", selected());
		assertEquals("n2", lastEvent());
		assertEquals(labelBg, rgb(c.render(), box("n1", true), 2, 2));
		// A click on an empty point clears the selection.
		c.vm.select(c.ctx, 399, 299); // background
		assertEquals("", selected());
		assertEquals("", lastEvent());

		// With single select on, each click replaces the selection.
		c.vm.setSingleSelect(true);
		click("n1", false);
		click("n2", false);
		assertEquals("n2", selected());
		assertEquals("n2", lastEvent());
	}

	@Test
	void hideAndUnhide()
	{
		BufferedImage img = c.render();
		IlvRect node = box("n1", false);
		IlvRect label = box("n1", true);
		int labelBg = rgb(img, label, 2, 2);
		// Offset 24,24 inside the node box is where the status colour shows.
		assertEquals(YELLOW, rgb(img, node, 24, 24)); // the status colour, bottom right
		assertTrue(rgb(img, box("l2", false), 1, 30) < 0x101010); // the link line (dark)

		c.run(new TvSelectAll());
		onNodes("node 1", new TvHide());
		assertEquals("l1,l2,n0,n2", selected()); // the hidden node left the selection
		assertEquals("l1,l2,n0,n2", lastEvent());
		assertEquals("n1", tags(c.run(new TvHiddenGetCurrent()).getData("cd.vc")));
		img = c.render();
		int hidden = rgb(img, node, 24, 24);
		// The hidden node is drawn translucent: not yellow, and a blue byte above 0x40 shows
		// blending with the background.
		assertTrue(hidden != YELLOW && (hidden & 0xff) > 0x40, Integer.toHexString(hidden)); // translucent
		assertNotEquals(labelBg, rgb(img, label, 2, 2)); // label gone
		c.run(new TvSelectedDeselectAll());
		c.run(new TvSelectAll());
		assertEquals("l1,l2,n0,n2", selected());
		// A hidden node can't be selected by select-all, by content or by click.
		onNodes("node 1", new TvSelectByVC());
		assertEquals("l1,l2,n0,n2", selected());
		// Clicking where hidden n1 lies acts like a click on the background and clears the
		// selection.
		click("n1", false);
		assertEquals("", selected());

		// No content in the command data: nothing is hidden and the selection stays.
		c.run(new TvSelectAllLinks());
		c.run(new TvHide("cd.none"));
		assertEquals("l1,l2", selected());
		assertEquals("n1", tags(c.run(new TvHiddenGetCurrent()).getData("cd.vc")));

		onNodes("node 1", new TvUnhideByVC());
		assertEquals("", tags(c.run(new TvHiddenGetCurrent()).getData("cd.vc")));
		img = c.render();
		// Unhiding restores the status colour and the label.
		assertEquals(YELLOW, rgb(img, node, 24, 24));
		assertEquals(labelBg, rgb(img, label, 2, 2));
		click("n1", false);
		// n1 is selectable again and joins the links already selected.
		assertEquals("l1,l2,n1", selected());

		// "*" matches every node and link, so all of them are hidden, which also empties the
		// selection.
		c.run(new TvCmdSequence().add(new TvDataFind(new TvDataFindByNameCriteria("*"))).add(new TvHide()));
		assertEquals("l1,l2,n0,n1,n2", tags(c.run(new TvHiddenGetCurrent()).getData("cd.vc")));
		assertEquals("", selected());
		int line = rgb(c.render(), box("l2", false), 1, 30);
		// A hidden link's line is neither black nor white.
		assertTrue(line != 0 && line != 0xffffff, Integer.toHexString(line)); // translucent
		c.run(new TvUnhideAll());
		assertEquals("", tags(c.run(new TvHiddenGetCurrent()).getData("cd.vc")));
		// After unhiding all, every object can be selected again.
		c.run(new TvSelectAll());
		assertEquals("l1,l2,n0,n1,n2", selected());
	}
}
