package com.ibm.psw.tv.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.psw.tv.TvTestChain;
import com.ibm.psw.tv.cmd.TvLayout;
import com.ibm.psw.tv.data.TvLink;
import com.ibm.psw.tv.data.TvNode;
import com.ibm.psw.tv.data.TvRes;
import com.ibm.psw.tv.data.TvResType;
import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.impl.TvTopoView;
import com.ibm.psw.tv.wcl.TvViewportSupportAdapter;

import ilog.views.IlvRect;
import ilog.views.util.IlvFrameworkProduct;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;

/**
 * Adornments drawn on nodes and links, the caller's own adornment layouts, dashed links, and the
 * graphics framework's version.
 */
class TvAdornmentJobsTest
{
	/**
	 * Full-alpha ARGB values, as getRGB returns them. BLUE is the placeholder icon; RED and YELLOW
	 * are the colours the assertions expect for the status icons of a status-3 node and a status-2
	 * link.
	 */
	static final int BLUE = 0xFF0000FF, RED = 0xFFDC0000, YELLOW = 0xFFFFFF00;

	/** A filled square of one colour. */
	static class Box extends ATvAdornment
	{
		final Color ivColor;
		Box(int rgb) { ivColor = new Color(rgb); }
		public short getWidth() { return 8; }
		public short getHeight() { return 8; }
		public void draw(Graphics2D g, ITvRenderInfo ri, int x, int y, int w, int h)
		{
			g.setColor(ivColor);
			g.fillRect(x, y, w, h);
		}
	}

	static ImageIcon icon(int rgb)
	{
		BufferedImage img = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		// Fills all 16 pixels of the 4x4 image: i % 4 is the column and i / 4 the row.
		for (int i = 0; i < 16; i++) img.setRGB(i % 4, i / 4, rgb);
		return new ImageIcon(img);
	}

	static IlvRect box(TvTopoView view, String tag, boolean isNode)
	{
		// The box is mapped through the view's transformer, so its coordinates index the pixels of
		// the rendered image.
		return view.getImplementation(tag, isNode).boundingBox(view.getTransformer());
	}

	/**
	 * Standard sets: the node icon fills the node, the status icon sits in its south-east corner,
	 * the link's status icon in the middle of the link; a dashed resource type leaves gaps in its
	 * links and a plain one does not.
	 */
	@Test
	void standardAdornmentsAndDashedLinks()
	{
		// No image file is found, so every icon falls back to the blue placeholder. That is why
		// the node icon area reads BLUE.
		TvTestChain tc = new TvTestChain(new TvGlobalSupport(icon(BLUE)), new TvViewportSupportAdapter());
		TvResType dashed = new TvResType("rt.dash", "d.gif", "d.small.gif");
		dashed.setDashDefinition(TvDashLineFactory.makeDashed());
		tc.gs.getResTypeList().addLink(dashed);
		TvViewerContent vc = new TvViewerContent();
		// n0 has status 3 and n1 and n2 have status 1. The plain link l0 below has status 2.
		TvNode a = TvTestChain.node(vc, 0, 3), b = TvTestChain.node(vc, 1, 1), c = TvTestChain.node(vc, 2, 1);
		TvTestChain.link(vc, 0, a, b, 2);
		TvRes res = new TvRes("rl1", "Link 1", "rt.dash", 1, new Date());
		vc.add(res);
		vc.add(new TvLink("l1", res, b, c));
		tc.load(vc);
		tc.run(new TvLayout(TvLayout.GRID));
		BufferedImage img = tc.render();
		TvTopoView view = (TvTopoView) tc.vm.getManagerView();

		IlvRect n = box(view, "n0", true);
		// Probes 8 pixels in from the corners: north-west and south-west show the node icon,
		// south-east the status icon.
		assertEquals(BLUE, img.getRGB((int) n.x + 8, (int) n.y + 8));
		assertEquals(RED, img.getRGB((int) (n.x + n.width) - 8, (int) (n.y + n.height) - 8));
		assertEquals(BLUE, img.getRGB((int) n.x + 8, (int) (n.y + n.height) - 8));
		IlvRect l0 = box(view, "l0", false);
		// Probes 4 pixels above the centre of the link's box.
		assertEquals(YELLOW, img.getRGB((int) (l0.x + l0.width / 2), (int) (l0.y + l0.height / 2) - 4));

		// l0 uses a plain type and must show no gaps; l1 uses the dashed type and must leave more
		// than 2 background pixels.
		assertEquals(0, gaps(img, box(view, "n0", true), box(view, "n1", true)));
		assertTrue(gaps(img, box(view, "n1", true), box(view, "n2", true)) > 2);
	}

