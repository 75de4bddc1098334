/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here): list of points. */
package com.ibm.psw.reuse.data;

import com.ibm.psw.reuse.coll.ARuHomogenousList;

import java.awt.Point;

/** An ordered list of points (java.awt.Point, usually RuPoint). */
public class RuPointList extends ARuHomogenousList {
    private static final long serialVersionUID = 1L;

    public RuPointList() {
        super(Point.class);
    }

    /** {x0, y0, x1, y1, ...}; an empty array for an empty list, never null. */
    public float[] toFloatArray() {
        float[] a = new float[size() * 2];
        for (int i = 0; i < size(); i++) {
            Point p = (Point) get(i);
            a[2 * i] = p.x;
            a[2 * i + 1] = p.y;
        }
        return a;
    }

    /** Points as {@code x,y} separated by blanks. */
    public String asText() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < size(); i++) {
            Point p = (Point) get(i);
            s.append(i == 0 ? "" : " ").append(p.x).append(',').append(p.y);
        }
        return s.toString();
    }
}
