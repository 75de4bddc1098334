/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here): tagged list also indexed by a second tag. */
package com.ibm.psw.reuse.coll;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A tagged list of {@link IRuDoubleTagged} elements, found by primary tag ({@code find}) or by
 * secondary tag ({@code findSecondary}). An element is refused when its primary or its secondary
 * tag is already present. Note: a list mixing kinds of objects refuses a second object with an
 * equal primary tag even if it is of another kind.
 */
public class RuDoubleTaggedList extends RuTaggedList {
    private static final long serialVersionUID = 1L;

    private transient HashMap ivBySecondary = new HashMap();

    public RuDoubleTaggedList(Class elemType) {
        super(elemType);
    }

    /** The element with this secondary tag, or null. */
    public Object findSecondary(String secondaryTag) {
        return (secondaryTag == null) ? null : ivBySecondary.get(secondaryTag);
    }

    @Override
    protected boolean acceptElement(Object o) {
        if (!super.acceptElement(o) || !(o instanceof IRuDoubleTagged)) {
            return false;
        }
        String tag = ((IRuDoubleTagged) o).getSecondaryTag();
        return tag == null || !ivBySecondary.containsKey(tag);
    }

    @Override
    protected void elementAdded(Object o) {
        super.elementAdded(o);
        String tag = ((IRuDoubleTagged) o).getSecondaryTag();
        if (tag != null) {
            ivBySecondary.put(tag, o);
        }
    }

    @Override
    protected void elementRemoved(Object o) {
        super.elementRemoved(o);
        String tag = ((IRuDoubleTagged) o).getSecondaryTag();
        if (tag != null && ivBySecondary.get(tag) == o) {
            ivBySecondary.remove(tag);
        }
    }

    @Override
    protected void elementsCleared() {
        super.elementsCleared();
        ivBySecondary.clear();
    }

    /** The secondary index is not serialized; it is rebuilt here (the superclass rebuilds its own). */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        ivBySecondary = new HashMap();
        for (Iterator it = iterator(); it.hasNext();) {
            Object o = it.next();
            String tag = ((IRuDoubleTagged) o).getSecondaryTag();
            if (tag != null) {
                ivBySecondary.put(tag, o);
            }
        }
    }
}
