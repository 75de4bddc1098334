/*
 * Checks that a topology table model stays in step with the instance context it shares with a
 * viewer. setUp loads three visible nodes, a hidden node, a secure node, two links and one
 * connection, then wraps a ten-column model in a WTopologyTable. Tests read cells through
 * getValueAt, so what they see reflects the current sort and filter. Data changes run as command
 * sequences that first set the content and then add, update or remove it. Assertions check both
 * the rows and the TableModelEvents the model fires.
 */
package com.ibm.psw.tv.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.psw.reuse.data.RuPoint;
import com.ibm.psw.tv.TvTestChain;
import com.ibm.psw.tv.api.TvGlobalSupport;
import com.ibm.psw.tv.cmd.ATvCmd;
import com.ibm.psw.tv.cmd.TvCmdSequence;
import com.ibm.psw.tv.cmd.TvDataAddTo;
import com.ibm.psw.tv.cmd.TvDataObjectsUpdated;
import com.ibm.psw.tv.cmd.TvDataRemoveFrom;
import com.ibm.psw.tv.cmd.TvSeqSetVC;
import com.ibm.psw.tv.data.TvConnection;
import com.ibm.psw.tv.data.TvLink;
import com.ibm.psw.tv.data.TvNode;
import com.ibm.psw.tv.data.TvRes;
import com.ibm.psw.tv.data.TvText;
import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.data.rendering.ITvRenderingObject;
import com.ibm.psw.tv.wcl.TvViewportSupportAdapter;
import com.ibm.psw.uil.util.UilStatusInfoHelper.UilStatusInfo;
import com.ibm.psw.wcl.components.table.DefaultTableStatusInfoFilter;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.renderers.table.html.HTMLTableStatusInfoCellRenderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.event.TableModelEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The topology table over the same instance context as a viewer: rows, cells, data-model changes,
 * sorting, filtering, selection, user actions and teardown.
 */
class TvTopologyTableTest
{
	// Column positions; the columns are added in factory order, so they equal the model indexes.
	private static final int FLAGS = 0, FROM = 1, GROUP = 2, LOC = 3, NAME = 4, UNED = 5, RT = 6, STAT = 7,
			TS = 8, TO = 9;

	private TvTestChain c;
	private TvTopologyTableModel tm;
	private WTopologyTable table;
	private TvNode n0, n1, n2;
	private TvLink l1;
	private TvConnection c0;

	@BeforeEach
	void setUp()
	{
		// Node names are edited; the node type's name sorts before the others' (which are their tags).
		c = new TvTestChain(new TvGlobalSupport(TvTestChain.placeholder())
		{
			// Wrapping names in angle brackets makes the NAME column differ from the UNED column,
			// so the two can be told apart.
			public String editNameOfNode(String name, ITvRenderingObject ro)
			{
				return "<" + name + ">";
			}

			public String getExternalString(String key, Locale locale)
			{
				// Only the node resource type gets a display text; any other key comes back as
				// itself.
				return "rt.node".equals(key) ? "A node" : key;
			}
		}, new TvViewportSupportAdapter());
		TvViewerContent vc = new TvViewerContent();
		// The last argument shows up as the row's status, so n0, n1 and n2 carry 3, 1 and 2 in the
		// status column.
		n0 = TvTestChain.node(vc, 0, 3);
		// Resource r0 belongs to node 0, so its location and flags appear in row 0 of LOC and
		// FLAGS.
		vc.getResList().findRes("r0").setLocation("Room 0");
		vc.getResList().findRes("r0").setFlags(5);
		n1 = TvTestChain.node(vc, 1, 1);
		n2 = TvTestChain.node(vc, 2, 2);
		n2.setLayoutGroup("g2");
		TvTestChain.node(vc, 3, 1).getUIStates().setVisibility((byte) 1); // hidden: no row
		TvNode secure = TvTestChain.node(vc, 4, 1);
		secure.getUIStates().setSecure(true); // secure: no row
		l1 = TvTestChain.link(vc, 1, n0, n1, 2);
		// This link ends on the secure node, so its row still exists but its TO cell is empty.
		TvTestChain.link(vc, 2, n1, secure, 1);
		c0 = new TvConnection("c0", "rt.conn", "n0", "n2", "Conn 0");
		vc.add(c0);
		// An RC other than 0 means the load failed and every later assertion would be meaningless.
		assertEquals(0, c.load(vc).getRC());

		// The column order here must match the FLAGS..TO constants, because they are used as model
		// indexes.
		TvColumnModel cm = new TvColumnModel();
		cm.addColumn(TvColumnFactory.makeFlags(c.vic));
		cm.addColumn(TvColumnFactory.makeFrom(c.vic));
		cm.addColumn(TvColumnFactory.makeGroup(c.vic));
		cm.addColumn(TvColumnFactory.makeLocation(c.vic));
		cm.addColumn(TvColumnFactory.makeName(c.vic));
		cm.addColumn(TvColumnFactory.makeUneditedName(c.vic));
		cm.addColumn(TvColumnFactory.makeResType(c.vic));
		cm.addColumn(TvColumnFactory.makeStatus(c.vic));
		cm.addColumn(TvColumnFactory.makeStatusTS(c.vic));
		cm.addColumn(TvColumnFactory.makeTo(c.vic));
		tm = new TvTopologyTableModel(c.vic, cm);
		table = new WTopologyTable(0, tm, null, "tm", null, "cm");
	}

