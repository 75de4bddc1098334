/*
 * Base class for topology table columns: the constructor records the header text, identifier and
 * model index, and every cell is shown as a String. Subclasses compute each cell from a rendering
 * object and the viewer context.
 */
package com.ibm.psw.tv.table;

import com.ibm.psw.tv.api.TvViewerInstanceContext;
import com.ibm.psw.tv.data.rendering.ITvRenderingObject;
import com.ibm.psw.wcl.components.table.WTableColumn;

public abstract class ATvTableColumn extends WTableColumn
{
  protected ATvTableColumn(String name, String columnID, int modelIndex)
  { super(modelIndex);
    setHeaderValue(name);
    setIdentifier(columnID);
  }

  public Class getColumnClass() { return String.class; }
  
  /**
   * This cast relies on the header value being the String name set by the constructor.
   */
  public final String getColumnName() { return (String)getHeaderValue(); }
  
  public abstract Object getValue(ITvRenderingObject ro, TvViewerInstanceContext viewerContext);
  
  /**
   * Subclasses override this to install a custom renderer for their column.
   */
  public void contributeColumnRenderer(WTopologyTable table, int columnIndex)
  { // default: do nothing
  }

}
