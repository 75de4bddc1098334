/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   thrown when a renderer cannot be set up. */
package com.ibm.psw.wcl.core.renderer;

public class RendererException extends Exception {
  private static final long serialVersionUID = 1L;

  public RendererException(String message) { super(message); }

  public RendererException(String message, Throwable cause) { super(message, cause); }
}
