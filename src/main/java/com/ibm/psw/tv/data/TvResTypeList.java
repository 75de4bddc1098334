/*
 * Keeps a collection of resource types that can be looked up by their tag.
 */
package com.ibm.psw.tv.data;

/**
 * A list of resource types.
 *  
 */
public class TvResTypeList
		extends ATvDataList
{
	private static final String COPYRIGHT = "Sample Vendor Licensed Internal Code (See Note)\n(C) Copyright Sample Vendor 1990-2006\nProperty of Sample Vendor. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Sample Vendor.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";

	public TvResTypeList()
	{
		super(TvResType.class);
	}

	/**
	 * Resolves the tag that a TvRes returns from getResTypeRefTag; the cast relies on every entry
	 * being a TvResType.
	 */
	final public TvResType findResType(String tag)
	{
		return (TvResType) find(tag);
	}
}
