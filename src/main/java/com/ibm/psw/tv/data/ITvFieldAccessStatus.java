package com.ibm.psw.tv.data;

/**
 * Interface that provides the status of data items having one.
 */
public interface ITvFieldAccessStatus
{
	/** Returns the status. */
	public int getStatus();
}
