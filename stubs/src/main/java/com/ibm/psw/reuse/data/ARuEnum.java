/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here): mutable enumeration values. */
package com.ibm.psw.reuse.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A mutable enumeration value: the current item of the subclass's item list ({@link LIST} of
 * {@link ITEM}s, each with a short code and a name). A new value starts at the item marked
 * {@code setDefault()} (the first item if none is). Only the current code is serialized.
 */
public abstract class ARuEnum implements Serializable {
    private static final long serialVersionUID = 1L;

    private short ivCode;

    protected ARuEnum() {
        ivCode = getDefinitonsSingleton().getDefaultItem().getCode();
    }

    /** The item list of the subclass (a shared singleton). */
    protected abstract LIST getDefinitonsSingleton();

    /** Code of the current item. */
    public short getValue() {
        return ivCode;
    }

    /** Name of the current item. */
    public String getName() {
        return getDefinitonsSingleton().byCode(ivCode).getName();
    }

    /** Makes the item with this code current; IllegalArgumentException if there is none. */
    public void setValue(short code) {
        if (getDefinitonsSingleton().byCode(code) == null) {
            throw new IllegalArgumentException(getClass().getName() + ": no item with code " + code);
        }
        ivCode = code;
    }

    /** The name of the current item. */
    @Override
    public String toString() {
        return getName();
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((ARuEnum) o).ivCode == ivCode;
    }

    @Override
    public int hashCode() {
        return getClass().hashCode() * 31 + ivCode;
    }

    /** Ordered item list; codes must be unique. */
    public static class LIST {
        private final List ivItems = new ArrayList();

        public LIST() { }

        /** Appends an item; IllegalArgumentException for a code already present. Returns this. */
        public LIST add(ITEM item) {
            if (byCode(item.getCode()) != null) {
                throw new IllegalArgumentException("duplicate enum code " + item.getCode() + " (" + item.getName() + ")");
            }
            ivItems.add(item);
            return this;
        }

        public ITEM byCode(short code) {
            for (Object o : ivItems) {
                if (((ITEM) o).getCode() == code) {
                    return (ITEM) o;
                }
            }
            return null;
        }

        /** The first item marked default, else the first item. */
        public ITEM getDefaultItem() {
            if (ivItems.isEmpty()) {
                throw new IllegalStateException("enumeration without items");
            }
            for (Object o : ivItems) {
                if (((ITEM) o).isDefault()) {
                    return (ITEM) o;
                }
            }
            return (ITEM) ivItems.get(0);
        }
    }

    /** One item: code and name. */
    public static class ITEM {
        private final short ivCode;
        private final String ivName;
        private boolean ivDefault;

        public ITEM(short code, String name) {
            ivCode = code;
            ivName = name;
        }

        /** Marks this item as the default; returns it. */
        public ITEM setDefault() {
            ivDefault = true;
            return this;
        }

        public short getCode() {
            return ivCode;
        }

        public String getName() {
            return ivName;
        }

        public boolean isDefault() {
            return ivDefault;
        }

        @Override
        public String toString() {
            return ivName + "=" + ivCode;
        }
    }
}
