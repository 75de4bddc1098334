package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.data.rendering.ITvRenderingObject;
import java.io.Serializable;

/**
 * The criteria of a find: decides whether a rendering object matches.
 */
public interface ITvFindCriteria extends Serializable
{
	/** Returns true when the rendering object meets the criteria. */
	public boolean meetsCriteria(ITvRenderingObject ro);
}
