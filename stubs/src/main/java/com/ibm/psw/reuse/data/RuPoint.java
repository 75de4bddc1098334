/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here): absolute or logical (anchored) point. */
package com.ibm.psw.reuse.data;

import com.ibm.psw.reuse.gen.RuPosUtil;

import java.awt.Point;
import java.awt.Rectangle;
import javax.swing.SwingConstants;

/**
 * A point that is either absolute (plain x, y) or logical: anchored to a zone of an area
 * (a {@link SwingConstants} compass code: CENTER, NORTH, NORTH_EAST, ... NORTH_WEST). For a
 * logical point, x and y hold the position last computed by {@link #realizeLogical}.
 * Text form: {@code x=10;y=20;} or {@code at=se;} (read back by {@link RuDataFactory#makePoint}).
 */
public class RuPoint extends Point {
    private static final long serialVersionUID = 1L;

    /** Zone names by SwingConstants code 0..8. */
    static final String[] ZONES = { "c", "n", "ne", "e", "se", "s", "sw", "w", "nw" };
    private static final int ABSOLUTE = -1;

    private final int ivZone;

    /** Absolute point (0, 0). */
    public RuPoint() {
        this(0, 0);
    }

    /** Absolute point. */
    public RuPoint(int x, int y) {
        super(x, y);
        ivZone = ABSOLUTE;
    }

    /** Logical point anchored to a SwingConstants compass zone. */
    RuPoint(int zone, boolean logical) {
        super(0, 0);
        if (zone < SwingConstants.CENTER || zone > SwingConstants.NORTH_WEST) {
            throw new IllegalArgumentException("bad zone " + zone);
        }
        ivZone = zone;
    }

    public boolean isAbsolute() {
        return ivZone == ABSOLUTE;
    }

    public boolean isLogical() {
        return !isAbsolute();
    }

    /**
     * For a logical point, moves x, y to the top-left corner where an item of itemBounds' size
     * sits inside area at this point's zone. Does nothing for an absolute point.
     */
    public void realizeLogical(Rectangle area, Rectangle itemBounds) {
        if (isLogical()) {
            Point p = RuPosUtil.borderLayoutInRect(area, itemBounds, ivZone);
            setLocation(p.x, p.y);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RuPoint && ((RuPoint) o).ivZone != ivZone) {
            return false;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + ivZone;
    }

    @Override
    public String toString() {
        return isAbsolute() ? "x=" + x + ";y=" + y + ";" : "at=" + ZONES[ivZone] + ";";
    }
}
