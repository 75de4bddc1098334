package com.ibm.psw.tv.data;

/**
 * Interface that provides the resource type reference of data items having one.
 */
public interface ITvFieldAccessResTypeRef
{
	/** Returns the tag of the resource type. */
	public String getResTypeRefTag();
}
