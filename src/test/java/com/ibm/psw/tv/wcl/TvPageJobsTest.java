/*
 * Checks a topology viewport's popup menus, its page commands, its selection-based enablement and
 * its disassemble/reassemble cycle. chain() builds two nodes at fixed positions, with layout off,
 * so that pixel positions land on known nodes. Support builds the menus and keeps the last popup
 * command context for the assertions. Record appends its command data to the static RUNS. chain()
 * clears RUNS after loading, so each test counts only its own runs.
 */
package com.ibm.psw.tv.wcl;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.psw.reuse.data.RuPoint;
import com.ibm.psw.tv.TvTestChain;
import com.ibm.psw.tv.api.TvGlobalSupport;
import com.ibm.psw.tv.cmd.ATvCmd;
import com.ibm.psw.tv.cmd.TvCenterOnPoint;
import com.ibm.psw.tv.cmd.TvCmdData;
import com.ibm.psw.tv.cmd.TvCmdSequence;
import com.ibm.psw.tv.cmd.TvCmdUtil;
import com.ibm.psw.tv.cmd.TvSelectByVC;
import com.ibm.psw.tv.cmd.TvSelectedDeselectAll;
import com.ibm.psw.tv.cmd.TvSeqSetVC;
import com.ibm.psw.tv.data.TvNode;
import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.wcl.components.menu.IMenuModel;
import com.ibm.psw.wcl.components.menu.MenuInfo;
import com.ibm.psw.wcl.components.menu.MenuItemInfo;
import com.ibm.psw.wcl.core.AContext;
import com.ibm.psw.wcl.core.AWPage;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WToggleButton;
import com.ibm.psw.wcl.core.scope.ScopeUtil;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Popup menus, page commands, enablement and the page lifecycle of a topology viewport. */
public class TvPageJobsTest
{
	/** Every command data a Record command ran with, in order. */
	static final List<TvCmdData> RUNS = new ArrayList<>();

	static class Record extends ATvCmd
	{
		/**
		 * RUNS is static and shared by every test, so it relies on chain() clearing it.
		 */
		protected void cmdImpl(TvCmdData cd) { RUNS.add(cd); }
	}

	/** Object menu: Record, Center; background menu: Center, or nothing when bgEmpty. */
	static class Support extends TvViewportSupportAdapter
	{
		/**
		 * Overwritten on each menu build, so it always holds the context of the latest
		 * requestMenu.
		 */
		TvPopup.CommandContext cc;
		boolean bgEmpty;

		public MenuInfo generateObjectPopupMenu(WTopologyViewport vp, TvPopup.CommandContext c, AContext ctx)
		{
			return menu(vp, c, new TvCommand(vp, "Record", new Record()), new TvCommand(vp, "Center", new TvCenterOnPoint()));
		}

		public MenuInfo generateBackgroundPopupMenu(WTopologyViewport vp, TvPopup.CommandContext c, AContext ctx)
		{
			// With bgEmpty set, the root has no children, which makes the viewport substitute its
			// "empty" item.
			return bgEmpty ? menu(vp, c) : menu(vp, c, new TvCommand(vp, "Center", new TvCenterOnPoint()));
		}

		MenuInfo menu(WTopologyViewport vp, TvPopup.CommandContext c, TvCommand... cmds)
		{
			cc = c;
			MenuInfo root = new MenuInfo();
			for (TvCommand cmd : cmds)
			{
				// Each command is registered with the popup context as a target before its menu
				// item is made, so a chosen item can be routed to that command.
				c.addTargetCommand(cmd);
				root.addChild(TvCommandFactory.makeMenuItem(cmd));
			}
			return root;
		}
	}

	static class Page extends AWPage { }

	final Support support = new Support();

	/** The test chain with two nodes kept where they are put: n0 at (100,100), n1 at (250,200). */
	TvTestChain chain()
	{
		TvTestChain t = new TvTestChain(new TvGlobalSupport(TvTestChain.placeholder()), support);
		// Layout is turned off so the nodes stay at their set positions and a click at (110,110)
		// falls on n0.
		t.vic.getVIP().setBoolean((byte) 2, false); // no layout on open
		TvViewerContent vc = new TvViewerContent();
		TvTestChain.node(vc, 0, 1).setPosition(new RuPoint(100, 100));
		TvTestChain.node(vc, 1, 2).setPosition(new RuPoint(250, 200));
		assertEquals(0, t.load(vc).getRC());
		t.render();
		// Loading and rendering may run commands, so RUNS is emptied last.
		RUNS.clear();
		return t;
	}

