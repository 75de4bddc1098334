/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here):
   an object with a sort key (compared by RuComparators.Sortable). */
package com.ibm.psw.reuse.gen;

public interface IRuSortable {
  /** The key this object is sorted by. */
  String getSortString();
}
