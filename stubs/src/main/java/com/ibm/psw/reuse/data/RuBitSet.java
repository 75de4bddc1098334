/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here): bit set. */
package com.ibm.psw.reuse.data;

import java.util.BitSet;

/** A growable bit set; unset bits read as false. */
public class RuBitSet extends BitSet {
    private static final long serialVersionUID = 1L;

    public RuBitSet() {
        super();
    }
}