	static void select(TvTestChain t, TvViewerContent vc)
	{
		t.run(new TvCmdSequence().add(new TvSeqSetVC(vc)).add(new TvSelectByVC()));
	}

	static TvViewerContent nodes(TvTestChain t, String... tags)
	{
		TvViewerContent vc = new TvViewerContent();
		for (String tag : tags)
		{
			// Uses the data model's own node instances, so selecting by this content matches the
			// viewer's objects.
			vc.add(t.vm.getTopologyDataModel().getContents().getNodeList().findNode(tag));
		}
		return vc;
	}

	static String tags(TvViewerContent vc)
	{
		List<String> l = new ArrayList<>();
		for (Object o : vc.getNodeList()) { l.add(((TvNode) o).getTag()); }
		// Tags are sorted so that comparisons do not depend on list order.
		java.util.Collections.sort(l);
		return String.join(",", l);
	}

	static String texts(IMenuModel mm)
	{
		List<String> l = new ArrayList<>();
		for (int i = 0; i < mm.getRoot().getChildCount(); i++) { l.add(((MenuItemInfo) mm.getRoot().getChild(i)).getText()); }
		return String.join(",", l);
	}

	@Test
	void popupMenuOverNodeSelectionAndBackground()
	{
		TvTestChain t = chain();
		// over n0, not selected: the object menu with just n0
		assertEquals("Record,Center", texts(t.viewport.requestMenu(t.ctx, 110, 110)));
		assertFalse(support.cc.onBackground_);
		assertEquals("n0", tags(support.cc.context_));
		// n0 and n1 selected: the popup over n0 holds the whole selection
		select(t, nodes(t, "n0", "n1"));
		t.render();
		// The node under the mouse is now selected, so the popup context becomes the whole
		// selection rather than just that node.
		t.viewport.requestMenu(t.ctx, 110, 110);
		assertEquals("n0,n1", tags(support.cc.context_));
		// background: the background menu, empty context
		assertEquals("Center", texts(t.viewport.requestMenu(t.ctx, 380, 20)));
		assertTrue(support.cc.onBackground_);
		assertEquals(0, support.cc.context_.totalCount());
		// an empty menu gets the one "empty" item
		support.bgEmpty = true;
		IMenuModel mm = t.viewport.requestMenu(t.ctx, 380, 20);
		assertEquals(1, mm.getRoot().getChildCount());
		// The single item's text is the external string for the popup's "empty" key in the current
		// locale.
		assertEquals(t.gs.getExternalString("com.ibm.psw.tv.popup.empty", t.vic.getCurrentLocale()), texts(mm));
	}

	@Test
	void menuItemRunsWithPopupContextAndModelCoordinate()
	{
		TvTestChain t = chain();
		// magnify 2x and pan: view (33,33,200,150), so pixel (150,150) is model (108,108), on n0
		t.vm.setZoom(0.5);
		t.vm.setFocalPoint(new Point(133, 108));
		t.render();
		assertEquals(new java.awt.Rectangle(33, 33, 200, 150), t.vm.getViewRectangle());
		IMenuModel mm = t.viewport.requestMenu(t.ctx, 150, 150);
		TvPopup.CommandContext cc = support.cc;
		// the choice arrives in a later request of the same session
		TriggerContext later = new TriggerContext(null, t.session);
		// Child 0 of the object menu is Record.
		assertTrue(t.viewport.chooseMenuItem(later, (MenuItemInfo) mm.getRoot().getChild(0)));
		assertEquals(1, RUNS.size());
		TvCmdData cd = RUNS.get(0);
		assertSame(t.viewport, cd.getViewport());
		assertSame(cc.context_, TvCmdUtil.getVC(cd));
		assertEquals("n0", tags(TvCmdUtil.getVC(cd)));
		assertSame(cc, TvCmdUtil.getPopupCommandContext(cd));
		// The command sees both the model coordinate under the click and the raw pixel.
		assertEquals(new Point(108, 108), TvCmdUtil.getCoordinateValue(cd));
		assertEquals(new Point(150, 150), TvCmdUtil.getMouseCoordinateValue(cd));
		// Once the chosen item has run, the popup context is no longer in session scope.
		assertNull(ScopeUtil.getAttribute(later, t.viewport.getID() + "COMMAND_CONTEXT", "s"));
		// centre on a background point from the popup: the clicked spot becomes the focal point
		mm = t.viewport.requestMenu(t.ctx, 200, 75);
		t.viewport.chooseMenuItem(later, (MenuItemInfo) mm.getRoot().getChild(0));
		assertEquals(new Point(133, 70), t.vm.getFocalPoint());
		assertEquals(new Point(133, 70), t.viewport.convertToViewportCoordinate(new Point(200, 150)));
	}

