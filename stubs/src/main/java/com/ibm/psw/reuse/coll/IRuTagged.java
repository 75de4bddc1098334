/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here): an object identified by a tag. */
package com.ibm.psw.reuse.coll;

/** An object identified by a string tag (the lookup key of tagged lists). */
public interface IRuTagged {
    String getTag();
}
