/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here):
   an object with a flag-driven text dump. */
package com.ibm.psw.reuse.ras;

public interface IRuToString {
  /** Default flags (what a plain toString() passes). */
  int TS_DEFAULT = 0x08000000;

  /** Text dump of this object; tsFlags picks the detail (-1 = everything). */
  String toString(int tsFlags);
}
