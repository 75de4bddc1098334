package com.ibm.psw.tv.data;

/**
 * Interface that provides the NLS keys of data items having them.
 */
public interface ITvFieldAccessNLS
{
	/** Returns the NLS key of the full name. */
	public String getFullNLSKey();

	/** Returns the NLS key of the short name. */
	public String getShortNLSKey();
}
