/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here): list of tagged objects with lookup by tag. */
package com.ibm.psw.reuse.coll;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A list of {@link IRuTagged} elements in insertion order, indexed by tag. An element whose tag
 * is already present is refused ({@code add} returns false). Elements with a null tag may be held
 * but cannot be found.
 */
public class RuTaggedList extends ARuHomogenousList {
    private static final long serialVersionUID = 1L;

    private transient HashMap ivByTag = new HashMap();

    /** A list taking any tagged object. */
    public RuTaggedList() {
        super(IRuTagged.class);
    }

    /** A list taking tagged objects of the given class (or interface). */
    public RuTaggedList(Class elemType) {
        super(elemType);
    }

    /** The element with this tag, or null (also for a null tag). */
    public Object find(String tag) {
        return (tag == null) ? null : ivByTag.get(tag);
    }

    @Override
    protected boolean acceptElement(Object o) {
        if (!super.acceptElement(o) || !(o instanceof IRuTagged)) {
            return false;
        }
        String tag = ((IRuTagged) o).getTag();
        return tag == null || !ivByTag.containsKey(tag);
    }

    @Override
    protected void elementAdded(Object o) {
        String tag = ((IRuTagged) o).getTag();
        if (tag != null) {
            ivByTag.put(tag, o);
        }
    }

    @Override
    protected void elementRemoved(Object o) {
        String tag = ((IRuTagged) o).getTag();
        if (tag != null && ivByTag.get(tag) == o) {
            ivByTag.remove(tag);
        }
    }

    @Override
    protected void elementsCleared() {
        ivByTag.clear();
    }

    /** Rebuilds the tag index (not serialized). */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        ivByTag = new HashMap();
        for (Iterator it = iterator(); it.hasNext();) {
            Object o = it.next();
            String tag = ((IRuTagged) o).getTag();
            if (tag != null) {
                ivByTag.put(tag, o);
            }
        }
    }
}
