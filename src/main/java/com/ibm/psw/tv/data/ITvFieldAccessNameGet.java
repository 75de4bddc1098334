package com.ibm.psw.tv.data;

/**
 * Interface that provides the name of data items having one.
 */
public interface ITvFieldAccessNameGet
{
	/** Returns the name. */
	public String getName();
}
