/*
 * Checks the standard status lists from TvTSSFactory and the random content and special texts from
 * TvVCLGenerator. The first test filters a status list, checks each status's attributes, installs
 * the list in a chain and reads the status icon colour from the rendered image. The second draws
 * random content many times and checks node counts and references. It then loads one result and
 * compares the generated texts with what was loaded and selected.
 */
package com.ibm.psw.tv.extra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.psw.tv.TvTestChain;
import com.ibm.psw.tv.cmd.TvCmdSequence;
import com.ibm.psw.tv.cmd.TvCmdUtil;
import com.ibm.psw.tv.cmd.TvDataGet;
import com.ibm.psw.tv.cmd.TvLayout;
import com.ibm.psw.tv.cmd.TvSelectAllNodes;
import com.ibm.psw.tv.cmd.TvSelectionGetIntoVC;
import com.ibm.psw.tv.data.TvConnection;
import com.ibm.psw.tv.data.TvLink;
import com.ibm.psw.tv.data.TvNode;
import com.ibm.psw.tv.data.TvStatus;
import com.ibm.psw.tv.data.TvStatusList;
import com.ibm.psw.tv.data.TvText;
import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.impl.TvTopoView;

import ilog.views.IlvRect;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.Iterator;

import org.junit.jupiter.api.Test;

/**
 * Standard statuses and generated test content.
 */
class TvExtraJobsTest
{
	/**
	 * A filtered standard status list carries each status's colours, icons, URLs, order and NLS
	 * keys, and nodes with those statuses show the colours in their status icon (south-east).
	 */
	@Test
	void standardStatusesRenderWithTheirColours()
	{
		// The filter keeps statuses numbered 2 and above, leaving two entries.
		TvStatusList sl = TvTSSFactory.makeStatusList(true, s -> s >= 2);
		assertEquals(2, sl.size());
		assertNull(sl.findStatus(1));
		TvStatus warn = sl.findStatus(2), crit = sl.findStatus(3);
		assertEquals(new Color(0xFFFF00), warn.getColor());
		assertEquals(new Color(0xDC0000), crit.getColor());
		assertEquals(Color.WHITE, crit.getContrastColor());
		// Sort strings count from "0" in the filtered order.
		assertEquals("0", warn.getSortString());
		assertEquals("1", crit.getSortString());
		assertEquals("com.ibm.psw.tv.tss.name.3", crit.getFullNLSKey());
		assertEquals("com.ibm.psw.tv.tss.abbrev.3", crit.getShortNLSKey());
		assertEquals("icons/status/critical.gif", crit.getPrimaryImageURL());
		assertEquals("icons/status/critical_small.gif", crit.getSecondaryImageURL());
		assertEquals(16, crit.getCachedPrimaryImage().getIconWidth());
		assertEquals(8, crit.getCachedSecondaryImage().getIconWidth());
		assertTrue(crit.showsColor());
		// In the list built with false, status 1 shows no colour.
		assertFalse(TvTSSFactory.makeStatusList(false, null).findStatus(1).showsColor());

		TvTestChain tc = new TvTestChain();
		// The chain's statuses are replaced by the filtered list, so the rendered icons use its
		// colours.
		tc.gs.getStatusList().clear();
		tc.gs.getStatusList().addContents(sl);
		TvViewerContent vc = new TvViewerContent();
		TvTestChain.node(vc, 2, 2);
		TvTestChain.node(vc, 3, 3);
		tc.load(vc);
		tc.run(new TvLayout(TvLayout.GRID));
		BufferedImage img = tc.render();
		TvTopoView view = (TvTopoView) tc.vm.getManagerView();
		for (int s = 2; s <= 3; s++)
		{
			IlvRect bb = view.getImplementation("n" + s, true).boundingBox(view.getTransformer());
			// A pixel 8 units in from the bottom-right corner of the node's box, inside the
			// south-east status icon.
			int x = (int) (bb.x + bb.width) - 8, y = (int) (bb.y + bb.height) - 8;
			assertEquals(sl.findStatus(s).getColor().getRGB(), img.getRGB(x, y), "status " + s);
		}
	}

