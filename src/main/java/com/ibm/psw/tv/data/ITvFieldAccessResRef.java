package com.ibm.psw.tv.data;

/**
 * Interface that provides the resource reference of data items backed by a resource.
 */
public interface ITvFieldAccessResRef
{
	/** Returns the tag of the resource. */
	public String getResRefTag();
}
