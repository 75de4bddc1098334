/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here): base class of tagged objects. */
package com.ibm.psw.reuse.coll;

import java.io.Serializable;

/** Holds an immutable tag; identity equality. */
public class RuTagged implements IRuTagged, Serializable {
    private static final long serialVersionUID = 1L;

    private final String ivTag;

    public RuTagged(String tag) {
        ivTag = tag;
    }

    @Override
    public String getTag() {
        return ivTag;
    }

    /** Containment and tag information, e.g. {@code TvLayout$Parms[tag=x]}. */
    @Override
    public String toString() {
        String cn = getClass().getName();
        return cn.substring(cn.lastIndexOf('.') + 1) + "[tag=" + ivTag + "]";
    }
}
