/*
 * Typed list of TvNode entries, in which findNode looks one up by tag.
 */
package com.ibm.psw.tv.data;

public final class TvNodeList extends ATvDataList {

	public TvNodeList() {
		super(TvNode.class);
	}

	public final TvNode findNode(final String tag) {
		return (TvNode)find(tag);
	}
} // end_class
