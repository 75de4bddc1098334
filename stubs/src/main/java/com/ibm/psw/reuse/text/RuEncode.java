/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here): value-to-text encoding. */
package com.ibm.psw.reuse.text;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

/** Encodes values as text for dumps and traces (nothing decodes it). */
public final class RuEncode {
    private RuEncode() { }

    /** Same as {@code String.valueOf(int)} (callers look tags up by that form). */
    public static String asString(int v) {
        return String.valueOf(v);
    }

    public static String asString(long v) {
        return String.valueOf(v);
    }

    /** "true" / "false". */
    public static String asString(boolean v) {
        return String.valueOf(v);
    }

    /** Identity; null gives "null". */
    public static String asString(String v) {
        return String.valueOf(v);
    }

    /** Readable form: Color as #rrggbb, Point as x,y, Dimension as w,h, otherwise String.valueOf. */
    public static String asString(Object v) {
        if (v instanceof Color) {
            Color c = (Color) v;
            return String.format("#%02x%02x%02x", c.getRed(), c.getGreen(), c.getBlue());
        }
        // a Point subclass may have its own text form (e.g. a logical point)
        if (v != null && v.getClass() == Point.class) {
            Point p = (Point) v;
            return p.x + "," + p.y;
        }
        if (v != null && v.getClass() == Dimension.class) {
            Dimension d = (Dimension) v;
            return d.width + "," + d.height;
        }
        return String.valueOf(v);
    }
}
