/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here):
   an object that can drop its references when it is no longer used. */
package com.ibm.psw.reuse.gen;

public interface IRuHouseKeeping {
  /** Releases the references this object holds. */
  void objectHouseKeeping();
}
