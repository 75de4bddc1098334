/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here): list holding one element type. */
package com.ibm.psw.reuse.coll;

import com.ibm.psw.reuse.gen.IRuHouseKeeping;
import com.ibm.psw.reuse.gen.IRuSeqNumber;
import com.ibm.psw.reuse.gen.RuSeqNumber;
import com.ibm.psw.reuse.ras.IRuToString;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A list in insertion order that only takes non-null instances of one element class.
 * Rejected elements make {@code add} return false. Subclasses keep indexes through the
 * {@code acceptElement}/{@code elementAdded}/{@code elementRemoved}/{@code elementsCleared} hooks,
 * which every change (including iterator removal) goes through.
 */
public abstract class ARuHomogenousList extends AbstractList
        implements IRuSeqNumber, IRuToString, IRuHouseKeeping, Serializable {
    private static final long serialVersionUID = 1L;

    /** toString flag: dump the elements too. */
    private static final int TS_VERBOSE = 0x10000000;
    /** toString flag passed by toString(). */
    private static final int TS_DEFAULT = 0x08000000;

    private final Class ivElemType;
    private final ArrayList ivItems = new ArrayList();
    private final long ivSeqNumber = RuSeqNumber.next();

    protected ARuHomogenousList(Class elemType) {
        ivElemType = (elemType == null) ? Object.class : elemType;
    }

    /** Whether the element may be added: non-null and of the element type. */
    protected boolean acceptElement(Object o) {
        return o != null && ivElemType.isInstance(o);
    }

    /** Called after an element was added. */
    protected void elementAdded(Object o) { }

    /** Called after an element was removed. */
    protected void elementRemoved(Object o) { }

    /** Called after all elements were removed. */
    protected void elementsCleared() { }

    @Override
    public Object get(int index) {
        return ivItems.get(index);
    }

    @Override
    public int size() {
        return ivItems.size();
    }

    /** Appends; returns false (and adds nothing) for null or a rejected element. */
    @Override
    public boolean add(Object o) {
        if (!acceptElement(o)) {
            return false;
        }
        ivItems.add(o);
        modCount++;
        elementAdded(o);
        return true;
    }

    /** Inserts; throws IllegalArgumentException for a rejected element (no return value to report it). */
    @Override
    public void add(int index, Object o) {
        if (index < 0 || index > ivItems.size()) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + ivItems.size());
        }
        if (!acceptElement(o)) {
            throw new IllegalArgumentException("element not accepted by " + getClass().getName() + ": " + o);
        }
        ivItems.add(index, o);
        modCount++;
        elementAdded(o);
    }

    @Override
    public Object set(int index, Object o) {
        Object old = ivItems.get(index);
        ivItems.remove(index);
        elementRemoved(old);
        if (!acceptElement(o)) {
            ivItems.add(index, old);
            elementAdded(old);
            throw new IllegalArgumentException("element not accepted by " + getClass().getName() + ": " + o);
        }
        ivItems.add(index, o);
        elementAdded(o);
        return old;
    }

    @Override
    public Object remove(int index) {
        Object old = ivItems.remove(index);
        modCount++;
        elementRemoved(old);
        return old;
    }

    @Override
    public void clear() {
        ivItems.clear();
        modCount++;
        elementsCleared();
    }

    @Override
    public long getSeqNumber() {
        return ivSeqNumber;
    }

    /** Housekeeping empties the list (the elements themselves are left alone). */
    @Override
    public void objectHouseKeeping() {
        clear();
    }

    /** Short form {@code Name@seq[size=n]}; with the verbose bit each element on its own line. */
    @Override
    public String toString(int tsFlags) {
        String cn = getClass().getName();
        StringBuilder s = new StringBuilder(100)
                .append(cn.substring(cn.lastIndexOf('.') + 1)).append('@').append(ivSeqNumber)
                .append("[size=").append(size());
        if ((tsFlags & TS_VERBOSE) != 0) {
            for (Iterator it = iterator(); it.hasNext();) {
                s.append("\n  ").append(verboseObjectToString(it.next(), tsFlags));
            }
        }
        return s.append(']').toString();
    }

    @Override
    public String toString() {
        return toString(TS_DEFAULT);
    }

    /** The value's {@code toString(format)} if it is an IRuToString, otherwise String.valueOf. */
    public static String verboseObjectToString(Object value, int format) {
        return (value instanceof IRuToString) ? ((IRuToString) value).toString(format) : String.valueOf(value);
    }
}
