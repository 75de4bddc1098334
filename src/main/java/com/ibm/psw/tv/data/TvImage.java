/*
 * Keeps an image's name, its primary and secondary image names, their cached icons and its
 * position as fields that the inherited typed getters and setters address by small byte offsets.
 * The table mapping each offset to a field definition is built on first request and then shared by
 * every TvImage, so the offsets below and the definitions in getFieldDefinitions must agree.
 */
package com.ibm.psw.tv.data;

import com.ibm.psw.reuse.data.RuBaseFields;
import com.ibm.psw.reuse.data.RuPoint;
import com.ibm.psw.tv.impl.TvFD;

import javax.swing.ImageIcon;

/**
 * Holds all of the information about an image (not a topology object) which the viewer
 * shows at a position.
 */
public class TvImage
		extends ATvDataModelObject
		implements ITvFieldAccessImage, ITvFieldAccessImageCache,
		ITvFieldAccessName, ITvFieldAccessPosition
{
	/**
	 * The tag identifies the image; the primary image is found by its name.
	 */
	public TvImage(String tag, String primaryImageName)
	{
		super(tag);
		// The primary name is stored at once, so isPrimaryImageNameDefined is true whenever a
		// non-null name is passed.
		setPrimaryImageName(primaryImageName);
	}

	public TvImage(String tag, String primaryImageName, RuPoint pos)
	{
		this(tag, primaryImageName);
		// The position is stored only after the two-argument constructor has set the tag and the
		// primary name.
		setPosition(pos);
	}

	final public String getName()
	{
		return getString(O_NAME);
	}

	final public void setName(String name)
	{
		setString(O_NAME, name);
	}

	final public RuPoint getPosition()
	{
		return getPosition(O_POS);
	}

	final public void setPosition(RuPoint pt)
	{
		setPosition(O_POS, pt);
	}

	final public String getPrimaryImageName()
	{
		return getString(O_IMG1_NAME);
	}

	final public void setPrimaryImageName(String name)
	{
		setString(O_IMG1_NAME, name);
	}

	final public boolean isPrimaryImageNameDefined()
	{
		// Defined means non-null here; an empty name still counts as defined.
		return getPrimaryImageName() != null;
	}

	final public String getSecondaryImageName()
	{
		return getString(O_IMG2_NAME);
	}

	final public boolean isSecondaryImageNameDefined()
	{
		// Same rule as the primary name: defined only while the stored value is non-null.
		return getSecondaryImageName() != null;
	}

	final public ImageIcon getCachedPrimaryImage()
	{
		return getImage(O_IMG1_CACHE);
	}

	final public void setCachedPrimaryImage(ImageIcon image)
	{
		setImage(O_IMG1_CACHE, image);
	}

	final public ImageIcon getCachedSecondaryImage()
	{
		return getImage(O_IMG2_CACHE);
	}

	final public void setCachedSecondaryImage(ImageIcon image)
	{
		setImage(O_IMG2_CACHE, image);
	}

	/** Returns the field definitions for this object. */
	final public RuBaseFields.Defs getFieldDefinitions()
	{
		// Built on the first call only; later calls return the same Defs object for every TvImage.
		if (cvDefsSingleton == null)
		{
			final RuBaseFields.Fields fields = new RuBaseFields.Fields();
			// Each definition ties one offset to a field kind, so every offset from 0 to 5 must
			// appear once and match the accessor that reads it.
			fields.add(TvFD.ofImageCache(O_IMG1_CACHE, "img1.cache")).add(
					TvFD.ofImageName(O_IMG1_NAME, "img1.name")).add(
					TvFD.ofImageCache(O_IMG2_CACHE, "img2.cache")).add(
					TvFD.ofImageName(O_IMG2_NAME, "img2.name")).add(
					TvFD.ofName(O_NAME)).add(TvFD.ofPosition(O_POS));
			cvDefsSingleton = new RuBaseFields.Defs("image", fields);
		}
		return cvDefsSingleton;
	}

	static private RuBaseFields.Defs cvDefsSingleton;
	/**
	 * Offsets of the field slots, used both by the accessors and by the field definitions.
	 */
	private final static byte O_IMG1_CACHE = 0;
	private final static byte O_IMG1_NAME = 1;
	private final static byte O_IMG2_CACHE = 2;
	private final static byte O_IMG2_NAME = 3;
	private final static byte O_NAME = 4;
	private final static byte O_POS = 5;
}
