package com.ibm.psw.tv.data;

/**
 * Interface that provides the UI states of data items having them.
 */
public interface ITvFieldAccessUIStates
{
	/** Returns the UI states. */
	public TvUIStates getUIStates();
}
