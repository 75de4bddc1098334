package com.ibm.psw.tv.data;

/**
 * Listener for the changes of a data model.
 */
public interface ITvDataModelListener extends java.util.EventListener
{
	/** Called when the data model changed. */
	public void modelChanged(TvDataModelEvent e);
}
