/*
 * Keeps a collection of resources, handing TvRes.class to the base list and looking entries up by
 * their unique tag.
 */
package com.ibm.psw.tv.data;

/**
 * A list of Resources.
 *  
 */
final public class TvResList
		extends ATvDataList
{
	private static final String COPYRIGHT = "Sample Vendor Licensed Internal Code (See Note)\n(C) Copyright Sample Vendor 1990-2006\nProperty of Sample Vendor. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Sample Vendor.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";

	public TvResList()
	{
		super(TvRes.class);
	}

	/** Finds a Resource given its unique tag. */
	final public TvRes findRes(String tag)
	{
		// The cast relies on every entry being a TvRes, the element class given at construction.
		return (TvRes) find(tag);
	}
}