	@Test
	void pageWidgetsAndCommanderRunTheirCommands()
	{
		TvTestChain t = chain();
		WTopologyViewer viewer = new WTopologyViewer(t.viewport);
		Page page = new Page();
		page.add(viewer);
		// cb targets the viewer and ct the viewport directly. Run 0 shows that the viewer-targeted
		// command still runs against the viewer's viewport.
		TvCommand cb = new TvCommand(viewer, "B", new Record());
		TvCommand ct = new TvCommand(t.viewport, "T", new Record());
		WButton b = TvCommandFactory.makeButton(cb);
		WToggleButton tb = TvCommandFactory.makeToggleButton(ct);
		page.add(b);
		page.add(tb);
		assertTrue(b.click(t.ctx));
		assertTrue(tb.click(t.ctx));
		assertEquals(2, RUNS.size());
		assertSame(t.viewport, RUNS.get(0).getViewport());
		assertSame(b, TvCommand.getCommandEvent(RUNS.get(0)).getSource());
		assertSame(tb, TvCommand.getCommandEvent(RUNS.get(1)).getSource());
		// a widget off the page finds no viewport: nothing runs
		TvCommandFactory.makeButton(new TvCommand(viewer, "Off", new Record())).click(t.ctx);
		assertEquals(2, RUNS.size());
		// menu item from a command
		MenuItemInfo mi = TvCommandFactory.makeMenuItem(cb, false);
		assertEquals(Arrays.asList(cb.getValue(), "B", false, false),
				Arrays.asList(mi.getValue(), mi.getText(), mi.isEnabled(), cb.isEnabled()));
		// a commander routes by name
		TvCommander commander = new TvCommander();
		TvCommand c1 = new TvCommand(viewer, "C1", new Record());
		TvCommand c2 = new TvCommand(viewer, "C2", new Record());
		commander.addTargetCommand(c1);
		commander.addTargetCommand(c2);
		WButton w = new WButton(c2.getValue(), "C2");
		page.add(w);
		w.addCommandListener(commander);
		// Only c2 runs. The event with an unknown command name matches no registered command and
		// runs nothing.
		w.click(t.ctx);
		w.fireCommandEvent(new CommandEvent(w, "unknown", t.ctx));
		assertEquals(3, RUNS.size());
		assertEquals(c2.getValue(), TvCommand.getCommandEvent(RUNS.get(2)).getCommandName());
	}

