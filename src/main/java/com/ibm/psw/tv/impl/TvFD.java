/*
 * Static factory methods that build the field definitions used to describe and encode viewer data.
 * Each call creates a new field object for a caller-chosen index, mostly with a fixed field name,
 * a default value and a flag for whether null is accepted. Enum fields get their default from an
 * anonymous subclass that returns a fresh TvEnums instance on each call. Two nested field classes,
 * UIStates and LabelAttributes, handle object-valued fields by supplying their own type name, a
 * fresh default and a text form of the value.
 */
package com.ibm.psw.tv.impl;

import com.ibm.psw.reuse.data.RuAWTFields;
import com.ibm.psw.reuse.data.RuBaseFields;
import com.ibm.psw.reuse.data.RuJavaFields;
import com.ibm.psw.reuse.data.RuJavaxFields;
import com.ibm.psw.reuse.data.RuReuseFields;
import com.ibm.psw.reuse.text.IRuDecode;
import com.ibm.psw.reuse.text.RuEncode;
import com.ibm.psw.tv.data.TvEnums;
import com.ibm.psw.tv.data.TvLabelAttributes;
import com.ibm.psw.tv.data.TvUIStates;

import java.awt.Color;
import java.awt.Font;

// Factory for Field Definitions (all TV internal)
//
public class TvFD implements IRuDecode {

    public static final RuReuseFields.Enum ofAlignmentCenter(byte fIndex) {
        return TvFD.ofAlignmentCenter(fIndex, "align");
    }

    /**
     * This works like the one-argument form but takes the name from the caller; the default is a
     * new centered-alignment enum on every call.
     */
    public static final RuReuseFields.Enum ofAlignmentCenter(byte fIndex, String fName) {
        return new RuReuseFields.Enum(fIndex, fName) {
            public Object getDefault() { return new TvEnums.hAlign_C(); }
        };
    }

    /**
     * This uses the same name, "align", as the centered variant; the two differ only in the
     * default they produce.
     */
    public static final RuReuseFields.Enum ofAlignmentLeft(byte fIndex) {
        return new RuReuseFields.Enum(fIndex, "align") {
            public Object getDefault() { return new TvEnums.hAlign_L(); }
        };
    }

    public static final RuReuseFields.Enum ofArrowHeadAt(byte fIndex) {
        return new RuReuseFields.Enum(fIndex, "aha") { // "arrow head at"
            public Object getDefault() {
                return new TvEnums.arrowHeadAt(); // has default
            }
        };
    }

    public static final RuReuseFields.Enum ofArrowHeadStyle(byte fIndex, String fName) {
        return new RuReuseFields.Enum(fIndex, fName) {
            public Object getDefault() {
                return new TvEnums.arrowHeadStyle(); // has default
            }
        };
    }

    // can also be switched on nulls
    public static final RuAWTFields.Color ofColor(byte fIndex, boolean acceptNull) {
        return ofColor(fIndex, "color", null, acceptNull);
    }

    // can also be switched on nulls
    public static final RuAWTFields.Color ofColor(byte fIndex, boolean acceptNull, String fName) {
        return ofColor(fIndex, fName, null, acceptNull);
    }

    // does not accept nulls
    public static final RuAWTFields.Color ofColor(byte fIndex, String fName, Color defValue) {
        return ofColor(fIndex, fName, defValue, false);
    }

    /**
     * All ofColor overloads end here. Only the name "color" in the first overload and the null
     * default in the two boolean overloads differ from what the caller passes.
     */
    public static final RuAWTFields.Color ofColor(byte fIndex, String fName, Color defValue, boolean acceptNull) {
        RuAWTFields.Color f = new RuAWTFields.Color(fIndex, fName, defValue);
        f.setAcceptsNullValue(acceptNull);
        return f;
    }

    public static final RuAWTFields.Font ofFont(byte fIndex, String fName, Font defValue) {
        RuAWTFields.Font f = new RuAWTFields.Font(fIndex, fName, defValue);
        // Null is accepted exactly when there is no default, so a field whose default is null can
        // still hold that default.
        f.setAcceptsNullValue(defValue == null); // consequent
        return f;
    }

    // note: there is a subtle difference between the next 2 functions: ...., "" : null
    public static final RuJavaFields.String ofName(byte fIndex) {
        // The default is the empty string, whereas ofFullNLS and ofShortNLS default to null.
        return new RuJavaFields.String(fIndex, "name", "");
    }

