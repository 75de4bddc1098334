/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here): string constants. */
package com.ibm.psw.reuse.text;

/** String constants used when dumping data as text. */
public interface IRuString {
    /** Record separator written between dumped objects / groups. */
    String SS = "\n";
}
