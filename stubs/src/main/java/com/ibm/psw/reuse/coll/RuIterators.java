/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here): iterator helpers. */
package com.ibm.psw.reuse.coll;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterator helpers. */
public final class RuIterators {
    private RuIterators() { }

    /** Delegates to another iterator but refuses {@code remove()}. */
    public static class ReadOnly implements Iterator {
        private final Iterator ivIter;

        public ReadOnly(Iterator iter) {
            ivIter = iter;
        }

        @Override
        public boolean hasNext() {
            return ivIter.hasNext();
        }

        @Override
        public Object next() {
            return ivIter.next();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("read-only iterator");
        }
    }

    /** Runs through the added iterators one after the other, in the order they were added. */
    public static class Sequence implements Iterator {
        private final ArrayList ivIters = new ArrayList();
        private int ivCurrent;
        /** The iterator that delivered the last element (for remove). */
        private Iterator ivLast;

        public Sequence() { }

        /** Appends an iterator (null is ignored); returns this. */
        public Sequence add(Iterator iter) {
            if (iter != null) {
                ivIters.add(iter);
            }
            return this;
        }

        @Override
        public boolean hasNext() {
            while (ivCurrent < ivIters.size()) {
                if (((Iterator) ivIters.get(ivCurrent)).hasNext()) {
                    return true;
                }
                ivCurrent++;
            }
            return false;
        }

        @Override
        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            ivLast = (Iterator) ivIters.get(ivCurrent);
            return ivLast.next();
        }

        /** Removes the last element through the iterator that delivered it. */
        @Override
        public void remove() {
            if (ivLast == null) {
                throw new IllegalStateException();
            }
            ivLast.remove();
            ivLast = null;
        }
    }
}
