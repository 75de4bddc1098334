/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here): string helpers. */
package com.ibm.psw.reuse.text;

/** Small string helpers. */
public final class RuStringUtil {
    private RuStringUtil() { }

    /** Right-pads {@code s} with blanks to {@code width}; never truncates; null becomes "null". */
    public static String pad(String s, int width) {
        return pad(s, width, ' ');
    }

    /** Right-pads {@code s} with {@code fill} to {@code width}; never truncates; null becomes "null". */
    public static String pad(String s, int width, char fill) {
        String v = String.valueOf(s);
        if (v.length() >= width) {
            return v;
        }
        StringBuilder b = new StringBuilder(width).append(v);
        while (b.length() < width) {
            b.append(fill);
        }
        return b.toString();
    }
}
