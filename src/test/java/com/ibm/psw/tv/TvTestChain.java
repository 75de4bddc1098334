package com.ibm.psw.tv;

import com.ibm.psw.tv.api.TvGlobalSupport;
import com.ibm.psw.tv.api.TvViewerInstanceContext;
import com.ibm.psw.tv.cmd.ATvCmd;
import com.ibm.psw.tv.cmd.TvCmdData;
import com.ibm.psw.tv.cmd.TvCmdSequence;
import com.ibm.psw.tv.cmd.TvDataReplaceContent;
import com.ibm.psw.tv.cmd.TvSeqSetVC;
import com.ibm.psw.tv.data.TvLink;
import com.ibm.psw.tv.data.TvNode;
import com.ibm.psw.tv.data.TvRes;
import com.ibm.psw.tv.data.TvResType;
import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.extra.TvTSSFactory;
import com.ibm.psw.tv.wcl.ITvViewportSupport;
import com.ibm.psw.tv.wcl.TvScopedTopologyViewerModel;
import com.ibm.psw.tv.wcl.TvScopedViewportSupport;
import com.ibm.psw.tv.wcl.TvTopologyViewerModel;
import com.ibm.psw.tv.wcl.TvViewportSupportAdapter;
import com.ibm.psw.tv.wcl.WTopologyViewport;
import com.ibm.psw.wcl.core.TriggerContext;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Test helper: builds the chain a page builds (global support, instance context, model, scoped
 * wrappers, viewport) and small topologies, and renders the view as a page request does.
 */
public class TvTestChain
{
	public final TvGlobalSupport gs;
	public final TvViewerInstanceContext vic;
	public final TvTopologyViewerModel vm;
	public final WTopologyViewport viewport;
	/**
	 * Shared with the trigger context below, so every render in a test runs against the same
	 * session.
	 */
	public final Map session = new HashMap();
	public final TriggerContext ctx = new TriggerContext(null, session);

	public TvTestChain()
	{
		// Uses the white placeholder and the plain support adapter.
		this(new TvGlobalSupport(placeholder()), new TvViewportSupportAdapter());
	}

	/** Fills the global support with the test resource types and the standard statuses. */
	public TvTestChain(TvGlobalSupport gs, ITvViewportSupport support)
	{
		this.gs = gs;
		// node(), link() and the tests refer to these type tags. A caller's own global support
		// gets them added as well.
		gs.getResTypeList().addNode(new TvResType("rt.node", "node.gif", "node.small.gif"));
		gs.getResTypeList().addLink(new TvResType("rt.link", "link.gif", "link.small.gif"));
		gs.getResTypeList().addConnection(new TvResType("rt.conn", "conn.gif", "conn.small.gif"));
		gs.getStatusList().addContents(TvTSSFactory.makeStatusList(false, null));
		// The locale is fixed to English, so text assertions do not depend on the machine's
		// default locale.
		vic = new TvViewerInstanceContext(gs, Locale.ENGLISH);
		vm = new TvTopologyViewerModel(gs, vic);
		viewport = new WTopologyViewport(new TvScopedTopologyViewerModel(vm),
				new TvScopedViewportSupport(support), new Dimension(400, 300));
	}

	/** The missing-image placeholder: a 16x16 white square. */
	public static ImageIcon placeholder()
	{
		BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 16, 16);
		g.dispose();
		return new ImageIcon(img);
	}

	public TvCmdData run(ATvCmd cmd)
	{
		return viewport.executeCmd(cmd);
	}

	/** Replaces the model's content through the viewport's commands. */
	public TvCmdData load(TvViewerContent vc)
	{
		// Nothing is laid out here. Tests that need positions run a TvLayout afterwards.
		return run(new TvCmdSequence().add(new TvSeqSetVC(vc)).add(new TvDataReplaceContent()));
	}

	/** Renders the view as a page request does. */
	public BufferedImage render()
	{
		vm.updateModel(ctx);
		return (BufferedImage) vm.getView(ctx);
	}

	/** Adds a node with its resource (tag "n"+i, resource "r"+i, name "Node "+i) to the content. */
	public static TvNode node(TvViewerContent vc, int i, int status)
	{
		TvRes res = new TvRes("r" + i, "Node " + i, "rt.node", status, new Date());
		TvNode node = new TvNode("n" + i, res);
		vc.add(res);
		vc.add(node);
		return node;
	}

	/** Adds a link with its resource (tag "l"+i, resource "rl"+i) between two nodes. */
	public static TvLink link(TvViewerContent vc, int i, TvNode from, TvNode to, int status)
	{
		TvRes res = new TvRes("rl" + i, "Link " + i, "rt.link", status, new Date());
		TvLink link = new TvLink("l" + i, res, from, to);
		vc.add(res);
		vc.add(link);
		return link;
	}

	/** A chain of n nodes joined by n-1 links. */
	public static TvViewerContent chain(int n)
	{
		TvViewerContent vc = new TvViewerContent();
		TvNode prev = null;
		for (int i = 0; i < n; i++)
		{
			// Statuses cycle 1, 2, 3. For n = 4 they are 1, 2, 3, 1, and every link is 1. A link
			// takes the index of its end node, so the links are "l1" to "l(n-1)" and there is no
			// "l0". An n of 0 or less gives empty content.
			TvNode node = node(vc, i, 1 + i % 3);
			if (prev != null)
			{
				link(vc, i, prev, node, 1);
			}
			prev = node;
		}
		return vc;
	}
}
