package com.ibm.psw.tv.data;

/**
 * Interface that provides the accessors for the name of data items having one.
 */
public interface ITvFieldAccessName extends ITvFieldAccessNameGet
{
	/** Sets the name. */
	public void setName(String name);
}
