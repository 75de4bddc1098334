package com.ibm.psw.tv.data;

import javax.swing.ImageIcon;

/**
 * Interface that provides the cached images of data items having images.
 */
public interface ITvFieldAccessImageCacheGet
{
	/** Returns the cached primary image. */
	public ImageIcon getCachedPrimaryImage();

	/** Returns the cached secondary image. */
	public ImageIcon getCachedSecondaryImage();
}
