package com.ibm.psw.tv.table;

import com.ibm.psw.reuse.ras.RuAssert;
import com.ibm.psw.wcl.components.table.DefaultTableColumnModel;
import com.ibm.psw.wcl.components.table.WTableColumn;

import java.util.HashMap;
import java.util.Map;

/**
 * Basic tk column model for TV table columns.
 * Each added column is also recorded under its model index, so that TV columns
 * can be looked up by that index independent of the current column ordering.
 */
public class TvColumnModel extends DefaultTableColumnModel {
 /**
  ** Add a column to the model.
  **
  ** @param column the column to add to the model
  **
  */
	public final void addColumn(WTableColumn column) {
		// Only TV columns are accepted, since getTvColumn casts every stored value to
		// ATvTableColumn.
		RuAssert.isInstanceOf( column, ATvTableColumn.class);
		super.addColumn(column);
		// A second column with the same model index replaces the earlier entry in this map, though
		// both stay in the underlying model.
		colIndexMap_.put( new Integer( column.getModelIndex())
		                ,  column
		                );
	}

  /**
   * Return the TvTableColumn at the specified intrinsic model index.
   **
   ** @param columnIndex the model index of the desired column.
   **
   */
	
	public final ATvTableColumn getTvColumn(int columnIndex) {
    // Returns null when no column was added with that model index.
                                                                                                         
    // Use our own mapping, from model indices to the tk TV column impls.
                                                                                                         
    return (ATvTableColumn) colIndexMap_.get(new Integer(columnIndex));
  }
	
	private final Map colIndexMap_ = new HashMap();
}
