/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here): makes data values from text. */
package com.ibm.psw.reuse.data;

import java.util.Locale;

/** Makes data values from their text form. */
public final class RuDataFactory {
    private RuDataFactory() { }

    /**
     * Makes a point from {@code key=value;} pairs: {@code at=<zone>;} gives a logical point
     * anchored to zone n, ne, e, se, s, sw, w, nw or c/center (case ignored); {@code x=<int>;y=<int>;}
     * gives an absolute point. Blanks are ignored. Unknown keys or zones, or bad numbers, throw
     * IllegalArgumentException.
     */
    public static RuPoint makePoint(String spec) {
        if (spec == null) {
            throw new IllegalArgumentException("null point text");
        }
        String zone = null;
        int x = 0, y = 0;
        for (String pair : spec.split(";")) {
            if (pair.trim().isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                throw new IllegalArgumentException("bad point text '" + spec + "'");
            }
            String key = pair.substring(0, eq).trim().toLowerCase(Locale.ROOT);
            String value = pair.substring(eq + 1).trim();
            try {
                switch (key) {
                    case "at":
                        zone = value.toLowerCase(Locale.ROOT);
                        break;
                    case "x":
                        x = Integer.parseInt(value);
                        break;
                    case "y":
                        y = Integer.parseInt(value);
                        break;
                    default:
                        throw new IllegalArgumentException("unknown key '" + key + "' in point text '" + spec + "'");
                }
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("bad number in point text '" + spec + "'", e);
            }
        }
        if (zone == null) {
            return new RuPoint(x, y);
        }
        if (zone.equals("center")) {
            zone = "c";
        }
        for (int z = 0; z < RuPoint.ZONES.length; z++) {
            if (RuPoint.ZONES[z].equals(zone)) {
                return new RuPoint(z, true);
            }
        }
        throw new IllegalArgumentException("unknown zone '" + zone + "' in point text '" + spec + "'");
    }
}
