/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here): an object with two tags. */
package com.ibm.psw.reuse.coll;

/** A tagged object that also carries a second, independent tag. */
public interface IRuDoubleTagged extends IRuTagged {
    String getSecondaryTag();
}