	/** The model's own resource with that tag. */
	private TvRes res(String tag)
	{
		// Looks up the data model's own instances, so an in-place update acts on the very objects
		// behind the rows.
		return c.vic.getDM().getContents().getResList().findRes(tag);
	}

	private List column(int pos)
	{
		// Walks view rows, so the result follows the current sort and filter.
		List l = new ArrayList();
		for (int r = 0; r < table.getRowCount(); r++)
		{
			l.add(table.getValueAt(r, pos));
		}
		return l;
	}

	/** The unedited names shown, in view order. */
	private List names()
	{
		return column(UNED);
	}

	/** The status numbers of a status-info column (null for no status info). */
	private List statuses(int pos)
	{
		List l = new ArrayList();
		for (Object v : column(pos))
		{
			// Status-info cells are reduced to their number, so a row with no status info yields
			// null.
			l.add(v == null ? null : Integer.valueOf(((UilStatusInfo) v).getStatus()));
		}
		return l;
	}

	private long run(TvViewerContent vc, ATvCmd cmd)
	{
		// TvSeqSetVC must come first, because it supplies the content that the following data
		// command acts on.
		return c.run(new TvCmdSequence().add(new TvSeqSetVC(vc)).add(cmd)).getRC();
	}

	@Test
	void buildsOneRowPerVisibleObjectWithEachColumnsValue()
	{
		// Rows come as nodes, then links, then connections, each in load order. The hidden n3 and
		// the secure n4 get no row.
		assertEquals(List.of("Node 0", "Node 1", "Node 2", "Link 1", "Link 2", "Conn 0"), names());
		assertEquals(List.of("<Node 0>", "<Node 1>", "<Node 2>", "Link 1", "Link 2", "Conn 0"), column(NAME));
		assertEquals(List.of("", "", "", "Node 0", "Node 1", "Node 0"), column(FROM));
		assertEquals(List.of("", "", "", "Node 1", "", "Node 2"), column(TO)); // secure end: ""
		assertEquals(Arrays.asList(3, 1, 2, 2, 1, null), statuses(STAT));
		// The type column carries status-info too: 1000 for nodes, 1001 for the connection and
		// 1002 for links.
		assertEquals(List.of(1000, 1000, 1000, 1002, 1002, 1001), statuses(RT));
		assertEquals("A node", String.valueOf(table.getValueAt(0, RT)));
		assertEquals(Arrays.asList(5, 0, 0, 0, 0, null), column(FLAGS));
		assertEquals(Arrays.asList("Room 0", null, null, null, null, null), column(LOC));
		// Nodes without a layout group show "default". Links and the connection have no group and
		// show null.
		assertEquals(Arrays.asList("default", "default", "g2", null, null, null), column(GROUP));
		assertEquals(res("r0").getStatusTS(), table.getValueAt(0, TS));
		// Row 5 is the connection, which has no status timestamp.
		assertNull(table.getValueAt(5, TS));
		assertTrue(table.getColumnRenderer(STAT) instanceof HTMLTableStatusInfoCellRenderer);
		assertTrue(table.getColumnRenderer(RT) instanceof HTMLTableStatusInfoCellRenderer);
		assertNull(table.getColumnRenderer(NAME));
	}

