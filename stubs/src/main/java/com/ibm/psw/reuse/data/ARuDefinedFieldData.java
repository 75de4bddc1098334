/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here): data objects whose fields are described by field definitions. */
package com.ibm.psw.reuse.data;

import com.ibm.psw.reuse.coll.RuTagged;
import com.ibm.psw.reuse.gen.IRuSeqNumber;
import com.ibm.psw.reuse.gen.RuSeqNumber;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/**
 * A tagged data object holding one value per field of its {@link RuBaseFields.Defs}: booleans,
 * ints, doubles and objects, each kind with its own index space. Every field starts at its
 * default, made once per object at construction (object defaults come from
 * {@code AObjectField.getDefault()}), and the stored object is returned on every read.
 * Setting a value checks it (range, value class, null acceptance, type name) and throws
 * IllegalArgumentException for an invalid one. Transient fields are left out of
 * {@code toString}, {@code equals} and serialization (and are re-defaulted when read back).
 */
public abstract class ARuDefinedFieldData extends RuTagged implements IRuSeqNumber, Serializable {
    private static final long serialVersionUID = 1L;

    private final long ivSeqNumber = RuSeqNumber.next();
    private boolean[] ivBooleans;
    private int[] ivNumbers;
    private double[] ivDoubles;
    /** Written by writeObject without the transient fields. */
    private transient Object[] ivObjects;

    /** An object without tag (null); all fields at their defaults. */
    protected ARuDefinedFieldData() {
        this(null);
    }

    /** An object with the given tag; all fields at their defaults. */
    protected ARuDefinedFieldData(String tag) {
        super(tag);
        RuBaseFields.Defs defs = getFieldDefinitions();
        ivBooleans = new boolean[defs.getSize(RuBaseFields.KIND_BOOLEAN)];
        ivNumbers = new int[defs.getSize(RuBaseFields.KIND_NUMBER)];
        ivDoubles = new double[defs.getSize(RuBaseFields.KIND_DOUBLE)];
        ivObjects = new Object[defs.getSize(RuBaseFields.KIND_OBJECT)];
        for (Object o : defs.getFields()) {
            RuBaseFields.AField f = (RuBaseFields.AField) o;
            int i = f.getIndex();
            switch (f.getKind()) {
                case RuBaseFields.KIND_BOOLEAN:
                    ivBooleans[i] = ((RuBaseFields.Boolean) f).getDefaultBoolean();
                    break;
                case RuBaseFields.KIND_NUMBER:
                    ivNumbers[i] = ((RuBaseFields.Number) f).getDefaultNumber();
                    break;
                case RuBaseFields.KIND_DOUBLE:
                    ivDoubles[i] = ((RuBaseFields.Double) f).getDefaultDouble();
                    break;
                default:
                    ivObjects[i] = ((RuBaseFields.AObjectField) f).getDefault();
                    break;
            }
        }
    }

    /** The field definitions of this class (a shared singleton of the subclass). */
    public abstract RuBaseFields.Defs getFieldDefinitions();

    /** Sequence number taken at construction. */
    @Override
    public long getSeqNumber() {
        return ivSeqNumber;
    }

    /** The field of that kind at that index; IllegalArgumentException if there is none. */
    private RuBaseFields.AField field(int kind, byte index) {
        RuBaseFields.Defs defs = getFieldDefinitions();
        RuBaseFields.AField f = defs.getField(kind, index);
        if (f == null) {
            throw new IllegalArgumentException(defs.getName() + ": no " + RuBaseFields.KIND_NAMES[kind]
                    + " field at index " + index);
        }
        return f;
    }

    // ---- booleans

    public boolean getBoolean(byte index) {
        field(RuBaseFields.KIND_BOOLEAN, index);
        return ivBooleans[index];
    }

    public void setBoolean(byte index, boolean value) {
        field(RuBaseFields.KIND_BOOLEAN, index);
        ivBooleans[index] = value;
    }

    // ---- int numbers

    public int getNumber(byte index) {
        field(RuBaseFields.KIND_NUMBER, index);
        return ivNumbers[index];
    }

    /** Stores the value; IllegalArgumentException if it is outside the field's range. */
    public void setNumber(byte index, int value) {
        RuBaseFields.Number f = (RuBaseFields.Number) field(RuBaseFields.KIND_NUMBER, index);
        if (!f.isValid(value)) {
            throw new IllegalArgumentException(getFieldDefinitions().getName() + "." + f.getName() + ": "
                    + value + " outside [" + f.getMin() + ".." + f.getMax() + "]");
        }
        ivNumbers[index] = value;
    }

    // ---- doubles

    public double getDouble(byte index) {
        field(RuBaseFields.KIND_DOUBLE, index);
        return ivDoubles[index];
    }