	/** Background pixels on the first quarter of the straight line between two node boxes. */
	static int gaps(BufferedImage img, IlvRect from, IlvRect to)
	{
		// Starts one pixel right of the first box and covers a quarter of the distance to the
		// second. For example, a right edge at 100 and to.x = 181 give x0 = 101 and x1 = 121.
		int y = (int) (from.y + from.height / 2), x0 = (int) (from.x + from.width) + 1, x1 = x0 + (int) (to.x - x0) / 4;
		// The line is only straight and horizontal if both node centres share a row.
		assertEquals(y, (int) (to.y + to.height / 2));
		int n = 0;
		// Only pure white counts as background.
		for (int x = x0; x < x1; x++) if (img.getRGB(x, y) == 0xFFFFFFFF) n++;
		return n;
	}

	/**
	 * A caller's own adornments: a regional set puts a box in the north-west corner inside the node
	 * and one outside its east side; a flow set starts outside the north-east corner and runs right.
	 */
	@Test
	void ownAdornmentsInRegionalAndFlowLayouts()
	{
		final List sets = new ArrayList();
		TvAdornmentSet regional = new TvAdornmentSet(TvAdornmentLayoutFactory.getRegionalLayout());
		regional.addAdornment(new Box(0xFF00FF00), ITvAdornmentRegionalLayout.NW);
		sets.add(regional);
		ITvAdornmentRegionalLayout outside = TvAdornmentLayoutFactory.getRegionalLayout();
		// This second set puts its adornments outside the node rather than inside.
		outside.setLayoutOnOutside(true);
		TvAdornmentSet out = new TvAdornmentSet(outside);
		out.addAdornment(new Box(0xFFFF00FF), ITvAdornmentRegionalLayout.EAST);
		sets.add(out);
		TvAdornmentSet flow = new TvAdornmentSet(TvAdornmentLayoutFactory.getFlowLayout(ITvAdornmentFlowLayout.NE,
				ITvAdornmentFlowLayout.DIRECTION_RIGHT, (byte) 0, (byte) 0, (byte) 2));
		flow.addAdornment(new Box(0xFF00FFFF), null);
		flow.addAdornment(new Box(0xFF800000), null);
		sets.add(flow);
		TvGlobalSupport gs = new TvGlobalSupport(TvTestChain.placeholder())
		{
			// Every node gets these three sets instead of the standard ones.
			public List getRenderingAdornmentSetsForNodes() { return sets; }
		};
		TvTestChain tc = new TvTestChain(gs, new TvViewportSupportAdapter());
		TvViewerContent vc = new TvViewerContent();
		TvTestChain.node(vc, 0, 3);
		tc.load(vc);
		tc.run(new TvLayout(TvLayout.GRID));
		BufferedImage img = tc.render();
		IlvRect n = box((TvTopoView) tc.vm.getManagerView(), "n0", true);
		// r is the node's right edge and m its vertical middle.
		int x = (int) n.x, y = (int) n.y, r = (int) (n.x + n.width), m = (int) (n.y + n.height / 2);
		assertEquals(0xFF00FF00, img.getRGB(x + 4, y + 4));
		assertEquals(0xFFFF00FF, img.getRGB(r + 4, m));
		// y - 4 lies above the top edge, which is where the flow set's first box is expected.
		assertEquals(0xFF00FFFF, img.getRGB(r + 4, y - 4));
		// The second box is expected 10 pixels further right: the first box's 8-pixel width plus
		// 2.
		assertEquals(0xFF800000, img.getRGB(r + 14, y - 4));
	}

	/** The deployment reports the graphics framework's version, with build and date when detailed. */
	@Test
	void vendorVersion()
	{
		// The plain version is the four numbers joined by dots. The detailed one appends the build
		// number and release date.
		String v = IlvFrameworkProduct.GetVersion() + "." + IlvFrameworkProduct.GetMinorVersion() + "."
				+ IlvFrameworkProduct.GetSubMinorVersion() + "." + IlvFrameworkProduct.GetPatchLevel();
		assertEquals(v, TvDeployment.getVendorVersion(false));
		assertEquals(v + " [Build: " + IlvFrameworkProduct.GetBuildNumber() + ", Date: "
				+ IlvFrameworkProduct.GetReleaseDate() + "]", TvDeployment.getVendorVersion(true));
	}
}
