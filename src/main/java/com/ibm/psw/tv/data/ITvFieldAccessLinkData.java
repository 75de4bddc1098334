package com.ibm.psw.tv.data;

import com.ibm.psw.reuse.data.RuPointList;

/**
 * Interface that provides the accessors for data items joining two nodes.
 */
public interface ITvFieldAccessLinkData
{
	/** Returns the tag of the node the item starts at. */
	public String getFromNodeRefTag();

	/** Returns the tag of the node the item ends at. */
	public String getToNodeRefTag();

	/** Returns where the arrow heads are drawn. */
	public TvEnums.arrowHeadAt getArrowHeadsAt();

	/** Returns the bend points. */
	public RuPointList getBends();

	/** Sets the bend points. */
	public void setBends(RuPointList value);
}
