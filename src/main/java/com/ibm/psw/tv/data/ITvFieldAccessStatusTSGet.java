package com.ibm.psw.tv.data;

import java.util.Date;

/**
 * Interface that provides the status time stamp of data items having one.
 */
public interface ITvFieldAccessStatusTSGet
{
	/** Returns the time stamp of the status. */
	public Date getStatusTS();
}
