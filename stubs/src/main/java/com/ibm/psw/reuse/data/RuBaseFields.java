/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here): field definitions of defined-field data objects. */
package com.ibm.psw.reuse.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Field classes of {@link ARuDefinedFieldData}. Every field has a kind (boolean, int number,
 * double or object) and an index within that kind; each kind has its own index space.
 * Note: inside this class Boolean, Number and Double name the nested field classes.
 */
public class RuBaseFields {
    public static final int KIND_BOOLEAN = 0;
    public static final int KIND_NUMBER = 1;
    public static final int KIND_DOUBLE = 2;
    public static final int KIND_OBJECT = 3;
    static final int KIND_COUNT = 4;
    static final String[] KIND_NAMES = { "boolean", "number", "double", "object" };

    /** Common base of all fields: index, name, null acceptance and the transient flag. */
    public abstract static class AField implements Serializable {
        private static final long serialVersionUID = 1L;

        private final byte ivIndex;
        private final String ivName;
        private boolean ivAcceptsNull;
        private boolean ivTransient;

        protected AField(byte index, String name) {
            if (index < 0) {
                throw new IllegalArgumentException("negative field index " + index + " for " + name);
            }
            ivIndex = index;
            ivName = name;
        }

        public final byte getIndex() {
            return ivIndex;
        }

        public final String getName() {
            return ivName;
        }

        /** One of the KIND_ constants. */
        public abstract int getKind();

        /** Sets whether null may be stored (object fields); returns this field. */
        public AField setAcceptsNullValue(boolean accept) {
            ivAcceptsNull = accept;
            return this;
        }

        public boolean acceptsNullValue() {
            return ivAcceptsNull;
        }

        /** Marks the field transient: left out of the text form, equality and serialization. */
        public AField setIsTransient(boolean isTransient) {
            ivTransient = isTransient;
            return this;
        }

        public boolean isTransient() {
            return ivTransient;
        }

        @Override
        public String toString() {
            return KIND_NAMES[getKind()] + ":" + ivIndex + ":" + ivName;
        }
    }

    /** A boolean field. */
    public static class Boolean extends AField {
        private static final long serialVersionUID = 1L;
        private final boolean ivDefault;

        public Boolean(byte index, String name, boolean defaultValue) {
            super(index, name);
            ivDefault = defaultValue;
        }

        @Override
        public final int getKind() {
            return KIND_BOOLEAN;
        }

        public boolean getDefaultBoolean() {
            return ivDefault;
        }
    }

    /** An int field with an inclusive range; arguments are (min, default, max). */
    public static class Number extends AField {
        private static final long serialVersionUID = 1L;
        private final int ivMin, ivDefault, ivMax;

        public Number(byte index, String name, int min, int defaultValue, int max) {
            super(index, name);
            if (min > defaultValue || defaultValue > max) {
                throw new IllegalArgumentException("field " + name + ": default " + defaultValue
                        + " outside [" + min + ".." + max + "]");
            }
            ivMin = min;
            ivDefault = defaultValue;
            ivMax = max;
        }

        @Override
        public final int getKind() {
            return KIND_NUMBER;
        }

        public int getMin() {
            return ivMin;
        }

        public int getMax() {
            return ivMax;
        }

        public int getDefaultNumber() {
            return ivDefault;
        }

        public boolean isValid(int v) {
            return v >= ivMin && v <= ivMax;
        }
    }

    /** A double field with an inclusive range; arguments are (min, default, max). */
    public static class Double extends AField {
        private static final long serialVersionUID = 1L;
        private final double ivMin, ivDefault, ivMax;

        public Double(byte index, String name, double min, double defaultValue, double max) {
            super(index, name);
            if (!(min <= defaultValue && defaultValue <= max)) {
                throw new IllegalArgumentException("field " + name + ": default " + defaultValue
                        + " outside [" + min + ".." + max + "]");
            }
            ivMin = min;
            ivDefault = defaultValue;
            ivMax = max;
        }

        @Override
        public final int getKind() {
            return KIND_DOUBLE;
        }

