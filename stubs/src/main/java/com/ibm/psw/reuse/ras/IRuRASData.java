/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here):
   a piece of runtime statistics (counters, timers, lists of them). */
package com.ibm.psw.reuse.ras;

public interface IRuRASData extends IRuToString {
}