	/**
	 * Random content stays within the node counts and every reference in it resolves; the special
	 * texts count what is loaded and, after a selection, what is selected of it.
	 */
	@Test
	void randomContentAndItsStatusTexts()
	{
		TvTestChain tc = new TvTestChain();
		int most = 0;
		// 100 draws with node bounds 2 and 5.
		for (int n = 0; n < 100; n++)
		{
			TvViewerContent vc = TvVCLGenerator.random(tc.gs.getStatusList(), tc.gs.getResTypeList(), 2, 5);
			assertTrue(vc.getNodeCount() >= 2 && vc.getNodeCount() <= 5, "nodes " + vc.getNodeCount());
			// The links plus connections always equal the node count.
			assertEquals(vc.getNodeCount(), vc.getLinkCount() + vc.getConnectionCount());
			assertResolves(vc);
			most = Math.max(most, vc.getNodeCount());
		}
		// Relies on 100 random draws reaching the upper bound of 5 at least once.
		assertEquals(5, most, "the maximum node count is reachable");
		assertEquals(4, TvVCLGenerator.random(tc.gs.getStatusList(), tc.gs.getResTypeList(), 4, 4).getNodeCount());

		TvViewerContent vc = TvVCLGenerator.random(tc.gs.getStatusList(), tc.gs.getResTypeList(), 3, 3, "x");
		TvText contents = TvVCLGenerator.generateContentText(vc);
		// 6 objects are 3 nodes plus links and connections, which add up to 3 by the count rule
		// above.
		assertEquals("6 Objects: 3 nodes, " + vc.getLinkCount() + " links, " + vc.getConnectionCount() + " conns",
				contents.getName());
		vc.add(contents);
		vc.add(TvVCLGenerator.generateUpdatedText());
		assertEquals(0, tc.load(vc).getRC());
		// The "x" prefix shows up in node names such as "xNode1".
		assertEquals("xNode1", tc.vic.getDM().getNodes().findRO("n.1").getName());
		tc.render();

		TvViewerContent loaded = TvCmdUtil.getVC(tc.run(new TvDataGet()));
		TvViewerContent selected = TvCmdUtil.getVC(tc.run(new TvCmdSequence()
				.add(new TvSelectAllNodes()).add(new TvSelectionGetIntoVC())));
		// All 3 nodes are selected out of 6 loaded objects, which gives the text "3 of 6".
		TvViewerContent updated = TvVCLGenerator.updateSpecialText(loaded, selected);
		assertEquals(2, updated.getTextCount());
		assertEquals("Selection: 3 of 6", updated.getTextList().findText("random.text.contents").getName());
		assertTrue(updated.getTextList().findText("random.text.updated").getName().startsWith("Updated: "));
	}

	private static void assertResolves(TvViewerContent vc)
	{
		// Every node's resource reference must resolve in the content's resource list.
		for (Iterator it = vc.getNodeList().iterator(); it.hasNext();)
		{
			assertNotNull(vc.getResList().findRes(((TvNode) it.next()).getResRefTag()));
		}
		// Links are only checked when the content has any; each needs its resource and both end
		// nodes.
		if (vc.hasLink())
		{
			for (Iterator it = vc.getLinkList().iterator(); it.hasNext();)
			{
				TvLink l = (TvLink) it.next();
				assertNotNull(vc.getResList().findRes(l.getResRefTag()));
				assertNotNull(vc.getNodeList().findNode(l.getFromNodeRefTag()));
				assertNotNull(vc.getNodeList().findNode(l.getToNodeRefTag()));
			}
		}
		if (vc.hasConnection())
		{
			for (Iterator it = vc.getConnectionList().iterator(); it.hasNext();)
			{
				// Connections need only their two end nodes to resolve.
				TvConnection c = (TvConnection) it.next();
				assertNotNull(vc.getNodeList().findNode(c.getFromNodeRefTag()));
				assertNotNull(vc.getNodeList().findNode(c.getToNodeRefTag()));
			}
		}
	}
}
