/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   a list of table columns in view order. */
package com.ibm.psw.wcl.components.table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DefaultTableColumnModel implements ITableColumnModel, Serializable {
  private static final long serialVersionUID = 1L;

  private final List columns_ = new ArrayList();

  public DefaultTableColumnModel() { }

  /** Appends the column. */
  public void addColumn(WTableColumn column) { columns_.add(column); }

  public int getColumnCount() { return columns_.size(); }

  public WTableColumn getColumn(int position) { return (WTableColumn) columns_.get(position); }
}
