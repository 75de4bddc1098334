/*
 * Checks the zoom, center, layer and refresh commands through the viewport and by reading back
 * rendered images. load() builds the shared chain in field c and keeps n1. Each test calls it
 * first, then loads the content, renders, runs commands and checks the view rectangle, the focal
 * point or pixels. The pixel, red, inked and green helpers turn world points and colours into
 * image checks, and they assume a 400×300 rendering.
 */
package com.ibm.psw.tv.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.psw.reuse.data.RuDataFactory;
import com.ibm.psw.reuse.data.RuPoint;
import com.ibm.psw.tv.TvTestChain;
import com.ibm.psw.tv.api.TvGlobalSupport;
import com.ibm.psw.tv.data.TvImage;
import com.ibm.psw.tv.data.TvNode;
import com.ibm.psw.tv.data.TvText;
import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.wcl.TvViewportSupportAdapter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Iterator;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;

/**
 * Zoom, center, layer and refresh commands run through the viewport on a small topology whose
 * images are red squares: node n0 at (100,100), n1 at (300,200), both 32x32, joined by a link.
 */
class TvZoomCenterLayerTest
{
	/**
	 * Assigned by load(); every test must call load() before using it.
	 */
	private TvTestChain c;
	private TvNode n1;

	/** The chain with a red missing image, no layout on open, and the two nodes loaded. */
	private TvViewerContent load()
	{
		// A 16×16 solid red image, given to TvGlobalSupport as the missing image the class comment
		// describes.
		BufferedImage red = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = red.createGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 16, 16);
		g.dispose();
		c = new TvTestChain(new TvGlobalSupport(new ImageIcon(red)), new TvViewportSupportAdapter());
		c.vic.getVIP().setBoolean((byte) 2, false);
		TvViewerContent vc = new TvViewerContent();
		TvNode n0 = TvTestChain.node(vc, 0, 3);
		n0.setPosition(new RuPoint(100, 100));
		n1 = TvTestChain.node(vc, 1, 3);
		n1.setPosition(new RuPoint(300, 200));
		TvTestChain.link(vc, 2, n0, n1, 1);
		return vc;
	}

	private TvViewerContent only(TvNode node)
	{
		TvViewerContent vc = new TvViewerContent();
		vc.add(node);
		return vc;
	}

	/**
	 * Puts one field into new command data and executes the command directly through the
	 * viewport's executeCmd, unlike c.run.
	 */
	private TvCmdData run(ATvCmd cmd, String field, Object value)
	{
		TvCmdData d = new TvCmdData();
		d.putData(field, value);
		return c.viewport.executeCmd(cmd, d);
	}

	/** The pixel of the last view where the world point (x, y) is drawn. */
	private Point pixel(double x, double y)
	{
		Rectangle r = c.vm.getViewRectangle();
		// Assumes a 400×300 rendering. Example: view (0,0,800,600) maps world (306,206) to pixel
		// (153,103).
		return new Point((int) ((x - r.x) * 400 / r.width), (int) ((y - r.y) * 300 / r.height));
	}

	private static boolean red(BufferedImage img, Point p)
	{
		int rgb = rgb(img, p);
		// Counts as red when the red channel is above 200 and green is below 80; blue is ignored.
		return (rgb >> 16 & 0xff) > 200 && (rgb >> 8 & 0xff) < 80;
	}

	private static int inked(BufferedImage img)
	{
		int n = 0;
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				if ((img.getRGB(x, y) & 0xffffff) != 0xffffff)
					n++;
		return n;
	}

	@Test
	void zoomSetsTheLevelAndTheNextViewCoversTheRectangle()
	{
		TvViewerContent vc = load();
		c.load(vc);
		c.render();

		c.run(new TvZoomFit());
		BufferedImage img = c.render();
		assertEquals(c.vm.getWorldRectangle(), c.vm.getViewRectangle());
		// The box from n0's corner (100,100) to n1's far corner (332,232) covers both nodes.
		assertTrue(c.vm.getViewRectangle().contains(100, 100, 232, 132));
		assertTrue(red(img, pixel(306, 206)));

		TvCmdData d = c.run(new TvZoomTo(2));
		assertEquals(0L, d.getRC());
		assertEquals(2d, d.getZoomLevel());
		Point focal = c.vm.getFocalPoint();
		img = c.render();
		// At level 2 a 400×300 rendering shows 200×150 world units centred on the focal point.
		assertEquals(new Rectangle(focal.x - 100, focal.y - 75, 200, 150), c.vm.getViewRectangle());
		assertTrue(red(img, pixel(306, 206)));
		assertEquals(2d, c.run(new TvZoomGetCurrentLevel()).getZoomLevel(), 1e-9);

		// A negative level takes the command data's level.
		TvCmdData half = new TvCmdData().setZoomLevel(0.5);
		// A level of -1 makes the command take 0.5 from the data, so the view becomes 800×600.
		c.viewport.executeCmd(new TvZoomTo(-1), half);
		assertEquals(0L, half.getRC());
		c.render();
		assertEquals(new Rectangle(focal.x - 400, focal.y - 300, 800, 600), c.vm.getViewRectangle());
		assertEquals(0.5d, c.run(new TvZoomGetCurrentLevel()).getZoomLevel(), 1e-9);

		// Level 0 is no zoom the model takes: error, level kept.
		d = c.run(new TvZoomTo(0));
		assertEquals(-100L, d.getRC());
		assertEquals(0.5d, c.vm.getTopologyZoomLevel(), 1e-9);

		// Beyond the model's maximum level the level read back is that maximum.
		c.vm.setTopologyMaxZoomLevel(4);
		c.run(new TvZoomTo(8));
		assertEquals(4d, c.run(new TvZoomGetCurrentLevel()).getZoomLevel(), 1e-9);
		c.vm.setTopologyMaxZoomLevel(100);

		// Zoom to n1 (32x32 at 300,200): it fills the height of the view, not its width.
		d = run(new TvZoomToVC(), "cd.vc", only(n1));
		// 300/32 = 9.375: n1's 32-unit height fills the 300-pixel height, which is the smaller fit
		// because 400/32 would be larger.
		assertEquals(300d / 32, d.getZoomLevel(), 1e-6);
		assertEquals(d.getZoomLevel(), c.vm.getTopologyZoomLevel(), 1e-9);
		img = c.render();
		assertEquals(new Point(316, 216), c.vm.getFocalPoint());
		// At 9.375 the node spans 300 pixels centred on x 200 (x 50..350). So the top and bottom
		// rows at x 120 are red, and x 5 is not.
		assertTrue(red(img, new Point(120, 3)) && red(img, new Point(120, 297)));
		assertFalse(red(img, new Point(5, 150)));
	}

	@Test
	void centerMovesTheFocalPointAndTheNextViewIsCentredOnIt()
	{
		TvViewerContent vc = load();
		c.load(vc);
		c.render();

		c.run(new TvCenterOnPoint(new Point(316, 216)));
		assertEquals(new Point(316, 216), c.vm.getFocalPoint());
		BufferedImage img = c.render();
		// (190,140) is near the centre of the 400×300 image, where the node under the focal point
		// is drawn.
		assertTrue(red(img, new Point(190, 140)));
		assertEquals(new Point(316, 216), c.run(new TvCenterGetCurrent()).getData("cd.coordinate"));

		// (116,116) is n0's centre.
		run(new TvCenterOnPoint(), "cd.coordinate", new Point(116, 116));
		assertEquals(new Point(116, 116), c.vm.getFocalPoint());
		assertTrue(red(c.render(), new Point(190, 140)));

		run(new TvCenterOnVC(), "cd.vc", only(n1));
		assertEquals(new Point(316, 216), c.vm.getFocalPoint());
		assertTrue(red(c.render(), new Point(190, 140)));

		// No point given and none in the data: warning, nothing moves.
		TvCmdData d = c.run(new TvCenterOnPoint());
		// With no point in the constructor or the data, the return code is -1.
		assertEquals(-1L, d.getRC());
		assertEquals(new Point(316, 216), c.vm.getFocalPoint());
	}

	@Test
	void aLayerSwitchedOffIsNotDrawnAndItsObjectsCannotBeClicked()
	{
		TvViewerContent vc = load();
		c.vic.getVIP().getEnum((byte) 10).setValue((short) 1);
		c.vic.getVIP().setString((byte) 30, "bg.gif");
		TvText free = new TvText("t0", "Free");
		free.setPosition(new RuPoint(40, 250));
		vc.add(free);
		TvText fixed = new TvText("t1", "Fixed");
		fixed.setPosition(RuDataFactory.makePoint("at=ne"));
		vc.add(fixed);
		vc.add(new TvImage("i0", "img.gif", RuDataFactory.makePoint("at=s")));
		c.load(vc);

		// Every layer is shown from the start, so the first toggle hides it.
		for (Iterator it = TvLayer.getDefined(); it.hasNext();)
		{
			TvLayer.Layer layer = (TvLayer.Layer) it.next();
			TvCmdData d = c.run(new TvLayer(layer, ATvOnOffToggleCmd.OP_TOGGLE));
			// The result data reports each layer's previous and new state under keys ending in the
			// layer's index.
			assertEquals(Boolean.TRUE, d.getData("attr.old." + layer.getIndex()), layer.getTag());
			assertEquals(Boolean.FALSE, d.getData("attr.new." + layer.getIndex()), layer.getTag());
		}
		// With every layer off, no pixel other than white is drawn.
		assertEquals(0, inked(c.render()));

		for (Iterator it = TvLayer.getDefined(); it.hasNext();)
		{
			TvLayer.Layer layer = (TvLayer.Layer) it.next();
			TvCmdData d = c.run(new TvLayer(layer, ATvOnOffToggleCmd.OP_ON));
			assertEquals(Boolean.FALSE, d.getData("attr.old." + layer.getIndex()), layer.getTag());
			assertEquals(Boolean.TRUE, d.getData("attr.new." + layer.getIndex()), layer.getTag());
			// Each layer on its own draws something.
			assertNotEquals(0, inked(c.render()), layer.getTag());
			d = c.run(new TvLayer(layer, ATvOnOffToggleCmd.OP_OFF));
			assertEquals(Boolean.FALSE, d.getData("attr.new." + layer.getIndex()), layer.getTag());
			assertEquals(0, inked(c.render()), layer.getTag());
		}

		// A click on n1 selects it only while the node layer is shown.
		c.vm.select(c.ctx, 316, 216);
		assertEquals(0, c.vm.getCurrentlySelected().getNodeCount());
		c.run(new TvLayer(TvLayer.NODE, ATvOnOffToggleCmd.OP_ON));
		c.render();
		c.vm.select(c.ctx, 316, 216);
		assertEquals(1, c.vm.getCurrentlySelected().getNodeCount());
	}

	@Test
	void refreshShowsChangedProperties()
	{
		TvViewerContent vc = load();
		c.load(vc);
		// Hides n1; the pixel check below shows it is still drawn.
		run(new TvHide(), "cd.vc", only(n1));
		BufferedImage img = c.render();
		int ink = inked(img);
		assertNotEquals(0xffffff, rgb(img, pixel(306, 206)));

		// Instance properties: the node label font, then the link label colour (without status
		// colouring); global properties: hidden objects fully transparent.
		c.vic.getVIP().setFont((byte) 26, new Font("Dialog", Font.BOLD, 24));
		// A changed property does not show up until TvRefresh runs.
		assertEquals(ink, inked(c.render()));
		c.run(new TvRefresh());
		// The bold 24-point label font must add more than 500 pixels of ink.
		assertTrue(inked(c.render()) > ink + 500);

		c.vic.getVIP().setBoolean((byte) 4, false);
		c.vic.getVIP().setColor((byte) 4, Color.GREEN);
		// Per the comment above, global number 0 set to 0 makes hidden objects fully transparent
		// after the refresh.
		c.gs.getGlobalProperties().setNumber((byte) 0, 0);
		img = c.render();
		assertEquals(0, green(img));
		assertNotEquals(0xffffff, rgb(img, pixel(306, 206)));
		c.run(new TvRefresh());
		img = c.render();
		assertNotEquals(0, green(img));
		assertEquals(0xffffff, rgb(img, pixel(306, 206)));
	}

	private static int rgb(BufferedImage img, Point p)
	{
		return img.getRGB(p.x, p.y) & 0xffffff;
	}

	private static int green(BufferedImage img)
	{
		int n = 0;
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
			{
				int rgb = img.getRGB(x, y);
				// Counts as green when the green channel is above 150 and both red and blue are
				// below 100.
				if ((rgb >> 8 & 0xff) > 150 && (rgb >> 16 & 0xff) < 100 && (rgb & 0xff) < 100)
					n++;
			}
		return n;
	}
}
