package com.ibm.psw.tv.data;

/**
 * Interface that provides the image names of data items having images.
 */
public interface ITvFieldAccessImage
{
	/** Returns the name of the primary image. */
	public String getPrimaryImageName();

	/** Returns true when the primary image name is defined. */
	public boolean isPrimaryImageNameDefined();

	/** Returns the name of the secondary image. */
	public String getSecondaryImageName();

	/** Returns true when the secondary image name is defined. */
	public boolean isSecondaryImageNameDefined();
}
