/* Stand-in for the outside UI utility library com.ibm.psw.uil (not available here):
   an object that offers a serviceability (trace) sink. */
package com.ibm.psw.uil.ras;

public interface IUilServiceabilityProvider {
  /** True when a sink is present and switched on. */
  boolean isServiceabilityActive();
  /** The sink (may be null when none is set). */
  IUilServiceability getServiceability();
}
