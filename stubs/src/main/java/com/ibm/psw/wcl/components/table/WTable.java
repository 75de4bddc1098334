/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   a table over a Swing TableModel and an ITableColumnModel (each held as scoped data). Cells
   are read by each column's model index. The view rows are the model rows that pass every
   column's filter, sorted by the sort column's comparator (or natural order); they are worked
   out afresh on each use, so every TableModelEvent acts as a full refresh. The selection is
   kept as model rows. The table also holds column renderers and user actions; a user action's
   CommandEvent has the table as its source. It renders nothing. */
package com.ibm.psw.wcl.components.table;

import com.ibm.psw.wcl.core.AContext;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.ReassembleException;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.psw.wcl.core.scope.ScopedData;
import com.ibm.psw.wcl.renderers.table.html.HTMLTableStatusInfoCellRenderer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class WTable extends WComponent {
  private static final long serialVersionUID = 1L;

  public static final int WTABLE_TYPE = WComponent.getWComponentType();

  /** User action type: an entry that fires a command. */
  public static final String ACTION_ITEM = "WTABLE_ACTION_ITEM";
  /** User action type: a separator (fires nothing). */
  public static final String ACTION_SEPARATOR = "WTABLE_ACTION_SEPARATOR";

  private final ScopedData model_;
  private final ScopedData columnModel_;
  private final Listener listener_ = new Listener();
  /** Selected rows, in model space. */
  private final TreeSet selected_ = new TreeSet();
  private int sortPosition_ = -1;
  private boolean sortAscending_ = true;
  /** Column position -> renderer. */
  private final Map renderers_ = new HashMap();
  private final List userActions_ = new ArrayList();

  /**
   * @param model   the table model (kept in scope tmScope under tmID while disassembled; null
   *                scope = in place); the table listens to it
   * @param cm      the column model (likewise with cmScope, cmID)
   * @param features feature bits (not kept)
   */
  public WTable(TableModel model, String tmScope, String tmID, ITableColumnModel cm,
      String cmScope, String cmID, int features) {
    model_ = new ScopedData(model, tmScope, tmID);
    columnModel_ = new ScopedData(cm, cmScope, cmID);
    model.addTableModelListener(listener_);
  }

  public boolean isOfType(int componentType) {
    return componentType == WTABLE_TYPE || super.isOfType(componentType);
  }

  /** The table model itself (null while parked in its scope). */
  public TableModel getModel() { return (TableModel) model_.getData(); }

  /** The column model given to the constructor (null while parked in its scope). */
  public ITableColumnModel getColumnModel() { return (ITableColumnModel) columnModel_.getData(); }

  private TableModel liveModel() {
    if (isDestroyed()) { throw new IllegalStateException("Table destroyed"); }
    return getModel();
  }

  // ----- view rows --------------------------------------------------------------------------

  /** The model rows shown, in view order (filtered and sorted). */
  public int[] getViewToModel() {
    final TableModel m = liveModel();
    ITableColumnModel cm = getColumnModel();
    int nCols = cm.getColumnCount();
    List rows = new ArrayList();
    for (int r = 0, n = m.getRowCount(); r < n; r++) {
      boolean pass = true;
      for (int c = 0; pass && c < nCols; c++) {
        WTableColumn col = cm.getColumn(c);
        Predicate f = col.getFilter();
        pass = f == null || f.test(m.getValueAt(r, col.getModelIndex()));
      }
      if (pass) { rows.add(Integer.valueOf(r)); }
    }
    if (sortPosition_ >= 0 && sortPosition_ < nCols) {
      WTableColumn col = cm.getColumn(sortPosition_);
      final int mi = col.getModelIndex();
      Comparator vc = col.getComparator();
      final Comparator values = Comparator.nullsFirst(vc != null ? vc : NATURAL);
      Comparator byRow = (a, b) -> values.compare(m.getValueAt(((Integer) a).intValue(), mi),
          m.getValueAt(((Integer) b).intValue(), mi));
      rows.sort(sortAscending_ ? byRow : byRow.reversed());
    }
    int[] result = new int[rows.size()];
    for (int i = 0; i < result.length; i++) { result[i] = ((Integer) rows.get(i)).intValue(); }
    return result;
  }

  /** Natural order: Comparable values by compareTo, others (or mixed types) by their text. */
  private static final Comparator NATURAL = (Comparator & Serializable) (a, b) -> {
    if (a instanceof Comparable && a.getClass().isInstance(b)) {
      return ((Comparable) a).compareTo(b);
    }
    return String.valueOf(a).compareTo(String.valueOf(b));
  };

  /** Number of rows shown. */
  public int getRowCount() { return getViewToModel().length; }

  public int convertRowIndexToModel(int viewRow) { return getViewToModel()[viewRow]; }

  /** The value shown at (viewRow, column position), read as model(modelRow, column's model index). */
  public Object getValueAt(int viewRow, int columnPosition) {
    WTableColumn col = getColumnModel().getColumn(columnPosition);
    return liveModel().getValueAt(convertRowIndexToModel(viewRow), col.getModelIndex());
  }

  // ----- sorting ------------------------------------------------------------------------------

  /** Sorts the rows by the column at that position. */
  public void sortBy(int columnPosition, boolean ascending) {
    sortPosition_ = columnPosition;
    sortAscending_ = ascending;
  }

  // ----- selection ------------------------------------------------------------------------------

  /** Adds the row shown at viewRow to the selection. */
  public void selectRow(int viewRow) { selected_.add(Integer.valueOf(convertRowIndexToModel(viewRow))); }

  /** Replaces the selection by these model rows (rows that do not exist are ignored). */
  public void setSelectedModelRows(int[] modelRows) {
    selected_.clear();
    int n = liveModel().getRowCount();
    for (int i = 0; i < modelRows.length; i++) {
      if (modelRows[i] >= 0 && modelRows[i] < n) { selected_.add(Integer.valueOf(modelRows[i])); }
    }
  }

  /** The selected rows that are shown, as model rows, ascending. */
  public int[] getSelectedModelRows() {
    int[] view = getViewToModel();
    List rows = new ArrayList();
    for (int i = 0; i < view.length; i++) {
      if (selected_.contains(Integer.valueOf(view[i]))) { rows.add(Integer.valueOf(view[i])); }
    }
    Collections.sort(rows);
    int[] result = new int[rows.size()];
    for (int i = 0; i < result.length; i++) { result[i] = ((Integer) rows.get(i)).intValue(); }
    return result;
  }

  /** Any model change: drop the selected rows that no longer exist. */
  private void modelChanged(TableModelEvent e) {
    int n = ((TableModel) e.getSource()).getRowCount();
    for (Iterator it = selected_.iterator(); it.hasNext(); ) {
      if (((Integer) it.next()).intValue() >= n) { it.remove(); }
    }
  }

  private class Listener implements TableModelListener, Serializable {
    private static final long serialVersionUID = 1L;

    public void tableChanged(TableModelEvent e) { modelChanged(e); }
  }

  // ----- renderers ------------------------------------------------------------------------------

  /**
   * Installs a renderer for the column at that position: a new rendererClass instance, which is
   * handed the cell prototype and renderer info.
   * @throws RendererException if the position is not a column or the class cannot be instantiated
   */
  public void setColumnRenderer(int columnPosition, Class rendererClass, Object cell, RendererInfo info)
      throws RendererException {
    if (columnPosition < 0 || columnPosition >= getColumnModel().getColumnCount()) {
      throw new RendererException("No column at position " + columnPosition);
    }
    Object r;
    try {
      r = rendererClass.getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException | RuntimeException e) {
      throw new RendererException("Cannot create renderer " + rendererClass, e);
    }
    if (r instanceof HTMLTableStatusInfoCellRenderer) {
      ((HTMLTableStatusInfoCellRenderer) r).setCell(cell);
      ((HTMLTableStatusInfoCellRenderer) r).setRendererInfo(info);
    }
    renderers_.put(Integer.valueOf(columnPosition), r);
  }

  /** The renderer set for the column at that position, or null. */
  public Object getColumnRenderer(int columnPosition) {
    return renderers_.get(Integer.valueOf(columnPosition));
  }

  // ----- user actions ---------------------------------------------------------------------------

  /** One entry of the table's action list. */
  public static class UserAction implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String text_;
    private final String value_;
    private final String type_;
    private final ICommandListener listener_;

    UserAction(String text, String value, String type, ICommandListener l) {
      text_ = text;
      value_ = value;
      type_ = type;
      listener_ = l;
    }

    public String getText() { return text_; }

    public String getValue() { return value_; }

    /** ACTION_ITEM or ACTION_SEPARATOR. */
    public String getType() { return type_; }

    public ICommandListener getListener() { return listener_; }
  }

  /**
   * Adds an action entry. type is "WTABLE_ACTION_ITEM" or "WTABLE_ACTION_SEPARATOR". The listener
   * is kept by direct reference (scope and listenerID are ignored).
   */
  public void addUserAction(String text, String value, String type, ICommandListener l,
      String scope, String listenerID) {
    if (!ACTION_ITEM.equals(type) && !ACTION_SEPARATOR.equals(type)) {
      throw new IllegalArgumentException("Unknown user action type: " + type);
    }
    userActions_.add(new UserAction(text, value, type, l));
  }

  public void addUserAction(String text, String value, String type, ICommandListener l) {
    addUserAction(text, value, type, l, null, null);
  }

  /** The action entries in the order added (read only). */
  public List getUserActions() { return Collections.unmodifiableList(userActions_); }

  /**
   * The user invokes the action item with that value: CommandEvent(this table, value, ctx) goes
   * to its listener, or to the table's command listeners if it has none. Returns false when
   * there is no such item.
   */
  public boolean invokeUserAction(TriggerContext ctx, String value) {
    for (int i = 0; i < userActions_.size(); i++) {
      UserAction ua = (UserAction) userActions_.get(i);
      if (ACTION_ITEM.equals(ua.getType()) && value != null && value.equals(ua.getValue())) {
        CommandEvent e = new CommandEvent(this, value, ctx);
        if (ua.getListener() != null) {
          ua.getListener().commandPerformed(e);
        } else {
          fireCommandEvent(e);
        }
        return true;
      }
    }
    return false;
  }

  // ----- lifecycle ------------------------------------------------------------------------------

  public void disassemble(AContext context) {
    model_.disassemble(context);
    columnModel_.disassemble(context);
    super.disassemble(context);
  }

  public void reassemble(AContext context) throws ReassembleException {
    model_.reassemble(context);
    columnModel_.reassemble(context);
    super.reassemble(context);
  }

  /** Stops listening to the model and drops the table's state; the model is not touched after. */
  public void destroy() {
    TableModel m = getModel();
    if (m != null) { m.removeTableModelListener(listener_); }
    selected_.clear();
    renderers_.clear();
    userActions_.clear();
    super.destroy();
  }
}