    /** Stores the value; IllegalArgumentException if it is outside the field's range. */
    public void setDouble(byte index, double value) {
        RuBaseFields.Double f = (RuBaseFields.Double) field(RuBaseFields.KIND_DOUBLE, index);
        if (!f.isValid(value)) {
            throw new IllegalArgumentException(getFieldDefinitions().getName() + "." + f.getName() + ": "
                    + value + " outside [" + f.getMin() + ".." + f.getMax() + "]");
        }
        ivDoubles[index] = value;
    }

    // ---- objects

    /** The stored object (the same instance on every call, so callers may change it in place). */
    public Object getObject(byte index) {
        field(RuBaseFields.KIND_OBJECT, index);
        return ivObjects[index];
    }

    /** Stores the value; IllegalArgumentException for a value of the wrong class or a refused null. */
    public void setObject(byte index, Object value) {
        RuBaseFields.AObjectField f = (RuBaseFields.AObjectField) field(RuBaseFields.KIND_OBJECT, index);
        if (!f.isValid(value)) {
            throw new IllegalArgumentException(getFieldDefinitions().getName() + "." + f.getName() + ": "
                    + (value == null ? "null not accepted"
                    : value.getClass().getName() + " is not a " + f.getValueClass().getName()));
        }
        ivObjects[index] = value;
    }

    /** As setObject(index, value), also checking that typeName is the field's type name. */
    public void setObject(byte index, Object value, String typeName) {
        RuBaseFields.AObjectField f = (RuBaseFields.AObjectField) field(RuBaseFields.KIND_OBJECT, index);
        if (!f.getTypeName().equals(typeName)) {
            throw new IllegalArgumentException(getFieldDefinitions().getName() + "." + f.getName()
                    + " is of type " + f.getTypeName() + ", not " + typeName);
        }
        setObject(index, value);
    }

    public String getString(byte index) {
        return (String) getObject(index);
    }

    public void setString(byte index, String value) {
        setObject(index, value);
    }

    // ---- object methods

    /** {@code tag[name=value;...]}, booleans, numbers, doubles then objects; nulls as "null". */
    @Override
    public String toString() {
        StringBuilder s = new StringBuilder(200).append(getTag()).append('[');
        for (Object o : getFieldDefinitions().getFields()) {
            RuBaseFields.AField f = (RuBaseFields.AField) o;
            if (f.isTransient()) {
                continue;
            }
            int i = f.getIndex();
            s.append(f.getName()).append('=');
            switch (f.getKind()) {
                case RuBaseFields.KIND_BOOLEAN:
                    s.append(ivBooleans[i]);
                    break;
                case RuBaseFields.KIND_NUMBER:
                    s.append(ivNumbers[i]);
                    break;
                case RuBaseFields.KIND_DOUBLE:
                    s.append(ivDoubles[i]);
                    break;
                default:
                    Object v = ivObjects[i];
                    s.append(v == null ? "null" : ((RuBaseFields.AObjectField) f).vFormatObject(v));
                    break;
            }
            s.append(';');
        }
        return s.append(']').toString();
    }

    /** Same class, same tag and equal values of all non-transient fields. */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        ARuDefinedFieldData d = (ARuDefinedFieldData) o;
        if (!Objects.equals(getTag(), d.getTag()) || !Arrays.equals(ivBooleans, d.ivBooleans)
                || !Arrays.equals(ivNumbers, d.ivNumbers) || !Arrays.equals(ivDoubles, d.ivDoubles)) {
            return false;
        }
        for (Object f : getFieldDefinitions().getFields()) {
            RuBaseFields.AField a = (RuBaseFields.AField) f;
            if (a.getKind() == RuBaseFields.KIND_OBJECT && !a.isTransient()
                    && !Objects.equals(ivObjects[a.getIndex()], d.ivObjects[a.getIndex()])) {
                return false;
            }
        }
        return true;
    }

    /** From class and tag only (values may change). */
    @Override
    public int hashCode() {
        return getClass().hashCode() * 31 + Objects.hashCode(getTag());
    }

    // ---- serialization: transient object fields are not written and get their default back

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        Object[] values = ivObjects.clone();
        for (Object o : getFieldDefinitions().getFields()) {
            RuBaseFields.AField f = (RuBaseFields.AField) o;
            if (f.isTransient() && f.getKind() == RuBaseFields.KIND_OBJECT) {
                values[f.getIndex()] = null;
            }
        }
        out.writeObject(values);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        ivObjects = (Object[]) in.readObject();
        for (Object o : getFieldDefinitions().getFields()) {
            RuBaseFields.AField f = (RuBaseFields.AField) o;
            if (f.isTransient() && f.getKind() == RuBaseFields.KIND_OBJECT) {
                ivObjects[f.getIndex()] = ((RuBaseFields.AObjectField) f).getDefault();
            }
        }
    }
}
