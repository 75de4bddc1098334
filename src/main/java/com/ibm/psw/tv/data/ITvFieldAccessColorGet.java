package com.ibm.psw.tv.data;

import java.awt.Color;

/**
 * Interface that provides the color of data items having one.
 */
public interface ITvFieldAccessColorGet
{
	/** Returns the color. */
	public Color getColor();
}
