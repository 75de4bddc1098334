/*
 * Loads the shared content() topology into a test chain, runs page-style jobs on it, renders the
 * 400x300 view into a BufferedImage and checks the result by pixel colour. chain() gives each
 * image source its own fixed colour, so any pixel can be traced to what drew it. Most checks count
 * matching pixels over an area against a threshold rather than testing single pixels. Jobs go
 * through seq or c.run, and their results are read back through the returned command data. get and
 * ros read back the model's content and rendering objects the same way.
 */
package com.ibm.psw.tv.cmd;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.psw.reuse.data.RuDataFactory;
import com.ibm.psw.reuse.data.RuPoint;
import com.ibm.psw.tv.TvTestChain;
import com.ibm.psw.tv.api.TvGlobalSupport;
import com.ibm.psw.tv.data.*;
import com.ibm.psw.tv.data.rendering.ITvRenderingObject;
import com.ibm.psw.tv.data.rendering.TvRenderingObjectList;
import com.ibm.psw.tv.wcl.TvTopologyViewerModel;
import com.ibm.psw.tv.wcl.TvViewportSupportAdapter;
import com.ibm.psw.uil.ras.IUilServiceability;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.IntPredicate;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;

/**
 * Jobs that load, change, read and render the content, as a page runs them (commands through the
 * viewport, then vm.updateModel + vm.getView). content(): node a (critical) at 40,40, b (warning,
 * type without images) at 280,40, c (normal) at 40,200, link l1 a->b with an arrow at b,
 * connection c1 a-c, free text at 200,250, text at the SE corner, image at 200,150; the view
 * shows world 0,0-400,300.
 */
class TvContentJobsTest
{
	/**
	 * Each colour is distinct so a pixel can be attributed to one source: the three image colours
	 * come from square() icons, CRIT and WARN are asserted for critical and warning objects,
	 * UNKNOWN for status 0, and TEXT for the text objects.
	 */
	static final Color NODE_IMG = new Color(0, 0, 200), LOGO = new Color(255, 128, 0), MISSING = new Color(200, 0, 200),
			CONN = new Color(0, 170, 0), CRIT = new Color(0xDC0000), WARN = new Color(0xFFFF00),
			UNKNOWN = new Color(0xC0C0C0), BLACK = Color.BLACK, WHITE = Color.WHITE, TEXT = Color.BLUE;

