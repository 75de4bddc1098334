/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   the options of a renderer; the project only hands over the default (empty) one. */
package com.ibm.psw.wcl.core.renderer;

import java.io.Serializable;

public class RendererInfo implements Serializable {
  private static final long serialVersionUID = 1L;

  public RendererInfo() { }
}
