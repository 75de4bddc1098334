/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   a table column: the model index its cells are read from, a header, an identifier, an optional
   row filter (a Predicate over the cell value) and an optional comparator for sorting. */
package com.ibm.psw.wcl.components.table;

import java.io.Serializable;
import java.util.Comparator;
import java.util.function.Predicate;

public class WTableColumn implements Serializable {
  private static final long serialVersionUID = 1L;

  private final int modelIndex_;
  private Object headerValue_;
  private Object identifier_;
  private Predicate filter_;

  /** @param modelIndex the column index in the table model that holds this column's values */
  public WTableColumn(int modelIndex) { modelIndex_ = modelIndex; }

  public int getModelIndex() { return modelIndex_; }

  public Object getHeaderValue() { return headerValue_; }

  public void setHeaderValue(Object value) { headerValue_ = value; }

  public void setIdentifier(Object identifier) { identifier_ = identifier; }

  /** The row filter: a row is shown only if it accepts the row's value in this column. */
  public Predicate getFilter() { return filter_; }

  public void setFilter(Predicate filter) { filter_ = filter; }

  /** The comparator for sorting by this column; null = natural order of the values. */
  public Comparator getComparator() { return null; }
}