    public static final RuJavaFields.String ofFullNLS(byte fIndex) {
        return new RuJavaFields.String(fIndex, "nls.f", null); // default: null
    }

    // Image en Viewer: cache
    public static final RuJavaxFields.ImageIcon ofImageCache(byte fIndex, String fName) {
        RuJavaxFields.ImageIcon f = new RuJavaxFields.ImageIcon(fIndex, fName);
        f.setAcceptsNullValue(true); // forced
        // The cache field is flagged transient on top of accepting null, unlike the image name and
        // URL fields.
        f.setIsTransient(true);
        return f;
    }

    // Image en Viewer: name
    public static final RuJavaFields.String ofImageName(byte fIndex, String fName) {
        RuJavaFields.String f = new RuJavaFields.String(fIndex, fName, null);
        f.setAcceptsNullValue(true); // forced
        return f;
    }

    // Image en Viewer: URL
    public static final RuJavaFields.String ofImageURL(byte fIndex, String fName) {
        RuJavaFields.String f = new RuJavaFields.String(fIndex, fName, null);
        f.setAcceptsNullValue(true); // forced
        return f;
    }

    public static final RuReuseFields.PointList ofPointList(byte fIndex, String fName) {
        RuReuseFields.PointList pl = new RuReuseFields.PointList(fIndex, fName);
        pl.setAcceptsNullValue(true); // forced to be enable null arrays
        return pl;
    }

    public static final RuReuseFields.Position ofPosition(byte fIndex) {
        return new RuReuseFields.Position(fIndex, "pos");
    }

    // with default: null
    public static final RuJavaFields.String ofShortNLS(byte fIndex) {
        return new RuJavaFields.String(fIndex, "nls.s", null);
    }

    public static final RuBaseFields.Number ofStatus(byte fIndex) {
        return new RuBaseFields.Number(fIndex, "status", 0, 0, Integer.MAX_VALUE);
    }

    public static final RuJavaFields.String ofTagOfRes(byte fIndex) {
        return TvFD.ofTagOf(fIndex, "refRes");
    }

    public static final RuJavaFields.String ofTagOfResType(byte fIndex) {
        return TvFD.ofTagOf(fIndex, "refResType");
    }

    public static final RuJavaFields.String ofTagOf(byte fIndex, String fName) {
        // Tag fields default to a non-null marker string, so an unset reference still yields a
        // string, unlike the NLS fields.
        return new RuJavaFields.String(fIndex, fName, "-?-");
    }

    public static final RuBaseFields.AObjectField ofUIStates(byte fIndex) {
        return new UIStates(fIndex);
    } // ofUIStates

    /**
     * This is an object field for TvUIStates values; NAME serves both as the field name and as the
     * type name returned by getTypeName.
     */
    public static class UIStates extends RuBaseFields.AObjectField {

        public static final String NAME = "uiStates";

        public UIStates(byte index) {
            super(index, NAME, TvUIStates.class, null);
        }

        public final String getTypeName() {
            return "uiStates";
        }

        public Object getDefault() {
            // Returning a new TvUIStates on each call keeps fields from sharing one mutable
            // default.
            return new TvUIStates();
        } // new instance

        public final String vFormatObject(Object v) {
            // encodes something like this:
            // vis=0;origvis=2;secure=true;
            //
            TvUIStates uis = (TvUIStates) v;
            // Any value that is not a TvUIStates fails the cast above with ClassCastException.
            // Each of the three key=value pairs is closed by a semicolon, and the whole text is
            // then passed through RuEncode.asString.
            StringBuffer s = new StringBuffer()
                .append("vis").append('=').append(uis.getVisibility())
                .append(';')
                .append("origvis").append('=').append(uis.getOriginalVisibility())
                .append(';')
                .append("secure").append('=').append(uis.isSecure())
                .append(';');
            return RuEncode.asString(s.toString());
        }
    } // UIStates


    /**
     * Unlike UIStates, the field name comes from the caller, while getTypeName always reports
     * "labelAtt".
     */
    public static class LabelAttributes extends RuBaseFields.AObjectField {

        private static final String NAME = "labelAtt";

        public LabelAttributes(byte index, String name) {
            super(index, name, TvLabelAttributes.class, null);
        }

        public final String getTypeName() {
            return NAME;
        }

        public Object getDefault() {
            return new TvLabelAttributes();
        } // new instance

        public final String vFormatObject(Object v) {
            // The text form relies entirely on TvLabelAttributes.toString, and a null value throws
            // NullPointerException.
            return v.toString();
        }
    } // LabelAttributes

} // class TvFD