	@Test
	void followsTheDataModel()
	{
		// add
		TvViewerContent add = new TvViewerContent();
		// The added node has status 2 and the added link status 3; both rows are appended after
		// the existing six.
		TvNode n5 = TvTestChain.node(add, 5, 2);
		TvTestChain.link(add, 3, n2, n5, 3);
		TvText t = new TvText("t0", "Text 0"); // text objects get no row
		t.setPosition(new RuPoint(5, 5));
		add.add(t);
		assertEquals(0, run(add, new TvDataAddTo()));
		assertEquals(List.of("Node 0", "Node 1", "Node 2", "Link 1", "Link 2", "Conn 0", "Node 5", "Link 3"), names());
		// Row 7 is Link 3, which runs from n2 to n5.
		assertEquals("Node 5", table.getValueAt(7, TO));

		// update a model instance in place: its row changes in every column
		List<TableModelEvent> events = new ArrayList<>();
		// The listener is registered only now, so it records just the events of the update and
		// removal steps.
		tm.addTableModelListener(events::add);
		res("r1").setStatus(3, new Date());
		TvViewerContent upd = new TvViewerContent();
		upd.add(res("r1"));
		assertEquals(0, run(upd, new TvDataObjectsUpdated()));
		// Row 1 (Node 1) has changed from status 1 to 3; every other row keeps its value.
		assertEquals(Arrays.asList(3, 3, 2, 2, 1, null, 2, 3), statuses(STAT));
		TableModelEvent e = events.get(events.size() - 1);
		assertEquals(List.of(TableModelEvent.UPDATE, 1, 1, TableModelEvent.ALL_COLUMNS),
				List.of(e.getType(), e.getFirstRow(), e.getLastRow(), e.getColumn()));
		// an update of an object without a row (the hidden node) sends no event
		events.clear();
		upd = new TvViewerContent();
		upd.add(res("r3"));
		assertEquals(0, run(upd, new TvDataObjectsUpdated()));
		assertEquals(List.of(), events.stream().map(d -> List.of(d.getType(), d.getFirstRow(), d.getLastRow())).toList());

		// remove twice: the second removal finds its rows after the first moved them; rows 3 and 0
		// go, each with its own event, so rows 1 and 2 between them are not reported as deleted
		TvViewerContent rem = new TvViewerContent();
		rem.add(l1);
		rem.add(n0);
		// l1 sits in row 3 and n0 in row 0; they are removed in content order, with one DELETE
		// event each. Conn 0 keeps its row even though its end n0 is gone.
		assertEquals(0, run(rem, new TvDataRemoveFrom()));
		assertEquals(List.of("Node 1", "Node 2", "Link 2", "Conn 0", "Node 5", "Link 3"), names());
		assertEquals(List.of(List.of(TableModelEvent.DELETE, 3, 3), List.of(TableModelEvent.DELETE, 0, 0)),
				events.stream().map(d -> List.of(d.getType(), d.getFirstRow(), d.getLastRow())).toList());
		rem = new TvViewerContent();
		rem.add(c0);
		assertEquals(0, run(rem, new TvDataRemoveFrom()));
		assertEquals(List.of("Node 1", "Node 2", "Link 2", "Node 5", "Link 3"), names());

		// replace
		assertEquals(0, c.load(TvTestChain.chain(2)).getRC());
		assertEquals(List.of("Node 0", "Node 1", "Link 1"), names());
	}

