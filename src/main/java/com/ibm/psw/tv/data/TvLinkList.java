/*
 * Typed list of TvLink entries, in which findLink looks one up by tag.
 */
package com.ibm.psw.tv.data;

public final class TvLinkList extends ATvDataList {

	public TvLinkList() {
		super(TvLink.class);
	}

	public final TvLink findLink(final String tag) {
		return (TvLink)find(tag);
	}
} // end_class
