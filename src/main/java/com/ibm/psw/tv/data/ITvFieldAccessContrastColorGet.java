package com.ibm.psw.tv.data;

import java.awt.Color;

/**
 * Interface that provides the contrast color of data items having one.
 */
public interface ITvFieldAccessContrastColorGet
{
	/** Returns the contrast color. */
	public Color getContrastColor();
}
