/*
 * Describes a piece of displayable text as a tagged record with four object slots: color, font,
 * name and position. Each accessor reads or writes one slot by its index. getFieldDefinitions
 * registers the same indexes, under the definition name "text", in one set shared by all
 * instances.
 */
package com.ibm.psw.tv.data;

import com.ibm.psw.reuse.data.RuBaseFields;
import com.ibm.psw.reuse.data.RuPoint;
import com.ibm.psw.tv.impl.TvFD;

import java.awt.Color;
import java.awt.Font;

/**
 * Holds all of the information about any text which the viewer will know how to
 * process.
 * 
 *  
 */
public class TvText
		extends ATvDataModelObject
		implements ITvFieldAccessColorGet, ITvFieldAccessName,
		ITvFieldAccessPosition
{
	private static final String COPYRIGHT = "Sample Vendor Licensed Internal Code (See Note)\n(C) Copyright Sample Vendor 1990-2006\nProperty of Sample Vendor. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Sample Vendor.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";

	public TvText(String tag, String name)
	{
		super(tag);
		setName(name);
	}

	/**
	 * Sets no tag, name or other slot; the public constructor always sets both the tag and the
	 * name.
	 */
	TvText()
	{
	};

	final public Font getFont()
	{
		return getFont(O_FONT);
	}

	final public void setFont(Font value)
	{
		setFont(O_FONT, value);
	}

	final public boolean isFontDefined()
	{
		// Treats a null font as not defined; isColorDefined applies the same null test to the
		// color.
		return getFont() != null;
	}

	final public RuPoint getPosition()
	{
		return getPosition(O_POS);
	}

	final public void setPosition(RuPoint pt)
	{
		setPosition(O_POS, pt);
	}

	final public Color getColor()
	{
		return getColor(O_COLOR);
	}

	final public void setColor(Color color)
	{
		setColor(O_COLOR, color);
	}

	final public boolean isColorDefined()
	{
		return getColor() != null;
	}

	final public String getName()
	{
		return getString(O_NAME);
	}

	final public void setName(String name)
	{
		setString(O_NAME, name);
	}

	/** Returns the field definitions for this object. */
	final public RuBaseFields.Defs getFieldDefinitions()
	{
		// The definition set is built on the first call and reused afterwards by every TvText.
		if (cvDefsSingleton == null)
		{
			final RuBaseFields.Fields fields = new RuBaseFields.Fields();

			// These shadowing locals must keep the values of the class constants that the
			// accessors use, or a slot would carry the wrong field.
			final byte O_COLOR = 0;
			final byte O_FONT = 1;
			final byte O_NAME = 2;
			final byte O_POS = 3;

			fields.add(TvFD.ofColor(O_COLOR, true)).add(
					TvFD.ofFont(O_FONT, "font", null)).add(TvFD.ofName(O_NAME))
					.add(TvFD.ofPosition(O_POS));

			cvDefsSingleton = new RuBaseFields.Defs("text", fields);
		}
		return cvDefsSingleton;
	}

	static private RuBaseFields.Defs cvDefsSingleton;
	private final static byte O_COLOR = 0;
	private final static byte O_FONT = 1;
	private final static byte O_NAME = 2;
	private final static byte O_POS = 3;
}
