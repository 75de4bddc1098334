/*
 * Models one resource as a tagged record whose values live in numbered slots of
 * ATvDataModelObject. Number slots hold the flags and status, and object slots hold the location,
 * name, resource-type tag and status timestamp. Each accessor reads or writes one slot by its
 * index constant. getFieldDefinitions registers those same indexes under key names in one
 * definition set shared by all instances. The resource type is held only as a tag string, which a
 * caller has to resolve.
 */
package com.ibm.psw.tv.data;

import com.ibm.psw.reuse.data.RuBaseFields;
import com.ibm.psw.reuse.data.RuJavaFields;
import com.ibm.psw.tv.impl.TvFD;

import java.util.Date;

/**
 * Holds all of the information about a Resource.
 * 
 *  
 */
public class TvRes
		extends ATvDataModelObject
		implements ITvFieldAccessName, ITvFieldAccessResTypeRef,
		ITvFieldAccessStatus
{
	private static final String COPYRIGHT = "Sample Vendor Licensed Internal Code (See Note)\n(C) Copyright Sample Vendor 1990-2006\nProperty of Sample Vendor. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Sample Vendor.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";

	/**
	 * Leaves the tag and every slot unset; the public constructors always supply a tag.
	 */
	TvRes()
	{
	};

	public TvRes(String resTag, String resName, String resTypeTag)
	{
		super(resTag);
		setName(resName);
		// Stores the type's tag, not a TvResType object; TvResTypeList.findResType can resolve it
		// to the type.
		setString(O_REF_RT, resTypeTag);
	}

	public TvRes(String resTag, String resName, String resTypeTag, int status,
			Date statusTS)
	{
		this(resTag, resName, resTypeTag);
		// In this class the status and its timestamp are only written as a pair, through
		// setStatus.
		setStatus(status, statusTS);
	}

	/** Returns the resource location. */
	public final String getLocation()
	{
		return getString(O_LOC);
	}

	/** Sets the resource location. */
	public final void setLocation(String value)
	{
		setString(O_LOC, value);
	}

	/** Returns true if this resource has a location. */
	public final boolean isLocationDefined()
	{
		// A location counts as defined only when its slot is non-null; the loc field is declared
		// to accept null values.
		return getLocation() != null;
	}

	/** Sets the flags value. */
	public void setFlags(int flags)
	{
		setNumber(N_FLAGS, flags);
	}

	/** Returns the flags. */
	public final int getFlags()
	{
		return getNumber(N_FLAGS);
	}

	/** Returns the tag of the resource type. */
	final public String getResTypeRefTag()
	{
		return getString(O_REF_RT);
	}

	final public String getName()
	{
		return getString(O_NAME);
	}

	final public void setName(String str)
	{
		setString(O_NAME, str);
	}

	/** Returns the current status. */
	final public int getStatus()
	{
		return getNumber(N_STATUS);
	}

	/** Sets the current status and status timestamp. */
	final public void setStatus(int status, Date statusTS)
	{
		setNumber(N_STATUS, status);
		setObject(O_TS, statusTS, "date");
	}

	/** Gets the current status timestamp. */
	final public Date getStatusTS()
	{
		return (Date) getObject(O_TS);
	}

	/** Returns the field definitions for this object. */
	final public RuBaseFields.Defs getFieldDefinitions()
	{
		// The definition set is built on the first call and then reused by every instance of the
		// class.
		if (cvDefsSingleton == null)
		{
			final RuBaseFields.Fields fields = new RuBaseFields.Fields();
			// These locals shadow the class constants and must keep identical values, or the
			// accessors would read and write slots registered for other fields.
			final byte N_FLAGS = 0;
			final byte N_STATUS = 1;

			final byte O_LOC = 0;
			final byte O_TS = 3;
			final byte O_NAME = 1;
			final byte O_REF_RT = 2;

			fields.add(new RuBaseFields.Number(N_FLAGS, "flags",
					Integer.MIN_VALUE, 0, Integer.MAX_VALUE)).add(
					TvFD.ofStatus(N_STATUS)).add(
					new RuJavaFields.String(O_LOC, "loc", null)
							.setAcceptsNullValue(true)).add(
					new RuJavaFields.Date(O_TS, "ts")).add(
					TvFD.ofName(O_NAME)).add(TvFD.ofTagOfResType(O_REF_RT));

			cvDefsSingleton = new RuBaseFields.Defs("res", fields);
		}
		return cvDefsSingleton;
	}

	static private RuBaseFields.Defs cvDefsSingleton;
	private final static byte N_FLAGS = 0;
	private final static byte N_STATUS = 1;

	private final static byte O_LOC = 0;
	private final static byte O_NAME = 1;
	private final static byte O_REF_RT = 2;
	private final static byte O_TS = 3;
}
