/* Stand-in for the outside UI utility library com.ibm.psw.uil (not available here):
   an object whose serviceability (trace) sink can be replaced. */
package com.ibm.psw.uil.ras;

public interface IUilServiceabilitySet {
  /** Installs the sink; null removes it. */
  void setServiceability(IUilServiceability so);
}
