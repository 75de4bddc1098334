/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   the renderer of status-info table cells. WTable makes one per column it is set for and hands
   it the cell prototype and renderer info, which it holds; it writes no HTML. */
package com.ibm.psw.wcl.renderers.table.html;

import com.ibm.psw.wcl.core.renderer.RendererInfo;

import java.io.Serializable;

public class HTMLTableStatusInfoCellRenderer implements Serializable {
  private static final long serialVersionUID = 1L;

  private Object cell_;
  private RendererInfo info_;

  public HTMLTableStatusInfoCellRenderer() { }

  public void setCell(Object cell) { cell_ = cell; }

  public void setRendererInfo(RendererInfo info) { info_ = info; }
}
