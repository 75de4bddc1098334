package com.ibm.psw.tv.data;

import com.ibm.psw.reuse.coll.RuComparators;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list of status definitions.
 * 
 *  
 */
public final class TvStatusList
		extends ATvDataList
{
	private static final String COPYRIGHT = "Sample Vendor Licensed Internal Code (See Note)\n(C) Copyright Sample Vendor 1990-2006\nProperty of Sample Vendor. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Sample Vendor.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";

	public TvStatusList()
	{
		super(TvStatus.class);
	}

	final public boolean isTSS()
	{
		return isTSS_;
	}

	final public void setTSS(boolean value)
	{
		isTSS_ = value;
	}

	/** Returns a status definition given its tag. */
	final public TvStatus findStatus(String tag)
	{
		return (TvStatus) find(tag);
	}

	/** Returns a status definition given its numeric status value. */
	final public TvStatus findStatus(int statusValue)
	{
		// This finds a status only if makeTag produces the same text as String.valueOf for that
		// value.
		return findStatus(String.valueOf(statusValue));
	}

	/** Returns a sorted list containing the statuses in this TvStatusList. */
	final public List getSorted()
	{
		return getSorted(true);
	}

	/** Returns a sorted list containing the statuses in this TvStatusList. */
	final public List getSorted(boolean ascending)
	{
		// The sort works on a copy, so the order of this list itself is unchanged.
		ArrayList result = new ArrayList(size());
		result.addAll(this);
		// Entries are ordered through IRuSortable, which TvStatus implements; each element must be
		// sortable or the comparator cannot order it.
		Collections
				.sort(result, new RuComparators.Sortable(ascending, false));
		return result;
	}

	private boolean isTSS_;
}
