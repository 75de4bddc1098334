/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here):
   an object carrying a per-instance sequence number. */
package com.ibm.psw.reuse.gen;

public interface IRuSeqNumber {
  /** The sequence number taken when this object was made (see RuSeqNumber.next()). */
  long getSeqNumber();
}
