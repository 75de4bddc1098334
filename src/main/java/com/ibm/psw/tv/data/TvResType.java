package com.ibm.psw.tv.data;

import com.ibm.psw.reuse.data.RuAWTFields;
import com.ibm.psw.reuse.data.RuBaseFields;
import com.ibm.psw.reuse.data.RuPointList;
import com.ibm.psw.reuse.data.RuReuseFields;
import com.ibm.psw.tv.api.TvViewerInstanceProperties;
import com.ibm.psw.tv.impl.TvFD;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.ImageIcon;

/**
 * Holds all of the information about a Resource Type.
 * 
 *  
 */
public class TvResType
		extends ATvDataModelObject
		implements ITvFieldAccessImage, ITvFieldAccessImageCache,
		ITvFieldAccessImageURL, ITvFieldAccessLabelAttributes,
		ITvFieldAccessNLS
{
	private static final String COPYRIGHT = "Sample Vendor Licensed Internal Code (See Note)\n(C) Copyright Sample Vendor 1990-2006\nProperty of Sample Vendor. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Sample Vendor.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";

	TvResType()
	{
	};

	/**
	 * Creates an object of this type, to represent the given tag, with the
	 * given short and full NLS keys, using the images given by the given key
	 * names.
	 */
	public TvResType(String tag, String primaryImageKey,
			String secondaryImageKey, String keyFull, String keyShort)
	{
		super(tag);
		setPrimaryImageName(primaryImageKey);
		setSecondaryImageName(secondaryImageKey);
		setFullNLSKey(keyFull);
		setShortNLSKey(keyShort);
	}

	/**
	 * Creates an object of this type, to represent the given tag, with full and
	 * short viewer NLS keys equal to the tag, using the images given by the
	 * given key names.
	 * 
	 * @see TvResType#TvResType(String, String, String, String, String)
	 */
	public TvResType(String tag, String primaryImageKey,
			String secondaryImageKey)
	{
		// Both NLS keys default to the tag itself, so the tag must also work as a message key.
		this(tag, primaryImageKey, secondaryImageKey, tag, tag);
	}

	/**
	 * Creates an object of this type, to represent the given tag, with the
	 * given full viewer NLS key (and a short viewer NLS key = the full viewer
	 * key), using the images given by the given key names.
	 * 
	 * @see TvResType#TvResType(String, String, String, String, String)
	 */
	public TvResType(String tag, String primaryImageKey,
			String secondaryImageKey, String nlsKeyFull)
	{
		this(tag, primaryImageKey, secondaryImageKey, nlsKeyFull, nlsKeyFull);
	}

	/** Returns the height of the arrow at the end of a link. */
	final public byte getArrowHeight()
	{
		// The stored number is narrowed to a byte; the field range of 1 to 32 keeps this lossless.
		return (byte) getNumber(N_ARROW_H);
	}

	/** Sets the height of the arrow at the end of a link. */
	final public void setArrowHeight(byte h)
	{
		setNumber(N_ARROW_H, h);
	}

	/** Returns the width of the arrow at the end of a link. */
	final public byte getArrowWidth()
	{
		return (byte) getNumber(N_ARROW_W);
	}

	/** Sets the width of the arrow at the end of a link. */
	final public void setArrowWidth(byte w)
	{
		setNumber(N_ARROW_W, w);
	}

	/** Returns the arrow head style at the beginning of a link. */
	final public TvEnums.arrowHeadStyle getArrowHeadStyleAtFrom()
	{
		return (TvEnums.arrowHeadStyle) getEnum(O_AHS_FROM);
	}

	final public TvEnums.arrowHeadStyle getArrowHeadStyleAtTo()
	{
		return (TvEnums.arrowHeadStyle) getEnum(O_AHS_TO);
	}

	/** Returns the line width for a link. */
	final public byte getLineWidth()
	{
		return (byte) getNumber(N_LINE_W);
	}

	/** Sets the line width for a link. */
	final public void setLineWidth(byte width)
	{
		setNumber(N_LINE_W, width);
	}

	final public boolean hasDashDefinition()
	{
		return getDashDefinition() != null;
	}

	final public RuPointList getDashDefinition()
	{
		return (RuPointList) getObject(O_DASH_DEF);
	}

	/** Sets the dash definition. */
	final public void setDashDefinition(RuPointList dashDefinition)
	{
		setObject(O_DASH_DEF, dashDefinition, "pointList");
	}

	/** Returns the image threshold. */
	final public double getImageThreshold()
	{
		return getDouble(D_THRESH);
	}

	/** Sets the image threshold. */
	final public void setImageThreshold(double threshold)
	{
		setDouble(D_THRESH, threshold);
	}

	/** Returns the primary image name. */
	final public String getPrimaryImageName()
	{
		return getString(O_IMG1_NAME);
	}

	/** Sets the primary image name. */
	final public void setPrimaryImageName(String name)
	{
		setString(O_IMG1_NAME, name);
	}

	/** Returns whether the primary image name is defined. */
	final public boolean isPrimaryImageNameDefined()
	{
		return getPrimaryImageName() != null;
	}

	/** Returns the secondary image name. */
	final public String getSecondaryImageName()
	{
		return getString(O_IMG2_NAME);
	}

	/** Sets the secondary image name. */
	final public void setSecondaryImageName(String name)
	{
		setString(O_IMG2_NAME, name);
	}

	/** Returns whether the secondary image name is defined. */
	final public boolean isSecondaryImageNameDefined()
	{
		return getSecondaryImageName() != null;
	}

	/** Returns the cached primary image. */
	final public ImageIcon getCachedPrimaryImage()
	{
		return getImage(O_IMG1_CACHE);
	}

	/** Sets the cached primary image. */
	final public void setCachedPrimaryImage(ImageIcon image)
	{
		setImage(O_IMG1_CACHE, image);
	}

	/** Returns whether the primary image is cached. */
	final public boolean isPrimaryImageCached()
	{
		return getCachedPrimaryImage() != null;
	}

	/** Returns the cached secondary image. */
	final public ImageIcon getCachedSecondaryImage()
	{
		return getImage(O_IMG2_CACHE);
	}

	/** Sets the cached secondary image. */
	final public void setCachedSecondaryImage(ImageIcon image)
	{
		setImage(O_IMG2_CACHE, image);
	}

	/** Returns whether the secondary image is cached. */
	final public boolean isSecondaryImageCached()
	{
		return getCachedSecondaryImage() != null;
	}

	/** Returns the primary image URL. */
	final public String getPrimaryImageURL()
	{
		return getString(O_IMG1_URL);
	}

	/** Sets the primary image URL. */
	public void setPrimaryImageURL(String imageURL)
	{
		setString(O_IMG1_URL, imageURL);
	}

	/** Returns whether the primary image URL is defined. */
	final public boolean isPrimaryImageURLDefined()
	{
		return getPrimaryImageURL() != null;
	}

	/** Returns the secondary image URL. */
	final public String getSecondaryImageURL()
	{
		return getString(O_IMG2_URL);
	}

	/** Sets the secondary image URL. */
	final public void setSecondaryImageURL(String imageURL)
	{
		setString(O_IMG2_URL, imageURL);
	}

	/** Returns whether the secondary image URL is defined. */
	final public boolean isSecondaryImageURLDefined()
	{
		return getSecondaryImageURL() != null;
	}

	final public String getFullNLSKey()
	{
		return getString(O_NLS_F);
	}

	final public String getShortNLSKey()
	{
		return getString(O_NLS_S);
	}

	final public void setFullNLSKey(String key)
	{
		setString(O_NLS_F, key);
	}

	final public void setShortNLSKey(String key)
	{
		setString(O_NLS_S, key);
	}

	final public boolean isFullNLSKeyDefined()
	{
		return getFullNLSKey() != null;
	}

	final public boolean isShortNLSKeyDefined()
	{
		return getShortNLSKey() != null;
	}

	/**
	 * Gets the size of a node for this resource type. If this type of resource
	 * is to be represented as a node, this is the expected size of the
	 * representation.
	 */
	final public Dimension getSizeOfNode()
	{
		return (Dimension) getObject(O_DIM_NODE);
	}

	/** Sets the size of a node. */
	final public void setSizeOfNode(Dimension dim)
	{
		setObject(O_DIM_NODE, dim, "dimension");
	}

	/**
	 * Gets the size of a connection image for this resource type. If this type
	 * of resource is to be represented as a binary (i.e., a relationship)
	 * resource, this is the expected size of the representation.
	 */
	final public Dimension getSizeOfConnectionImage()
	{
		return (Dimension) getObject(O_DIM_CONN);
	}

	/** Sets the size of a connection image. */
	final public void setSizeOfConnectionImage(Dimension dim)
	{
		setObject(O_DIM_CONN, dim, "dimension");
	}

	/**
	 * Gets the size of a link image for this resource type. If this type of
	 * resource is to represented by an image which goes from point to point (or
	 * node to node), this is the expected size of the representation.
	 */
	final public Dimension getSizeOfLinkImage()
	{
		return (Dimension) getObject(O_DIM_LINK);
	}

	final public void setSizeOfLinkImage(Dimension dim)
	{
		setObject(O_DIM_LINK, dim, "dimension");
	}

	final public Color getConnectionLineOverrideColor()
	{
		return (Color) getObject(O_CONN_CO);
	}

	final public void setConnectionLineOverrideColor(Color color)
	{
		// Unlike the dimension setters, no type name is passed when storing the color.
		setObject(O_CONN_CO, color);
	}

	final public boolean hasConnectionLineOverrideColor()
	{
		return getConnectionLineOverrideColor() != null;
	}

	/**
	 * Returns the color which lines for relationships with this object will be
	 * drawn. This may be overridden by a color for this type of resource.
	 * If no color is defined for this resource type, then the color returned is
	 * that color defined for all connections in the given viewer instance
	 * properties object.
	 */
	final static public Color getConnectionLineColor(TvResType resType,
			TvViewerInstanceProperties props)
	{
		// An override color on the type wins; otherwise the viewer-wide color at index 1 is used,
		// for example when the type has no override color set.
		return resType.hasConnectionLineOverrideColor() ? resType
				.getConnectionLineOverrideColor() : props
				.getColor(TvViewerInstanceProperties.VPC_CONN_LINE);
	}

	final public TvLabelAttributes getLabelAttributes()
	{
		return (TvLabelAttributes) getObject(O_LABEL);
	}

	final public void setLabelAttributes(TvLabelAttributes labelAtts)
	{
		setObject(O_LABEL, labelAtts);
	}

	/** Returns the field definitions for this object. */
	public RuBaseFields.Defs getFieldDefinitions()
	{
		// The definitions are built once, on first call, and shared by every TvResType; the check
		// and the assignment are not synchronized.
		if (cvDefsSingleton == null)
		{
			final RuBaseFields.Fields fields = new RuBaseFields.Fields();

			fields
					.add(
							new RuAWTFields.Dimension(O_DIM_CONN, "size.conn",
									null)).add(
							new RuAWTFields.Dimension(O_DIM_LINK, "size.link",
									null)).add(
							new RuAWTFields.Dimension(O_DIM_NODE, "size.node",
									null))

					.add(
							new RuBaseFields.Double(D_THRESH, "threshold", 0.1,
									0.9, 1000.0)).add(
							TvFD.ofImageCache(O_IMG1_CACHE, "img1.cache"))
					.add(TvFD.ofImageName(O_IMG1_NAME, "img1.name"))
					.add(TvFD.ofImageURL(O_IMG1_URL, "img1.url")).add(
							TvFD.ofImageCache(O_IMG2_CACHE, "img2.cache"))
					.add(TvFD.ofImageName(O_IMG2_NAME, "img2.name"))
					.add(TvFD.ofImageURL(O_IMG2_URL, "img2.url"))

					.add(
							new RuBaseFields.Number(N_ARROW_H, "arrow.h", 1,
									9, 32))
					.add(
							new RuBaseFields.Number(N_ARROW_W, "arrow.w", 1,
									8, 32))
					.add(
							new RuBaseFields.Number(N_LINE_W, "line.w", 1, 1,
									32))
					.add(
							new RuReuseFields.PointList(O_DASH_DEF, "dash")
							{
								// Overriding the default to null makes "no dash definition" the
								// starting state, so hasDashDefinition returns false until one is
								// set.
								public final Object getDefault()
								{
									return null;
								}
							})

					.add(
							TvFD
									.ofArrowHeadStyle(O_AHS_FROM,
											"ahs.from"))
					.add(
							TvFD.ofArrowHeadStyle(O_AHS_TO, "ahs.to"))
							.add(TvFD.ofFullNLS(O_NLS_F))
							.add(TvFD.ofShortNLS(O_NLS_S))
							.add(
									TvFD.ofColor(O_CONN_CO, "conn.co", null,
											true)).add(
									new TvFD.LabelAttributes(O_LABEL, "label")
									{
										// A null default means a resource type carries no label
										// attributes unless they are set explicitly.
										public final Object getDefault()
										{
											return null;
										}
									});

			cvDefsSingleton = new RuBaseFields.Defs("restype", fields);
		}
		return cvDefsSingleton;
	}

	/** Field indexes of the stored values. */
	private final static byte N_ARROW_H = 0;

	private final static byte N_ARROW_W = 1;

	private final static byte N_LINE_W = 2;

	private final static byte O_AHS_FROM = 0;

	private final static byte O_AHS_TO = 1;

	private final static byte O_DASH_DEF = 2;

	private final static byte O_DIM_CONN = 3;

	private final static byte O_DIM_LINK = 4;

	private final static byte O_DIM_NODE = 5;

	private final static byte O_IMG1_CACHE = 6;

	private final static byte O_IMG1_NAME = 7;

	private final static byte O_IMG1_URL = 8;

	private final static byte O_IMG2_CACHE = 9;

	private final static byte O_IMG2_NAME = 10;

	private final static byte O_IMG2_URL = 11;

	private final static byte O_NLS_F = 12;

	private final static byte O_NLS_S = 13;

	private final static byte O_CONN_CO = 14;

	private final static byte O_LABEL = 15;

	private final static byte D_THRESH = 0;

	static private RuBaseFields.Defs cvDefsSingleton;
}
