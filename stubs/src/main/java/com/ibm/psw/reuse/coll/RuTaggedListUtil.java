/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here): helpers for tagged lists. */
package com.ibm.psw.reuse.coll;

import java.util.Iterator;

/** Helpers working on tagged lists. */
public final class RuTaggedListUtil {
    private RuTaggedListUtil() { }

    /**
     * Removes from {@code from} every element whose tag equals the tag of an element of
     * {@code toRemove} (the instances may differ). Returns the number removed.
     */
    public static int removeElements(RuTaggedList from, RuTaggedList toRemove) {
        int count = 0;
        for (Object o : toRemove.toArray()) {
            Object found = from.find(((IRuTagged) o).getTag());
            if (found == null) {
                continue;
            }
            // remove that very instance (not just an equal one)
            for (Iterator it = from.iterator(); it.hasNext();) {
                if (it.next() == found) {
                    it.remove();
                    count++;
                    break;
                }
            }
        }
        return count;
    }
}
