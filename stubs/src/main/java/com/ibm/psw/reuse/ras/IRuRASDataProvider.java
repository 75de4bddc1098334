/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here):
   an object that hands out its runtime statistics. */
package com.ibm.psw.reuse.ras;

public interface IRuRASDataProvider {
  /** The statistics of this object. */
  IRuRASData provideRASData();
}