	@Test
	void sortsBySeverityAndByNameAndFiltersByStatus()
	{
		table.sortBy(STAT, true);
		// Ascending by status puts the connection's null first; descending puts it last.
		assertEquals(Arrays.asList(null, 1, 1, 2, 2, 3), statuses(STAT));
		table.sortBy(STAT, false);
		assertEquals(Arrays.asList(3, 2, 2, 1, 1, null), statuses(STAT));
		table.sortBy(RT, true);
		// Groups by the type status numbers, 1000 < 1001 < 1002, so the connection falls between
		// the nodes and the links.
		assertEquals(List.of("Node 0", "Node 1", "Node 2", "Conn 0", "Link 1", "Link 2"), names());
		table.sortBy(NAME, false);
		// Sorts on the edited name. '<' sorts before 'C' and 'L', so in descending order "Link 2"
		// > "Link 1" > "Conn 0" > "<Node 2>" > ….
		assertEquals(List.of("Link 2", "Link 1", "Conn 0", "Node 2", "Node 1", "Node 0"), names());

		DefaultTableStatusInfoFilter f = (DefaultTableStatusInfoFilter) tm.getColumnModel().getColumn(STAT).getFilter();
		// Keeps only rows with status 2, in the current descending name order. The next choice
		// adds status 3 to the kept set rather than replacing it.
		assertTrue(f.choose(2));
		assertEquals(List.of("Link 1", "Node 2"), names());
		assertTrue(f.choose(3));
		assertEquals(List.of("Link 1", "Node 2", "Node 0"), names());
		f.clearChoices();
		assertEquals(6, table.getRowCount());
	}

	@Test
	void selectedRowsComeBackAsViewerContent()
	{
		// After this sort the view rows are 0 Link 2, 1 Link 1, 2 Conn 0, 3 Node 2, 4 Node 1, 5
		// Node 0; selectRow takes these view indexes.
		table.sortBy(NAME, false);
		table.selectRow(3); // Node 2
		table.selectRow(1); // Link 1
		table.selectRow(2); // Conn 0
		TvViewerContent sel = table.getCurrentlySelected();
		// The selection is split by kind, and it returns the data model's own instances.
		assertEquals(1, sel.getNodeCount());
		assertSame(n2, sel.getNodeList().findNode("n2"));
		assertEquals(1, sel.getLinkCount());
		assertEquals("l1", ((TvLink) sel.getLinkList().get(0)).getTag());
		assertEquals(1, sel.getConnectionCount());
		assertSame(c0, sel.getConnectionList().get(0));
	}

	@Test
	void userActionsRunWithTheTableAndDestroyDetachesTheModel()
	{
		final List seen = new ArrayList();
		ATvUserAction ua = new ATvUserAction("Show")
		{
			protected void doUserAction(CommandEvent e, WTopologyTable tt)
			{
				seen.add(tt);
				seen.add(tt.getCurrentlySelected());
			}
		};
		// User actions are kept in the order they are added: the separator first, then the item.
		table.addUserActionSeparator("--");
		table.addUserAction(ua);
		List actions = table.getUserActions();
		assertEquals(WTable.ACTION_SEPARATOR, ((WTable.UserAction) actions.get(0)).getType());
		assertEquals(WTable.ACTION_ITEM, ((WTable.UserAction) actions.get(1)).getType());
		assertEquals("Show", ((WTable.UserAction) actions.get(1)).getText());

		ua.commandPerformed(new CommandEvent(new Object(), ua.getValue(), c.ctx)); // other source: ignored
		assertTrue(seen.isEmpty());
		// Model row 1 is Node 1 regardless of any view sort.
		table.setSelectedModelRows(new int[] { 1 });
		// The action is found by its value and run with this table and its current selection.
		assertTrue(table.invokeUserAction(c.ctx, ua.getValue()));
		assertSame(table, seen.get(0));
		assertSame(n1, ((TvViewerContent) seen.get(1)).getNodeList().get(0));

		table.destroy();
		// destroy clears the model's instance context.
		assertNull(tm.getVIC());
		// the closed model is no longer a data-model listener: replacing the content reaches only the viewer
		assertEquals(0, c.load(TvTestChain.chain(2)).getRC());
	}
}
