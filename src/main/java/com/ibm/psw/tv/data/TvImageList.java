/*
 * Typed list of TvImage entries, in which findImage looks one up by its tag.
 */
package com.ibm.psw.tv.data;

public final class TvImageList extends ATvDataList {

	public TvImageList() {
		super(TvImage.class);
	}

	public final TvImage findImage(final String tag) {
		return (TvImage)find(tag);
	}
} // end_class
