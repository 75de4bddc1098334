/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here): marker interface of classes that decode field text. */
package com.ibm.psw.reuse.text;

/** Marker for field-definition factories; declares nothing. */
public interface IRuDecode {
}
