/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here): field classes for this library's own values. */
package com.ibm.psw.reuse.data;

/** Object fields for enums, point lists and positions. Inside this class Enum names the nested field class. */
public class RuReuseFields {

    /**
     * An {@link ARuEnum} field. The base default is null; users subclass it to return a new
     * enum value from {@code getDefault()}. Text form: the item name.
     */
    public static class Enum extends RuBaseFields.AObjectField {
        private static final long serialVersionUID = 1L;

        public Enum(byte index, String name) {
            super(index, name, ARuEnum.class, null);
        }

        @Override
        public String getTypeName() {
            return "enum";
        }
    }

    /** A {@link RuPointList} field; each data object starts with a new empty list. Text form x,y x,y ... */
    public static class PointList extends RuBaseFields.AObjectField {
        private static final long serialVersionUID = 1L;

        public PointList(byte index, String name) {
            super(index, name, RuPointList.class, null);
        }

        @Override
        public String getTypeName() {
            return "pointList";
        }

        @Override
        public Object getDefault() {
            return new RuPointList();
        }

        @Override
        public String vFormatObject(Object v) {
            return ((RuPointList) v).asText();
        }
    }

    /** A {@link RuPoint} field; each data object starts with a new absolute point (0, 0). */
    public static class Position extends RuBaseFields.AObjectField {
        private static final long serialVersionUID = 1L;

        public Position(byte index, String name) {
            super(index, name, RuPoint.class, null);
        }

        @Override
        public String getTypeName() {
            return "position";
        }

        @Override
        public Object getDefault() {
            return new RuPoint();
        }
    }
}