        public double getMin() {
            return ivMin;
        }

        public double getMax() {
            return ivMax;
        }

        public double getDefaultDouble() {
            return ivDefault;
        }

        public boolean isValid(double v) {
            return v >= ivMin && v <= ivMax;
        }
    }

    /**
     * An object field: values must be instances of the value class. {@link #getDefault()} is
     * called once per data object to make that object's starting value.
     */
    public static class AObjectField extends AField {
        private static final long serialVersionUID = 1L;
        private final Class ivValueClass;
        private final Object ivDefault;

        public AObjectField(byte index, String name, Class valueClass, Object defaultValue) {
            super(index, name);
            ivValueClass = (valueClass == null) ? Object.class : valueClass;
            ivDefault = defaultValue;
        }

        @Override
        public final int getKind() {
            return KIND_OBJECT;
        }

        public Class getValueClass() {
            return ivValueClass;
        }

        /** The name passed as type name to the three-argument setObject. */
        public String getTypeName() {
            return "object";
        }

        /** Starting value for a new data object; here the constructor's default. */
        public Object getDefault() {
            return ivDefault;
        }

        /** Text form of a non-null value. */
        public String vFormatObject(Object v) {
            return String.valueOf(v);
        }

        /** Whether the value may be stored: an instance of the value class, or null if allowed. */
        public boolean isValid(Object v) {
            if (v == null) {
                // a field whose default is null must take null, else its default would be invalid
                return acceptsNullValue() || getDefault() == null;
            }
            return ivValueClass.isInstance(v);
        }
    }

    /** Collects fields; each (kind, index) may be used once. */
    public static class Fields implements Serializable {
        private static final long serialVersionUID = 1L;
        private final List ivFields = new ArrayList();

        public Fields() { }

        /** Adds a field; throws IllegalStateException if its kind and index are already used. */
        public Fields add(AField f) {
            if (f == null) {
                throw new IllegalArgumentException("null field");
            }
            for (Object o : ivFields) {
                AField g = (AField) o;
                if (g.getKind() == f.getKind() && g.getIndex() == f.getIndex()) {
                    throw new IllegalStateException("duplicate field " + f + " (already " + g + ")");
                }
            }
            ivFields.add(f);
            return this;
        }

        List getList() {
            return ivFields;
        }
    }

    /** Named set of fields, each placed by kind and index (not by the order they were added). */
    public static class Defs implements Serializable {
        private static final long serialVersionUID = 1L;
        private final String ivName;
        private final AField[][] ivByKind = new AField[KIND_COUNT][];
        private final List ivOrdered;

        public Defs(String name, Fields fields) {
            ivName = name;
            int[] sizes = new int[KIND_COUNT];
            for (Object o : fields.getList()) {
                AField f = (AField) o;
                sizes[f.getKind()] = Math.max(sizes[f.getKind()], f.getIndex() + 1);
            }
            List ordered = new ArrayList();
            for (int k = 0; k < KIND_COUNT; k++) {
                ivByKind[k] = new AField[sizes[k]];
            }
            for (Object o : fields.getList()) {
                AField f = (AField) o;
                ivByKind[f.getKind()][f.getIndex()] = f;
            }
            for (int k = 0; k < KIND_COUNT; k++) {
                for (AField f : ivByKind[k]) {
                    if (f != null) {
                        ordered.add(f);
                    }
                }
            }
            ivOrdered = Collections.unmodifiableList(ordered);
        }

        public String getName() {
            return ivName;
        }

        /** The field of that kind at that index, or null. */
        public AField getField(int kind, int index) {
            AField[] a = ivByKind[kind];
            return (index >= 0 && index < a.length) ? a[index] : null;
        }

        /** Number of slots of a kind (highest index + 1). */
        public int getSize(int kind) {
            return ivByKind[kind].length;
        }

        /** All fields, by kind (boolean, number, double, object) then index. */
        public List getFields() {
            return ivOrdered;
        }

        @Override
        public String toString() {
            return ivName + ivOrdered;
        }
    }
}
