/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here): wildcard matching. */
package com.ibm.psw.reuse.text;

import java.io.Serializable;

/**
 * Whole-string wildcard matcher: '*' matches any run of characters (also none), '?' exactly one
 * character, and '\' makes the next character literal.
 */
public class RuWildCard implements Serializable {
    private static final long serialVersionUID = 1L;

    private static final char ANY_RUN = '*';
    private static final char ANY_ONE = '?';
    private static final char ESCAPE = '\\';

    /** The parsed pattern: characters, and for each whether it is a wildcard. */
    private char[] ivChars;
    private boolean[] ivWild;

    public RuWildCard() { }

    /**
     * Sets the pattern. Returns false (keeping the previous pattern) for null or for a pattern
     * ending in a lone escape.
     */
    public boolean setPattern(String pattern) {
        if (pattern == null) {
            return false;
        }
        char[] chars = new char[pattern.length()];
        boolean[] wild = new boolean[pattern.length()];
        int n = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == ESCAPE) {
                if (++i >= pattern.length()) {
                    return false;
                }
                chars[n] = pattern.charAt(i);
                wild[n++] = false;
            } else {
                chars[n] = c;
                wild[n++] = (c == ANY_RUN || c == ANY_ONE);
            }
        }
        ivChars = java.util.Arrays.copyOf(chars, n);
        ivWild = java.util.Arrays.copyOf(wild, n);
        return true;
    }

    /** True when the whole of {@code s} matches the pattern; false for null or with no pattern set. */
    public boolean doesStringMatchPattern(String s, boolean ignoreCase) {
        if (s == null || ivChars == null) {
            return false;
        }
        // greedy matching with backtracking to the last '*'
        int si = 0, pi = 0, starP = -1, starS = 0;
        while (si < s.length()) {
            if (pi < ivChars.length && ivWild[pi] && ivChars[pi] == ANY_RUN) {
                starP = pi++;
                starS = si;
            } else if (pi < ivChars.length
                    && ((ivWild[pi] && ivChars[pi] == ANY_ONE) || same(ivChars[pi], s.charAt(si), ignoreCase))) {
                pi++;
                si++;
            } else if (starP >= 0) {
                pi = starP + 1;
                si = ++starS;
            } else {
                return false;
            }
        }
        while (pi < ivChars.length && ivWild[pi] && ivChars[pi] == ANY_RUN) {
            pi++;
        }
        return pi == ivChars.length;
    }

    private static boolean same(char a, char b, boolean ignoreCase) {
        if (a == b) {
            return true;
        }
        return ignoreCase && (Character.toUpperCase(a) == Character.toUpperCase(b)
                || Character.toLowerCase(a) == Character.toLowerCase(b));
    }
}
