/*
 * Models a node that refers to a resource by tag and carries a position, UI states and layout
 * hints in indexed slots of its ATvDataModelObject base. Three layout flags live in boolean slots,
 * while the group, position, resource tag and UI states live in object slots. getFieldDefinitions
 * describes both sets under the name "node", with a default of false for each flag and
 * DEF_LAYOUT_GROUP for the group.
 */
package com.ibm.psw.tv.data;

import com.ibm.psw.reuse.data.RuBaseFields;
import com.ibm.psw.reuse.data.RuJavaFields;
import com.ibm.psw.reuse.data.RuPoint;
import com.ibm.psw.tv.impl.TvFD;

/**
 * Subclass of ATvDataModelObject for 'node' data model objects.
 */
public class TvNode extends ATvDataModelObject implements ITvFieldAccessPosition, ITvFieldAccessResRef, ITvFieldAccessUIStates, ITvFieldAccessNodeLayout {

	/**
	 * Package-private, so only code in this package can create a node without setting a resource
	 * tag.
	 */
	TvNode() {
	}

	/**
	 * res must not be null, and only its tag is stored.
	 */
	public TvNode(final String tag, final TvRes res) {
		this(tag, res.getTag());
	}

	public TvNode(final String tag, final String resRefTag) {
		super(tag);
		setString(OVI_REF_RES, resRefTag);
	}

	@Override
	public final String getResRefTag() {
		return getString(OVI_REF_RES);
	}

	@Override
	public final RuPoint getPosition() {
		return (RuPoint)getObject(OVI_POS);
	}

	/**
	 * Unlike the other setters here, this one passes the field name "position" along with the
	 * value.
	 */
	@Override
	public final void setPosition(final RuPoint value) {
		setObject(OVI_POS, value, "position");
	}

	public final String getLayoutGroup() {
		return getString(OVI_L_GROUP);
	}

	public final void setLayoutGroup(final String value) {
		setString(OVI_L_GROUP, value);
	}

	public final boolean getLayoutIsFixed() {
		return getBoolean(BVI_L_FIXED);
	}

	public final void setLayoutIsFixed(final boolean value) {
		setBoolean(BVI_L_FIXED, value);
	}

	public final boolean getLayoutIsCenter() {
		return getBoolean(BVI_L_CENTER);
	}

	public final void setLayoutIsCenter(final boolean value) {
		setBoolean(BVI_L_CENTER, value);
	}

	public final boolean getLayoutIsBus() {
		return getBoolean(BVI_L_BUS);
	}

	public final void setLayoutIsBus(final boolean value) {
		setBoolean(BVI_L_BUS, value);
	}

	@Override
	public final TvUIStates getUIStates() {
		return (TvUIStates)getObject(OVI_UISTATES);
	}

	/**
	 * Built on the first call and cached in a static field shared by all nodes. Boolean entries
	 * use indices 0 to 2 and object entries 0 to 3, each matching a BVI_ or OVI_ constant below.
	 */
	@Override
	public final RuBaseFields.Defs getFieldDefinitions() {
		if (cvDefsSingleton == null) {
			RuBaseFields.Fields f = new RuBaseFields.Fields();
			f				.add(new RuBaseFields.Boolean(BVI_L_FIXED, "layout.fixed", false))
							.add(new RuBaseFields.Boolean(BVI_L_CENTER, "layout.center", false))
							.add(new RuBaseFields.Boolean(BVI_L_BUS, "layout.bus", false))
							.add(new RuJavaFields.String(OVI_L_GROUP, "layout.group", DEF_LAYOUT_GROUP))
							.add(TvFD.ofPosition(OVI_POS))
							.add(TvFD.ofTagOfRes(OVI_REF_RES))
							.add(TvFD.ofUIStates(OVI_UISTATES))
							;
			cvDefsSingleton = new RuBaseFields.Defs("node", f);
		}
		return cvDefsSingleton;
	}
	private static RuBaseFields.Defs cvDefsSingleton;

	// ---- boolean and object field indices ----
	private static final byte BVI_L_FIXED = 0;
	private static final byte BVI_L_CENTER = 1;
	private static final byte BVI_L_BUS = 2;
	/**
	 * Object indices restart at 0 because boolean and object slots are numbered separately.
	 */
	private static final byte OVI_L_GROUP = 0;
	private static final byte OVI_POS = 1;
    private static final byte OVI_REF_RES = 2;
	private static final byte OVI_UISTATES = 3;

	/**
	 * Default layout group.
	 */
	public static final String DEF_LAYOUT_GROUP = "default";
} // end_class
