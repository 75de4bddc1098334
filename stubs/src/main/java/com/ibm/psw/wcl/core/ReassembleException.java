/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   thrown when a disassembled component or scoped object cannot be brought back. */
package com.ibm.psw.wcl.core;

public class ReassembleException extends Exception {
  private static final long serialVersionUID = 1L;

  public ReassembleException(String message) { super(message); }
}
