package com.ibm.psw.tv.data;

/**
 * Interface that provides the layout attributes of nodes.
 */
public interface ITvFieldAccessNodeLayout
{
	/** Returns true when the layouts must not move the node. */
	public boolean getLayoutIsFixed();

	/** Sets whether the layouts must not move the node. */
	public void setLayoutIsFixed(boolean value);
}
