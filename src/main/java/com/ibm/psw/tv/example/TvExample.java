package com.ibm.psw.tv.example;

import com.ibm.psw.reuse.data.RuPoint;
import com.ibm.psw.tv.api.TvGlobalSupport;
import com.ibm.psw.tv.api.TvViewerInstanceContext;
import com.ibm.psw.tv.cmd.TvCmdSequence;
import com.ibm.psw.tv.cmd.TvDataReplaceContent;
import com.ibm.psw.tv.cmd.TvLayout;
import com.ibm.psw.tv.cmd.TvSeqSetVC;
import com.ibm.psw.tv.cmd.TvZoomFit;
import com.ibm.psw.tv.data.TvConnection;
import com.ibm.psw.tv.data.TvLink;
import com.ibm.psw.tv.data.TvNode;
import com.ibm.psw.tv.data.TvRes;
import com.ibm.psw.tv.data.TvResType;
import com.ibm.psw.tv.data.TvText;
import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.extra.TvTSSFactory;
import com.ibm.psw.tv.wcl.TvScopedTopologyViewerModel;
import com.ibm.psw.tv.wcl.TvScopedViewportSupport;
import com.ibm.psw.tv.wcl.TvTopologyViewerModel;
import com.ibm.psw.tv.wcl.TvViewportSupportAdapter;
import com.ibm.psw.tv.wcl.WTopologyViewer;
import com.ibm.psw.tv.wcl.WTopologyViewport;
import com.ibm.psw.wcl.core.AContext;
import com.ibm.psw.wcl.core.TriggerContext;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * The start of the library: does what a page does with a topology viewer. It builds the global
 * support, the instance context, the model, the viewport and the viewer, loads a small topology,
 * lays it out and writes the view and the overview as PNG files into the folder given as argument.
 */
public final class TvExample
{
	public static void main(String[] args) throws Exception
	{
		// The first argument names the output folder, or target/example if there is none. mkdirs
		// also creates missing parent folders.
		File dir = new File(args.length > 0 ? args[0] : "target/example");
		dir.mkdirs();

		// Global support: placeholder image, resource types and the standard statuses.
		TvGlobalSupport gs = new TvGlobalSupport(makePlaceholder());
		// The resources below refer to these types by tag ("rt.server", "rt.cable", "rt.route"),
		// so the types are registered before the content is built.
		gs.getResTypeList().addNode(new TvResType("rt.server", "server.gif", "server.small.gif"));
		gs.getResTypeList().addLink(new TvResType("rt.cable", "cable.gif", "cable.small.gif"));
		gs.getResTypeList().addConnection(new TvResType("rt.route", "route.gif", "route.small.gif"));
		gs.getStatusList().addContents(TvTSSFactory.makeStatusList(false, null));

		// Instance context, model, scoped wrappers, viewport and viewer.
		TvViewerInstanceContext vic = new TvViewerInstanceContext(gs, Locale.getDefault());
		TvTopologyViewerModel vm = new TvTopologyViewerModel(gs, vic);
		WTopologyViewport viewport = new WTopologyViewport(new TvScopedTopologyViewerModel(vm),
				new TvScopedViewportSupport(new TvViewportSupportAdapter()), new Dimension(800, 600));
		WTopologyViewer viewer = new WTopologyViewer(viewport);

		// A small topology: servers with statuses, cables between them, a route and a text.
		TvViewerContent vc = new TvViewerContent();
		// One status per server. The array length sets the node count, so there are five nodes,
		// "n0" to "n4".
		int[] statuses = { 1, 1, 2, 3, 0 };
		TvNode[] nodes = new TvNode[statuses.length];
		for (int i = 0; i < statuses.length; i++)
		{
			TvRes res = new TvRes("res.n" + i, "Server " + i, "rt.server", statuses[i], new java.util.Date());
			nodes[i] = new TvNode("n" + i, res);
			vc.add(res);
			vc.add(nodes[i]);
		}
		// Each pair is {from, to} as node indexes. Both must be below statuses.length.
		int[][] cables = { { 0, 1 }, { 0, 2 }, { 1, 3 }, { 2, 4 } };
		for (int i = 0; i < cables.length; i++)
		{
			// A cable takes the status of the node it ends at. For example, cable 3 (1 to 3) gets
			// statuses[3] = 0.
			TvRes res = new TvRes("res.l" + i, "Cable " + i, "rt.cable", statuses[cables[i][1]], new java.util.Date());
			vc.add(res);
			vc.add(new TvLink("l" + i, res, nodes[cables[i][0]], nodes[cables[i][1]]));
		}
		// The connection names its end nodes by tag, so "n3" and "n4" must match the tags given in
		// the node loop.
		vc.add(new TvConnection("c0", "rt.route", "n3", "n4", "Route"));
		TvText text = new TvText("t0", "Example topology");
		text.setPosition(new RuPoint(10, 10));
		vc.add(text);

		TvCmdSequence load = new TvCmdSequence();
		// The content is set in the sequence first, then replaces the model's content. The
		// hierarchical layout runs last, so it places the new objects.
		load.add(new TvSeqSetVC(vc)).add(new TvDataReplaceContent()).add(new TvLayout(TvLayout.HIER));
		long rc = viewport.executeCmd(load).getRC();

		// Render the view and the overview as a page request would.
		AContext ctx = new TriggerContext(null, new HashMap());
		// The model is updated before the zoom and the drawing, so the view and the overview show
		// the loaded content.
		vm.updateModel(ctx);
		viewport.executeCmd(new TvZoomFit());
		BufferedImage view = (BufferedImage) vm.getView(ctx);
		// The overview is asked for at 200x200, whatever the viewport size.
		BufferedImage overview = (BufferedImage) vm.getOverview(ctx, 200, 200);
		ImageIO.write(view, "png", new File(dir, "view.png"));
		ImageIO.write(overview, "png", new File(dir, "overview.png"));

		System.out.println("Loaded (rc " + rc + "): " + vc.getNodeCount() + " nodes, " + vc.getLinkCount()
				+ " links, " + vc.getConnectionCount() + " connection, " + vc.getTextCount() + " text, "
				+ vc.getResCount() + " resources; viewer " + viewer.getID());
		System.out.println("Rendered " + new File(dir, "view.png") + " " + view.getWidth() + "x" + view.getHeight()
				+ " and " + new File(dir, "overview.png") + " " + overview.getWidth() + "x" + overview.getHeight());
	}

	/** The missing-image placeholder: a small blank icon with a frame. */
	private static ImageIcon makePlaceholder()
	{
		// White 32x32 with a gray frame. drawRect(0, 0, 31, 31) covers pixels 0 to 31 inclusive,
		// so the frame lies on the image's outer edge.
		BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 32, 32);
		g.setColor(Color.GRAY);
		g.drawRect(0, 0, 31, 31);
		g.dispose();
		return new ImageIcon(img);
	}
}
