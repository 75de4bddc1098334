/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   the base of WTable models; a Swing AbstractTableModel (listeners, fireTableChanged). Sorting
   and filtering are done by WTable. */
package com.ibm.psw.wcl.components.table;

import javax.swing.table.AbstractTableModel;

public abstract class AbstractExtendedTableModel extends AbstractTableModel {
  private static final long serialVersionUID = 1L;

  protected AbstractExtendedTableModel() { }
}
