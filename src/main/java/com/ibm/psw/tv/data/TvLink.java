/*
 * Models a link between two nodes as an ATvDataModelObject whose values sit in indexed object
 * slots: arrow-head placement, bends, name, from-node tag, resource tag, to-node tag and UI
 * states. The constructors store tags only, so a link refers to its nodes and resource by tag
 * rather than holding them. getFieldDefinitions describes the same slots under the name "link".
 */
package com.ibm.psw.tv.data;

import com.ibm.psw.reuse.data.RuBaseFields;
import com.ibm.psw.reuse.data.RuPointList;
import com.ibm.psw.tv.impl.TvFD;

/**
 * Subclass of ATvDataModelObject for 'link' data model objects.
 */
public class TvLink extends ATvDataModelObject implements ITvFieldAccessLinkData, ITvFieldAccessName, ITvFieldAccessResRef, ITvFieldAccessUIStates {

	/**
	 * Sets no reference tags, unlike the other two constructors.
	 */
	public TvLink() {
	}

	/**
	 * Takes each tag from the given objects; res, fromNode and toNode must all be non-null because
	 * getTag is called on each.
	 */
	public TvLink(final String tag, final TvRes res, final TvNode fromNode, final TvNode toNode) {
		this(tag, res.getTag(), fromNode.getTag(), toNode.getTag());
	}

	public TvLink(final String tag, final String resRefTag, final String fromNodeTag, final String toNodeTag) {
		super(tag);
		setString(OVI_REF_RES, resRefTag);
		setString(OVI_REF_FROM, fromNodeTag);
		setString(OVI_REF_TO, toNodeTag);
	}

	@Override
	public final String getFromNodeRefTag() {
		return getString(OVI_REF_FROM);
	}

	@Override
	public final String getToNodeRefTag() {
		return getString(OVI_REF_TO);
	}

	@Override
	public final TvEnums.arrowHeadAt getArrowHeadsAt() {
		return (TvEnums.arrowHeadAt)getObject(OVI_AHA);
	}

	@Override
	public final RuPointList getBends() {
		return (RuPointList)getObject(OVI_BENDS);
	}

	@Override
	public final void setBends(final RuPointList value) {
		setObject(OVI_BENDS, value);
	}

	@Override
	public final TvUIStates getUIStates() {
		return (TvUIStates)getObject(OVI_UISTATES);
	}

	@Override
	public final String getName() {
		return getString(OVI_NAME);
	}

	@Override
	public final void setName(final String name) {
		setString(OVI_NAME, name);
	}

	@Override
	public final String getResRefTag() {
		return getString(OVI_REF_RES);
	}

	@Override
	public final RuBaseFields.Defs getFieldDefinitions() {
		// Built on the first call and cached in a static field shared by all links. Entries are
		// added in slot order 0 to 6, matching the OVI_ constants below, so a changed index must
		// stay in step with its entry here.
		if (cvDefsSingleton == null) {
			RuBaseFields.Fields f = new RuBaseFields.Fields();
			f				.add(TvFD.ofArrowHeadAt(OVI_AHA))
							.add(TvFD.ofPointList(OVI_BENDS, "bends"))
							.add(TvFD.ofName(OVI_NAME))
							.add(TvFD.ofTagOf(OVI_REF_FROM, "from"))
							.add(TvFD.ofTagOfRes(OVI_REF_RES))
							.add(TvFD.ofTagOf(OVI_REF_TO, "to"))
							.add(TvFD.ofUIStates(OVI_UISTATES))
							;
			cvDefsSingleton = new RuBaseFields.Defs("link", f);
		}
		return cvDefsSingleton;
	}
	/**
	 * Null until getFieldDefinitions first runs.
	 */
	private static RuBaseFields.Defs cvDefsSingleton;

	// ---- field indices ----
	private static final byte OVI_AHA = 0;
	private static final byte OVI_BENDS = 1;
	private static final byte OVI_NAME = 2;
    private static final byte OVI_REF_FROM = 3;
    private static final byte OVI_REF_RES = 4;
    private static final byte OVI_REF_TO = 5;
	private static final byte OVI_UISTATES = 6;
} // end_class