	/**
	 * The image is TYPE_INT_RGB, with no alpha, so where the icon is drawn opaque its pixels read
	 * back exactly as c; for example square(NODE_IMG, 32) gives node a the 0x0000C8 pixel checked
	 * at 44,44.
	 */
	static ImageIcon square(Color c, int s)
	{
		BufferedImage img = new BufferedImage(s, s, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(c);
		g.fillRect(0, 0, s, s);
		// Releases the graphics context before the image is wrapped in the icon.
		g.dispose();
		return new ImageIcon(img);
	}

	/** The chain; node.* and logo.gif have images, every other name gets the MISSING placeholder. */
	static TvTestChain chain()
	{
		// The constructor's icon is the fallback for names not mapped here; getExternalImage sorts
		// names by prefix, so node b's type, whose images are named nosuch.gif, falls through to
		// super and is drawn in MISSING.
		TvGlobalSupport gs = new TvGlobalSupport(square(MISSING, 16))
		{
			public ImageIcon getExternalImage(String name)
			{
				return name.startsWith("node.") ? square(NODE_IMG, 32) : name.startsWith("conn.") ? square(CONN, 16)
						: "logo.gif".equals(name) ? square(LOGO, 20) : super.getExternalImage(name);
			}
		};
		TvTestChain c = new TvTestChain(gs, new TvViewportSupportAdapter());
		// Registers the type whose image names match no branch above, which gives node b the
		// placeholder icon.
		gs.getResTypeList().addNode(new TvResType("rt.noimg", "nosuch.gif", "nosuch.small.gif"));
		// Connections of rt.conn draw their line in CONN, which assertNodeAAndLinks looks for
		// between node a and node c.
		gs.getResTypeList().findResType("rt.conn").setConnectionLineOverrideColor(CONN);
		// VIP boolean 2 is switched off before any load, so content() coordinates become the pixel
		// positions the tests check.
		c.vic.getVIP().setBoolean((byte) 2, false); // no layout on open: nodes stay where the content puts them
		return c;
	}

	/**
	 * Adds the backing resource, tagged "r" plus the node tag, together with the node, so "a"
	 * gives resource "ra", which later tests look up by that tag.
	 */
	static TvNode node(TvViewerContent vc, String tag, String type, int status, int x, int y)
	{
		TvRes res = new TvRes("r" + tag, "Node " + tag, type, status, new Date());
		TvNode node = new TvNode(tag, res);
		node.setPosition(new RuPoint(x, y));
		vc.add(res);
		vc.add(node);
		return node;
	}

	static TvViewerContent content()
	{
		TvViewerContent vc = new TvViewerContent();
		// Statuses 3, 2 and 1 make a, b and c critical, warning and normal, which decides the
		// label and status-icon colours asserted later.
		TvNode a = node(vc, "a", "rt.node", 3, 40, 40);
		TvNode b = node(vc, "b", "rt.noimg", 2, 280, 40);
		node(vc, "c", "rt.node", 1, 40, 200);
		// Creates the link later found as l1, with status 2 (warning); arrow-head value 1 puts the
		// arrow at b, which assertNodeAAndLinks detects as extra dark pixels next to b.
		TvTestChain.link(vc, 1, a, b, 2).getArrowHeadsAt().setValue((short) 1);
		vc.add(new TvConnection("c1", "rt.conn", "a", "c", "Route"));
		TvText t = new TvText("t1", "Free");
		t.setPosition(new RuPoint(200, 250));
		vc.add(t);
		TvText corner = new TvText("t2", "Corner");
		// The position is a logical spec rather than coordinates, so the text follows the view's
		// south-east corner; the render test looks for it in 320..400 x 270..300.
		corner.setPosition(RuDataFactory.makePoint("at=se;"));
		vc.add(corner);
		vc.add(new TvImage("i1", "logo.gif", new RuPoint(200, 150)));
		return vc;
	}

	/** Pixels of colour c in [x0,x1) x [y0,y1). */
	static int count(BufferedImage img, Color c, int x0, int y0, int x1, int y1)
	{
		// The alpha byte is masked off c, matching the 24-bit value the IntPredicate overload
		// passes in.
		return count(img, p -> p == (c.getRGB() & 0xFFFFFF), x0, y0, x1, y1);
	}

	/** Grey to black pixels (lines, arrows). */
	static int dark(BufferedImage img, int x0, int y0, int x1, int y1)
	{
		// A pixel is grey when R, G and B are equal, which holds exactly when the 24-bit value is
		// a multiple of 0x10101 (0x404040 = 0x40 x 0x10101); blue at most 0x80 keeps the darker
		// half, so white and light greys are not counted.
		return count(img, p -> p % 0x10101 == 0 && (p & 0xFF) <= 0x80, x0, y0, x1, y1);
	}

	/**
	 * The right and bottom bounds are clipped to the image, so callers may pass rectangles past
	 * the edge, but x0 and y0 are not clipped and must not be negative.
	 */
	static int count(BufferedImage img, IntPredicate rgb, int x0, int y0, int x1, int y1)
	{
		int n = 0;
		for (int x = x0; x < Math.min(img.getWidth(), x1); x++)
			for (int y = y0; y < Math.min(img.getHeight(), y1); y++)
				if (rgb.test(img.getRGB(x, y) & 0xFFFFFF))
					n++;
		return n;
	}

	/**
	 * Unlike count, no bound is clipped: both images must cover [x0,x1) x [y0,y1). The comparison
	 * includes the alpha bits and stops at the first differing pixel.
	 */
	static boolean same(BufferedImage a, BufferedImage b, int x0, int y0, int x1, int y1)
	{
		for (int x = x0; x < x1; x++)
			for (int y = y0; y < y1; y++)
				if (a.getRGB(x, y) != b.getRGB(x, y))
					return false;
		return true;
	}

	/**
	 * Puts the commands into one TvCmdSequence, so they run in order as one job and later commands
	 * work on data that earlier ones left; for example TvSeqSetVC supplies the content that
	 * TvDataAddTo then adds.
	 */
	static TvCmdData seq(TvTestChain c, ATvCmd... cmds)
	{
		TvCmdSequence s = new TvCmdSequence();
		for (ATvCmd cmd : cmds)
			s.add(cmd);
		return c.run(s);
	}

	static TvViewerContent get(TvTestChain c)
	{
		// Reads the model's current content back under the command-data key "cd.vc".
		return (TvViewerContent) c.run(new TvDataGet()).getData("cd.vc");
	}

	/** Checks that node a (critical, icon, red name label), connection c1 and (withL1) link l1 are drawn. */
	static void assertNodeAAndLinks(BufferedImage v, boolean withL1)
	{
		// Pixel 44,44 is 4 px inside node a's 40,40 position and so inside its 32 px NODE_IMG
		// icon.
		assertEquals(NODE_IMG.getRGB(), v.getRGB(44, 44), "node a: resource type icon");
		assertTrue(count(v, CRIT, 56, 56, 72, 72) > 50, "node a: status icon in its status colour");
		assertTrue(count(v, CRIT, 0, 0, 400, 38) > 300, "node a: name label");
		assertTrue(count(v, CONN, 50, 100, 62, 180) > 60, "connection c1: line in its type's colour");
		// When withL1 is false both sides must be false: no black at the line point and no surplus
		// of dark pixels at b.
		assertEquals(withL1, BLACK.getRGB() == v.getRGB(120, 56), "link l1: line");
		// The arrow is judged by comparing same-size areas beside b and beside a, needing at least
		// 9 more dark pixels at b, so the line itself, which passes through both areas, does not
		// count.
		assertEquals(withL1, dark(v, 264, 48, 280, 65) > dark(v, 73, 48, 89, 65) + 8, "link l1: arrow at b");
	}

	@Test
	void replaceContentDrawsEveryObject()
	{
		TvTestChain c = chain();
		TvViewerContent full = content(), vc = new TvViewerContent();
		// Only the object lists are copied and the resources are left out, so
		// addReferencedResources must pull in the resources the nodes and links refer to; it is
		// asserted to return true.
		vc.add(full.getNodeList());
		vc.add(full.getLinkList());
		vc.add(full.getConnectionList());
		vc.add(full.getTextList());
		vc.add(full.getImageList());
		assertTrue(vc.addReferencedResources(full.getResList()), "resources of the nodes and links");
		// Return code 0 means the load succeeded.
		assertEquals(0, c.load(vc).getRC());
		BufferedImage v = c.render();
		assertNodeAAndLinks(v, true);
		// Node b's type has no mapped image, so its icon pixel shows the MISSING fallback rather
		// than NODE_IMG.
		assertEquals(MISSING.getRGB(), v.getRGB(284, 44), "node b: missing-image placeholder");
		assertTrue(count(v, WARN, 296, 56, 312, 72) > 50, "node b: status icon");
		assertTrue(count(v, WARN, 160, 48, 192, 64) > 50, "link l1: status icon");
		assertTrue(count(v, WARN, 260, 75, 330, 100) > 300, "node b: name label");
		assertEquals(NODE_IMG.getRGB(), v.getRGB(44, 204), "node c");
		assertTrue(count(v, BLACK, 20, 230, 100, 260) > 30, "node c: name label");
		assertTrue(count(v, TEXT, 200, 240, 240, 265) > 20, "free text at its position");
		assertTrue(count(v, TEXT, 320, 270, 400, 300) > 30, "logical text at the view's south-east corner");
		// Texts are the only blue source and both lie right of x 190, so any TEXT pixel to the
		// left means a text was drawn in the wrong place.
		assertEquals(0, count(v, TEXT, 0, 0, 190, 300), "no text elsewhere");
		// The logo is blended with the white background, so red stays 255 while green rises above
		// LOGO's 128 and blue above 0; the bounds accept that blend instead of the exact colour.
		Color img = new Color(v.getRGB(205, 155)); // LOGO, half transparent
		assertTrue(img.getRed() == 255 && img.getGreen() > 150 && img.getBlue() < 160, "image at its position");
		// Just outside the logo's top-left corner at 200,150 the background is still white.
		assertEquals(WHITE.getRGB(), v.getRGB(195, 145));
	}

	static TvRenderingObjectList ros(TvTestChain c, TvViewerContent vc)
	{
		// Sets the given content as command data, then asks for its rendering objects, which come
		// back under CDO_RO_LIST.
		return (TvRenderingObjectList) seq(c, new TvSeqSetVC(vc), new TvDataGetRO()).getData(TvDataGetRO.CDO_RO_LIST);
	}

	@Test
	void addToKeepsOldObjects()
	{
		TvTestChain c = chain();
		c.load(content());
		BufferedImage before = c.render();
		// Taken before the add, so afterwards the rendering objects can be compared by identity.
		TvRenderingObjectList old = ros(c, content());
		TvViewerContent add = new TvViewerContent();
		TvNode d = node(add, "d", "rt.node", 0, 280, 200);
		// The link's from end is a new TvNode object with tag b, not the loaded node; the drawn
		// line from b to d shows that it is matched by tag.
		TvTestChain.link(add, 2, new TvNode("b", "rb"), d, 0);
		assertEquals(0, seq(c, new TvSeqSetVC(add), new TvDataAddTo()).getRC());
		BufferedImage v = c.render();
		assertEquals(NODE_IMG.getRGB(), v.getRGB(284, 204), "new node d");
		assertTrue(count(v, UNKNOWN, 296, 216, 312, 232) > 50, "new node d: status icon");
		assertEquals(BLACK.getRGB(), v.getRGB(296, 110), "new link b-d");
		assertTrue(count(v, UNKNOWN, 280, 130, 312, 160) > 50, "new link b-d: status icon");
		// Areas around a, c and b are compared pixel for pixel with the render before the add, so
		// the add must not move or redraw them differently.
		assertTrue(same(before, v, 0, 0, 100, 300) && same(before, v, 260, 30, 330, 99), "old objects unchanged");
		TvViewerContent vc = get(c);
		assertEquals(4, vc.getNodeCount());
		assertEquals(2, vc.getLinkCount());
		assertNotNull(vc.getResList().findRes("rd"));
		TvRenderingObjectList now = ros(c, content());
		// Each old rendering object must still be the same instance after the add.
		for (int i = 0; i < old.size(); i++)
			assertSame(old.get(i), now.get(i));
	}

	@Test
	void removeFromDropsObjectsLabelsAndLinks()
	{
		// Runs once without and once with resource removal; the flag only changes whether rb stays
		// in the resource list.
		for (boolean withRes : new boolean[] { false, true })
		{
			TvTestChain c = chain();
			c.load(content());
			c.render();
			TvViewerContent rem = new TvViewerContent();
			// The objects to remove are named by tag only: an empty text at 0,0 and an image with
			// a null name still remove t1 and i1.
			rem.add(new TvNode("b", "rb"));
			TvText t = new TvText("t1", "");
			t.setPosition(new RuPoint(0, 0));
			rem.add(t);
			rem.add(new TvImage("i1", null));
			seq(c, new TvSeqSetVC(rem), new TvDataRemoveFrom(withRes));
			BufferedImage v = c.render();
			assertEquals(0, count(v, MISSING, 0, 0, 400, 300), "node b");
			// WARN appears only on node b and link l1, so no WARN pixel left shows that both went,
			// the link together with its node.
			assertEquals(0, count(v, WARN, 0, 0, 400, 300), "node b's label and status, link l1's label and status");
			assertEquals(0, count(v, BLACK, 100, 50, 250, 62), "link l1 of node b");
			assertEquals(0, count(v, TEXT, 190, 240, 250, 270), "free text t1");
			assertEquals(WHITE.getRGB(), v.getRGB(205, 155), "image i1");
			// Removing b also drops l1, so node a and c1 must remain while l1's line and arrow are
			// gone.
			assertNodeAAndLinks(v, false);
			TvViewerContent vc = get(c);
			assertNull(vc.getNodeList().findNode("b"));
			assertNull(vc.getTextList().find("t1"));
			assertEquals(!withRes, vc.getResList().findRes("rb") != null, "backing resource removed: " + withRes);
			// Node a's resource stays in both rounds.
			assertNotNull(vc.getResList().findRes("ra"));
		}
	}

	@Test
	void objectsUpdatedShowsNewStatusAndName()
	{
		TvTestChain c = chain();
		c.load(content());
		BufferedImage before = c.render();
		int labelBefore = count(before, CRIT, 0, 0, 400, 38);
		// The objects of the returned content are edited directly and then handed to
		// TvDataObjectsUpdated, which redraws from them.
		TvViewerContent vc = get(c);
		TvRes ra = vc.getResList().findRes("ra");
		// Status 2 turns node a from critical to warning.
		ra.setStatus(2, new Date());
		ra.setName("Alpha node, renamed");
		((TvText) vc.getTextList().find("t1")).setName("Free text, renamed");
		((TvText) vc.getTextList().find("t2")).setName("Corner text, renamed");
		seq(c, new TvSeqSetVC(vc), new TvDataObjectsUpdated());
		BufferedImage v = c.render();
		// Node a was the only critical object, so no CRIT pixel may remain anywhere.
		assertEquals(0, count(v, CRIT, 0, 0, 400, 300), "old status colour gone");
		assertTrue(count(v, WARN, 56, 56, 72, 72) > 50, "new status icon");
		// More than twice the old label's pixel count shows both the colour change and the longer
		// name.
		assertTrue(count(v, WARN, 0, 0, 400, 38) > 2 * labelBefore, "label in the new status colour, with the longer name");
		assertEquals(NODE_IMG.getRGB(), v.getRGB(44, 44));
		assertTrue(count(v, TEXT, 0, 240, 400, 266) > 2 * count(before, TEXT, 0, 240, 400, 266), "free text renamed");
		assertTrue(count(v, TEXT, 0, 270, 400, 300) > 2 * count(before, TEXT, 0, 270, 400, 300), "fixed text renamed in its corner");
	}

	@Test
	void updateDynamicFieldsCopiesViewPositionsIntoTheModel()
	{
		TvTestChain c = chain();
		c.load(content());
		// Set before the layout, so the hierarchical layout gives l1 bends.
		c.vic.getVIP().getEnum((byte) 17).setValue((short) 1); // orthogonal links: bends
		// In one sequence: lay out, copy the view's positions and bends into the model, then read
		// the model back.
		TvViewerContent vc = (TvViewerContent) seq(c, new TvLayout(TvLayout.HIER), new TvDataUpdateDynamicFields(),
				new TvDataGet()).getData("cd.vc");
		BufferedImage laid = c.render();
		// Node a was at y 40, so a different y shows the model took the layout's position.
		assertNotEquals(40, vc.getNodeList().findNode("a").getPosition().y, "the layout moved node a");
		assertNotNull(vc.getLinkList().findLink("l1").getBends(), "bends of l1");
		// the model's content, loaded without a layout into a new chain, draws the same picture
		TvTestChain c2 = chain();
		TvViewerContent copy = new TvViewerContent();
		// The model's content is copied into a second chain, which by chain() skips the layout on
		// open.
		copy.add(vc);
		c2.load(copy);
		c2.run(new TvLayout(TvLayout.LABEL)); // labels placed on the links as connected
		// Equality over the whole view shows the copied positions and bends alone reproduce the
		// picture.
		assertTrue(same(laid, c2.render(), 0, 0, 400, 300));
	}

	@Test
	void getAndGetRO()
	{
		TvTestChain c = chain();
		TvViewerContent vc = content();
		c.load(vc);
		TvViewerContent got = get(c);
		// The pattern strips "@" plus digits and "seq=" plus digits from both strings before they
		// are compared.
		String ids = "@\\d+|seq=\\d+"; // without the ids: the same counts of each kind
		assertEquals(vc.toString().replaceAll(ids, ""), got.toString().replaceAll(ids, ""));
		// Loading keeps the caller's node instance in the model.
		assertSame(vc.getNodeList().findNode("a"), got.getNodeList().findNode("a"));
		TvViewerContent ask = new TvViewerContent();
		// Node and link go in through addInstance, the other kinds through add.
		ask.addInstance(got.getNodeList().findNode("b"));
		ask.addInstance(got.getLinkList().findLink("l1"));
		ask.add((TvConnection) got.getConnectionList().find("c1"));
		ask.add((TvImage) got.getImageList().find("i1"));
		ask.add((TvText) got.getTextList().find("t2"));
		TvRenderingObjectList ros = ros(c, ask);
		// One rendering object for each of the five instances asked for.
		assertEquals(5, ros.size());
		ITvRenderingObject b = ros.findRO("b");
		assertEquals("Node b", b.getName());
		assertEquals(2, b.getCurrentStatus().getStatus());
		assertEquals("rb", b.getRes().getTag());
		assertEquals("Link 1", ros.findRO("l1").getName());
		ITvRenderingObject c1 = ros.findRO("c1");
		assertEquals("Route", c1.getName());
		// The connection's image is the very instance cached on its resource type.
		assertSame(c.gs.getResTypeList().findResType("rt.conn").getCachedPrimaryImage(), c1.getCachedPrimaryImage());
		assertNotNull(c1.getCurrentStatus().getCachedPrimaryImage());
		assertEquals(30, ros.findRO("i1").getType());
		assertEquals("Corner", ros.findRO("t2").getName());
		// A key with no content behind it yields an empty list.
		assertEquals(0, ((TvRenderingObjectList) c.run(new TvDataGetRO("none")).getData(TvDataGetRO.CDO_RO_LIST)).size());
	}

	@Test
	void viewAndOverview()
	{
		TvTestChain c = chain();
		// Records the order of the model's property-change events, checked at the end.
		List<String> fired = new ArrayList<>();
		c.vm.addPropertyChangeListener(TvTopologyViewerModel.NP_READY_TO_DRAW, e -> fired.add("ready"));
		c.vm.addPropertyChangeListener(TvTopologyViewerModel.NP_CONTENT_CHANGED, e -> fired.add("content"));
		TvViewerContent vc = content();
		// The far node at 1160,840 widens the world well beyond the view, so the overview must
		// scale the whole content down.
		node(vc, "far", "rt.noimg", 1, 1160, 840); // outside the view
		c.load(vc);
		Color bg = new Color(230, 240, 250);
		c.vic.getVIP().setColor((byte) 0, bg);
		// Clearing the link layer hides both links and connections, as the two checks after the
		// render show.
		c.vic.getVIP().getLayerVisibility(true).clear(TvLayer.LINK.getIndex());
		BufferedImage v = c.render();
		assertEquals(400, v.getWidth());
		assertEquals(300, v.getHeight());
		assertEquals(bg.getRGB(), v.getRGB(395, 150), "background colour");
		assertEquals(NODE_IMG.getRGB(), v.getRGB(44, 44));
		assertEquals(0, count(v, BLACK, 100, 50, 250, 62), "link layer hidden");
		assertEquals(0, count(v, CONN, 0, 0, 400, 300), "link layer hidden");

		BufferedImage o = (BufferedImage) c.vm.getOverview(c.ctx, 200, 200);
		assertEquals(200, o.getWidth());
		// 200x200 is asked for, but the result keeps the 4:3 aspect of the content: 200 wide and
		// 150 high.
		assertEquals(150, o.getHeight());
		// far away, nodes show their status's small image: node a at the left top, node far at the right bottom
		assertTrue(count(o, CRIT, 0, 0, 20, 20) > 4, "node a");
		// Node far is normal (status 1); its small status image is found by colour in the
		// bottom-right corner.
		assertTrue(count(o, new Color(0x00A000), 180, 125, 200, 150) > 4, "node far");
		// Only the load's content event and the render's ready event have fired, so getOverview
		// draws without telling listeners.
		assertEquals(List.of("content", "ready"), fired, "the overview fires nothing");
		c.render();
		c.run(new TvLayout(TvLayout.GRID));
		c.render();
		// Each render adds a ready event and the grid layout adds a content event, giving this
		// order.
		assertEquals(List.of("content", "ready", "ready", "content", "ready"), fired);
	}

	@Test
	void badReferencesDrawPlaceholdersAndTheRestRenders()
	{
		TvTestChain c = chain();
		List<String> ffdc = new ArrayList<>();
		// The proxy records the message of each Throwable passed as the second argument of
		// "exception"; methods returning boolean get false and all others null.
		c.gs.setServiceability((IUilServiceability) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IUilServiceability.class }, (p, m, a) -> {
					if (m.getName().equals("exception"))
						ffdc.add(((Throwable) a[1]).getMessage());
					return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
				}));
		TvViewerContent vc = content();
		// Node y's resource has a type that is not registered.
		TvNode y = node(vc, "y", "rt.none", 2, 130, 200);
		// Node x refers to a resource that is not in the content.
		TvNode x = new TvNode("x", "r.none");
		x.setPosition(new RuPoint(280, 200));
		vc.add(x);
		TvRes rly = new TvRes("rly", "Link y", "rt.none", 1, new Date());
		vc.add(rly);
		vc.add(new TvLink("ly", rly, vc.getNodeList().findNode("c"), y));
		assertEquals(0, c.load(vc).getRC());
		// refreshed, the node and link of the unknown type keep their placeholder type
		TvViewerContent upd = new TvViewerContent();
		upd.add(y);
		upd.add(vc.getLinkList().findLink("ly"));
		// Updating y and ly again must still succeed and keep their placeholder type.
		assertEquals(0, seq(c, new TvSeqSetVC(upd), new TvDataObjectsUpdated()).getRC());
		BufferedImage v = c.render();
		assertNodeAAndLinks(v, true);
		assertEquals(MISSING.getRGB(), v.getRGB(134, 204), "y: placeholder of the unknown type");
		assertTrue(dark(v, 80, 210, 125, 222) > 20, "ly: line of the unknown type");
		assertEquals(NODE_IMG.getRGB(), v.getRGB(284, 204), "x: placeholder resource of the first type");
		// The placeholder resource is named after the missing tag, wrapped in question marks.
		assertEquals("??? r.none ???", ros(c, vc).findRO("x").getName());
		// Both bad references are reported: TV0100E names the missing resource and TV0101E the
		// unknown type.
		assertTrue(ffdc.stream().anyMatch(s -> s.contains("TV0100E") && s.contains("r.none")), ffdc.toString());
		assertTrue(ffdc.stream().anyMatch(s -> s.contains("TV0101E") && s.contains("rt.none")), ffdc.toString());
	}
}
