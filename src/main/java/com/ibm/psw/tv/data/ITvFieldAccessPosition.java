package com.ibm.psw.tv.data;

import com.ibm.psw.reuse.data.RuPoint;

/**
 * Interface that provides the position of data items having one.
 */
public interface ITvFieldAccessPosition
{
	/** Returns the position. */
	public RuPoint getPosition();

	/** Sets the position. */
	public void setPosition(RuPoint pos);
}
