/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here): field classes for java.lang / java.util values. */
package com.ibm.psw.reuse.data;

/** Object fields for java values. Inside this class String and Date name the nested field classes. */
public class RuJavaFields {

    /** A java.lang.String field with the given default (may be null). */
    public static class String extends RuBaseFields.AObjectField {
        private static final long serialVersionUID = 1L;

        public String(byte index, java.lang.String name, java.lang.String defaultValue) {
            super(index, name, java.lang.String.class, defaultValue);
        }

        @Override
        public java.lang.String getTypeName() {
            return "string";
        }
    }

    /** A java.util.Date field, default null. */
    public static class Date extends RuBaseFields.AObjectField {
        private static final long serialVersionUID = 1L;

        public Date(byte index, java.lang.String name) {
            super(index, name, java.util.Date.class, null);
        }

        @Override
        public java.lang.String getTypeName() {
            return "date";
        }

        /** Milliseconds since the epoch. */
        @Override
        public java.lang.String vFormatObject(Object v) {
            return java.lang.String.valueOf(((java.util.Date) v).getTime());
        }
    }
}
