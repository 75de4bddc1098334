/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   the ordered columns of a WTable. */
package com.ibm.psw.wcl.components.table;

public interface ITableColumnModel {
  int getColumnCount();

  /** The column at that position (view order). */
  WTableColumn getColumn(int position);
}
