package com.ibm.psw.tv.data;

import javax.swing.ImageIcon;

/**
 * Interface that provides the image cache of data items having images.
 */
public interface ITvFieldAccessImageCache extends ITvFieldAccessImageCacheGet
{
	/** Sets the cached primary image. */
	public void setCachedPrimaryImage(ImageIcon image);

	/** Sets the cached secondary image. */
	public void setCachedSecondaryImage(ImageIcon image);
}
