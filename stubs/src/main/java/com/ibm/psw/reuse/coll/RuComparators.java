/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here): comparators. */
package com.ibm.psw.reuse.coll;

import com.ibm.psw.reuse.gen.IRuSortable;

import java.io.Serializable;
import java.util.Comparator;

/** Comparators. */
public final class RuComparators {
    private RuComparators() { }

    /**
     * Orders {@link IRuSortable} objects by their sort strings: null first, then integer strings
     * numerically, then other strings as text. {@code ascending == false} reverses the order;
     * the second argument makes the text comparison ignore case.
     */
    public static class Sortable implements Comparator, Serializable {
        private static final long serialVersionUID = 1L;

        private final boolean ivAscending;
        private final boolean ivIgnoreCase;

        public Sortable(boolean ascending, boolean ignoreCase) {
            ivAscending = ascending;
            ivIgnoreCase = ignoreCase;
        }

        @Override
        public int compare(Object a, Object b) {
            int r = compareStrings(sortString(a), sortString(b));
            return ivAscending ? r : -r;
        }

        private static String sortString(Object o) {
            return (o == null) ? null : ((IRuSortable) o).getSortString();
        }

        private int compareStrings(String a, String b) {
            if (a == null || b == null) {
                return (a == null) ? (b == null ? 0 : -1) : 1;
            }
            Long la = asLong(a), lb = asLong(b);
            if (la != null || lb != null) {
                // integers sort numerically and before any other text (keeps the order transitive)
                return (la == null) ? 1 : (lb == null) ? -1 : la.compareTo(lb);
            }
            return ivIgnoreCase ? a.compareToIgnoreCase(b) : a.compareTo(b);
        }

        private static Long asLong(String s) {
            try {
                return Long.valueOf(s.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }
}
