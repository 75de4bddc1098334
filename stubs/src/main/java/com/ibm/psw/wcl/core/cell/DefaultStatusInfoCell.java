/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   the cell prototype for status-info values; it renders nothing. */
package com.ibm.psw.wcl.core.cell;

import java.io.Serializable;

public class DefaultStatusInfoCell implements Serializable {
  private static final long serialVersionUID = 1L;

  public DefaultStatusInfoCell() { }
}