	@Test
	void enablementFollowsTheSelection()
	{
		TvTestChain t = chain();
		WTopologyViewer viewer = new WTopologyViewer(t.viewport);
		// A viewer with no user actions returns null, not an empty list.
		assertNull(viewer.getVisibleUserActions());
		Page page = new Page();
		page.add(viewer);
		// The page must be registered for selection-based enablement to reach its buttons.
		t.ctx.registerPage(page);
		TvCommand one = new TvCommand(viewer, "One", new Record()).setEnabler(new TvCommandEnablers.Exactly1Node());
		TvCommand any = new TvCommand(viewer, "Any", new Record()).setEnabler(new TvCommandEnablers.AtLeast1());
		TvCommand none = new TvCommand(viewer, "None", new Record()).setEnabler(new TvCommandEnablers.None());
		WButton[] bs = { TvCommandFactory.makeButton(one), TvCommandFactory.makeButton(any), TvCommandFactory.makeButton(none) };
		TvSelectionBasedEnablement sbe = new TvSelectionBasedEnablement().setPage(page);
		for (WButton b : bs) { page.add(b); }
		sbe.getManagedCommands().add(one);
		sbe.getManagedCommands().add(any);
		sbe.getManagedCommands().add(none);
		// The enablement itself runs as a command, re-evaluating each managed command's enabler
		// against the current selection.
		TvCommand update = new TvCommand(viewer, "Update", sbe);
		WButton ub = TvCommandFactory.makeButton(update);
		page.add(ub);
		CommandEvent ce = new CommandEvent(ub, update.getValue(), new TriggerContext(null, t.session));

		select(t, nodes(t, "n0"));
		// With a selection of one or two nodes the update returns RC 1; after deselect-all it
		// returns RC 2.
		assertEquals(1, update.executeCmd(t.viewport, new TvCmdData(), ce).getRC());
		// One node enables Exactly1Node and AtLeast1; two nodes leave only AtLeast1; an empty
		// selection enables only None.
		assertEquals("true,true,false", bs[0].isEnabled() + "," + bs[1].isEnabled() + "," + bs[2].isEnabled());
		select(t, nodes(t, "n0", "n1"));
		assertEquals(1, update.executeCmd(t.viewport, new TvCmdData(), ce).getRC());
		assertEquals("false,true,false", bs[0].isEnabled() + "," + bs[1].isEnabled() + "," + bs[2].isEnabled());
		t.run(new TvSelectedDeselectAll());
		assertEquals(2, update.executeCmd(t.viewport, new TvCmdData(), ce).getRC());
		assertEquals("false,false,true", bs[0].isEnabled() + "," + bs[1].isEnabled() + "," + bs[2].isEnabled());

		// the viewer's user actions: visible and enabled for the selection
		TvCommand hidden = new TvCommand(viewer, "Hidden", new Record());
		hidden.setVisible(false);
		viewer.addUserAction(one);
		viewer.addUserAction(any);
		viewer.addUserAction(hidden);
		select(t, nodes(t, "n1"));
		// Lists the actions that are visible and whose enablers pass: Hidden never appears, and
		// One drops out once two nodes are selected.
		assertEquals(Arrays.asList(one, any), viewer.getVisibleUserActions());
		select(t, nodes(t, "n0", "n1"));
		assertEquals(Arrays.asList(any), viewer.getVisibleUserActions());
	}

	@Test
	void disassembleAndReassembleKeepModelSupportAndContent()
	{
		TvTestChain t = chain();
		// The scoped wrappers store their targets under these keys in scope "s", so disassembling
		// them drops the direct references.
		TvScopedTopologyViewerModel svm = new TvScopedTopologyViewerModel(t.vm, "s", "tv.vm");
		TvScopedViewportSupport svs = new TvScopedViewportSupport(support, "s", "tv.vs");
		TvScopedGlobalSupport sgs = new TvScopedGlobalSupport(t.gs, "s", "tv.gs");
		WTopologyViewport vp = new WTopologyViewport(svm, svs, new Dimension(400, 300));
		BufferedImage before = (BufferedImage) vp.renderView(t.ctx);

		vp.disassemble(t.ctx);
		sgs.disassemble(t.ctx);
		assertTrue(vp.isDisassembled());
		assertNull(svm.getTopoVM());
		assertNull(svs.getSupport());
		assertNull(sgs.getGS());

		TriggerContext next = new TriggerContext(null, t.session);
		// A later request in the same session restores the very same instances, as the assertSame
		// checks that follow confirm.
		assertDoesNotThrow(() -> { vp.reassemble(next); sgs.reassemble(next); });
		assertFalse(vp.isDisassembled());
		assertSame(t.vm, vp.getModel());
		assertSame(support, vp.getViewportSupport());
		assertSame(t.gs, sgs.getGS());
		assertSame(t.gs, vp.getGlobalSupport());
		assertEquals(2, t.vm.getTopologyDataModel().getContents().getNodeCount());
		BufferedImage after = (BufferedImage) vp.renderView(next);
		assertEquals(before.getWidth(), after.getWidth());
		// A pixel-by-pixel comparison shows that the reassembled viewport draws exactly what it
		// drew before.
		for (int y = 0; y < before.getHeight(); y++)
		{
			for (int x = 0; x < before.getWidth(); x++)
			{
				assertEquals(before.getRGB(x, y), after.getRGB(x, y), "pixel " + x + "," + y);
			}
		}
		// a menu request on a disassembled viewport reassembles it first
		vp.disassemble(t.ctx);
		// requestMenu reassembles a disassembled viewport before building the menu, so the support
		// is back.
		assertEquals("Record,Center", texts(vp.requestMenu(next, 110, 110)));
		assertSame(support, vp.getViewportSupport());
	}
}
