package com.ibm.psw.tv.cmd;

import com.ibm.psw.reuse.coll.IRuTagged;

/**
 * A built-in object of the viewer (a layer, a layout algorithm, ...), found by its tag.
 */
public interface ITvBuiltinObject extends IRuTagged
{
	/** Returns the description. */
	public String getDescription();

	/** Returns the name used when no NLS text is found. */
	public String getDefaultName();

	/** Returns the NLS key of the name. */
	public String getNlsKeyForName();
}
