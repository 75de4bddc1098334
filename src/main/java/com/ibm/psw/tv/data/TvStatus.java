package com.ibm.psw.tv.data;

import com.ibm.psw.reuse.data.RuBaseFields;
import com.ibm.psw.reuse.data.RuJavaFields;
import com.ibm.psw.reuse.gen.IRuSortable;
import com.ibm.psw.reuse.text.RuEncode;
import com.ibm.psw.tv.impl.TvFD;

import java.awt.Color;

import javax.swing.ImageIcon;

/**
 * Holds the definition for a status value.
 * 
 *  
 */
public class TvStatus
		extends ATvDataModelObject
		implements ITvFieldAccessColorGet, ITvFieldAccessContrastColorGet,
		ITvFieldAccessImageCache, ITvFieldAccessImageURL, ITvFieldAccessNLS,
		ITvFieldAccessStatus, IRuSortable
{
	private static final String COPYRIGHT = "Sample Vendor Licensed Internal Code (See Note)\n(C) Copyright Sample Vendor 1990-2006\nProperty of Sample Vendor. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Sample Vendor.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";

	TvStatus()
	{
	};

	/**
	 * Creates an object of this type to represent the given status value, with
	 * the given status color and status contrast color, using the given full
	 * status NLS key and short status NLS key.
	 */
	public TvStatus(int status, Color color, Color contrastColor,
			String statusNLSKeyFull, String statusNLSKeyShort)
	{
		// The tag is the status value in text form, so two statuses with the same value collide on
		// one tag.
		super(makeTag(status));
		setNumber(N_STATUS, status);
		setColor(O_COLOR, color);
		setColor(O_CONTRAST, contrastColor);
		setString(O_NLS_F, statusNLSKeyFull);
		setString(O_NLS_S, statusNLSKeyShort);
	}

	/**
	 * Creates an object of this type to represent the given status value, with
	 * the given status color and status contrast color, using the text of the
	 * status as the short and full status NLS keys.
	 * 
	 * @see TvStatus#TvStatus(int, Color, Color, String, String)
	 */
	public TvStatus(int status, Color color, Color contrastColor)
	{
		// Both NLS keys fall back to the text form of the status value, for example status 3 uses
		// key "3" for both.
		this(status, color, contrastColor, RuEncode.asString(status), RuEncode
				.asString(status));
	}

	/**
	 * Keep this encoding in step with TvStatusList.findStatus(int), which builds the tag with
	 * String.valueOf.
	 */
	public static final String makeTag(int status)
	{
		return RuEncode.asString(status);
	}

	/** Returns true if the color should be shown, false otherwise. */
	final public boolean showsColor()
	{
		return getBoolean(B_SHOW);
	}

	/** Sets whether the color will be shown. */
	final public void setShowsColor(boolean doShow)
	{
		setBoolean(B_SHOW, doShow);
	}

	final public Color getColor()
	{
		return getColor(O_COLOR);
	}

	final public Color getContrastColor()
	{
		return getColor(O_CONTRAST);
	}

	final public int getStatus()
	{
		return getNumber(N_STATUS);
	}

	final public void setSortString(String sort)
	{
		setString(O_SORT, sort);
	}

	final public String getSortString()
	{
		return getString(O_SORT);
	}

	public final String getFullNLSKey()
	{
		return getString(O_NLS_F);
	}

	public final String getShortNLSKey()
	{
		return getString(O_NLS_S);
	}

	/** Returns the cached primary image. */
	final public ImageIcon getCachedPrimaryImage()
	{
		return getImage(O_CACHE1);
	}

	/** Sets the cached primary image. */
	public void setCachedPrimaryImage(ImageIcon image)
	{
		setImage(O_CACHE1, image);
	}

	/** Returns whether the primary image is cached. */
	final public boolean isPrimaryImageCached()
	{
		return getCachedPrimaryImage() != null;
	}

	/** Returns the cached secondary image. */
	final public ImageIcon getCachedSecondaryImage()
	{
		return getImage(O_CACHE2);
	}

	/** Sets the cached secondary image. */
	final public void setCachedSecondaryImage(ImageIcon image)
	{
		setImage(O_CACHE2, image);
	}

	/** Returns whether the secondary image is cached. */
	final public boolean isSecondaryImageCached()
	{
		return getCachedSecondaryImage() != null;
	}

	/** Returns the primary image URL. */
	final public String getPrimaryImageURL()
	{
		return getString(O_URL1);
	}

	/** Sets the primary image URL. */
	public void setPrimaryImageURL(String imageURL)
	{
		setString(O_URL1, imageURL);
	}

	/** Returns whether the primary image URL is defined. */
	final public boolean isPrimaryImageURLDefined()
	{
		return getPrimaryImageURL() != null;
	}

	/** Returns the secondary image URL. */
	final public String getSecondaryImageURL()
	{
		return getString(O_URL2);
	}

	/** Sets the secondary image URL. */
	final public void setSecondaryImageURL(String imageURL)
	{
		setString(O_URL2, imageURL);
	}

	/** Returns whether the secondary image URL is defined. */
	final public boolean isSecondaryImageURLDefined()
	{
		return getSecondaryImageURL() != null;
	}

	/** Returns the field definitions for this object. */
	final public RuBaseFields.Defs getFieldDefinitions()
	{
		// The definitions are built once, on first call, and shared by every TvStatus; the check
		// and the assignment are not synchronized.
		if (cvDefsSingleton == null)
		{
			final RuBaseFields.Fields fields = new RuBaseFields.Fields();

			// Colors are shown by default; the sort string defaults to "-?-" when none is set.
			fields.add(
					new RuBaseFields.Boolean(B_SHOW, "color.show", true)).add(
					TvFD.ofStatus(N_STATUS)).add(
					TvFD.ofImageCache(O_CACHE1, "img1.cache")).add(
					TvFD.ofImageCache(O_CACHE2, "img2.cache")).add(
					TvFD.ofImageURL(O_URL1, "img1.url")).add(
					TvFD.ofImageURL(O_URL2, "img2.url")).add(
					TvFD.ofColor(O_COLOR, false)).add(
					TvFD.ofColor(O_CONTRAST, false, "contrast")).add(
					TvFD.ofFullNLS(O_NLS_F)).add(TvFD.ofShortNLS(O_NLS_S))
					.add(new RuJavaFields.String(O_SORT, "sort", "-?-"));

			cvDefsSingleton = new RuBaseFields.Defs("status", fields);
		}
		return cvDefsSingleton;
	}

	/** Field indexes of the stored values. */
	final static private byte O_CACHE1 = 0;

	final static private byte O_CACHE2 = 1;

	final static private byte O_COLOR = 2;

	final static private byte O_CONTRAST = 3;

	final static private byte O_NLS_F = 4;

	final static private byte O_NLS_S = 5;

	final static private byte O_SORT = 6;

	final static private byte O_URL1 = 7;

	final static private byte O_URL2 = 8;

	final static private byte N_STATUS = 0;

	final static private byte B_SHOW = 0;

	static private RuBaseFields.Defs cvDefsSingleton;
}
