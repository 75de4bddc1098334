/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   thrown when a page cannot be found for a context. */
package com.ibm.psw.wcl.core.page;

public class PageException extends Exception {
  private static final long serialVersionUID = 1L;

  public PageException(String message) { super(message); }
}
