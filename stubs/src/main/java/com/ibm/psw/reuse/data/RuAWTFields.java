/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here): field classes for java.awt values. */
package com.ibm.psw.reuse.data;

import com.ibm.psw.reuse.text.RuEncode;

/**
 * Object fields for AWT values. The default given to the constructor is used as is (not copied)
 * for every data object. Inside this class Color, Font, Dimension and Point name the nested field classes.
 */
public class RuAWTFields {

    /** A java.awt.Color field; text form #rrggbb. */
    public static class Color extends RuBaseFields.AObjectField {
        private static final long serialVersionUID = 1L;

        public Color(byte index, String name, java.awt.Color defaultValue) {
            super(index, name, java.awt.Color.class, defaultValue);
        }

        @Override
        public String getTypeName() {
            return "color";
        }

        @Override
        public String vFormatObject(Object v) {
            return RuEncode.asString(v);
        }
    }

    /** A java.awt.Font field; text form name-style-size. */
    public static class Font extends RuBaseFields.AObjectField {
        private static final long serialVersionUID = 1L;

        public Font(byte index, String name, java.awt.Font defaultValue) {
            super(index, name, java.awt.Font.class, defaultValue);
        }

        @Override
        public String getTypeName() {
            return "font";
        }

        @Override
        public String vFormatObject(Object v) {
            java.awt.Font f = (java.awt.Font) v;
            return f.getName() + "-" + f.getStyle() + "-" + f.getSize();
        }
    }

    /** A java.awt.Dimension field; text form w,h. */
    public static class Dimension extends RuBaseFields.AObjectField {
        private static final long serialVersionUID = 1L;

        public Dimension(byte index, String name, java.awt.Dimension defaultValue) {
            super(index, name, java.awt.Dimension.class, defaultValue);
        }

        @Override
        public String getTypeName() {
            return "dimension";
        }

        @Override
        public String vFormatObject(Object v) {
            java.awt.Dimension d = (java.awt.Dimension) v;
            return d.width + "," + d.height;
        }
    }

    /** A java.awt.Point field; text form x,y (a RuPoint value gives its own form). */
    public static class Point extends RuBaseFields.AObjectField {
        private static final long serialVersionUID = 1L;

        public Point(byte index, String name, java.awt.Point defaultValue) {
            super(index, name, java.awt.Point.class, defaultValue);
        }

        @Override
        public String getTypeName() {
            return "point";
        }

        @Override
        public String vFormatObject(Object v) {
            return RuEncode.asString(v);
        }
    }
}
