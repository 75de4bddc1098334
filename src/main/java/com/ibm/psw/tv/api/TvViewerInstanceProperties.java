package com.ibm.psw.tv.api;

import com.ibm.psw.reuse.data.RuAWTFields;
import com.ibm.psw.reuse.data.RuBaseFields;
import com.ibm.psw.reuse.data.RuBitSet;
import com.ibm.psw.reuse.data.RuJavaFields;
import com.ibm.psw.reuse.data.RuReuseFields;
import com.ibm.psw.reuse.gen.RuSeqNumber;
import com.ibm.psw.reuse.ras.RuRasUtil;
import com.ibm.psw.tv.cmd.TvLayer;
import com.ibm.psw.tv.cmd.TvLayout;
import com.ibm.psw.tv.data.ATvData;
import com.ibm.psw.tv.data.ITvFieldAccessName;
import com.ibm.psw.tv.data.TvEnums;
import com.ibm.psw.tv.impl.TvFD;
import com.ibm.psw.tv.impl.TvLayerImpl;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Iterator;

public class TvViewerInstanceProperties
 extends ATvData
 implements ITvConstants,
 		ITvFieldAccessName,
 		ITvViewerInstanceProperties
{

/**
 * Class constructor.
 */
	public TvViewerInstanceProperties() {
		// Each instance takes a new tag from the class name through RuSeqNumber, so two instances
		// never share a tag.
		super(RuSeqNumber.nextTag(CN));
	}

/**
 * Gets the visibility of the layers. The returned object is mutable.
 * 
 * @param ofViewer if true return the layer visibility in the viewer, otherwise for the Overview.
 */
 	public final RuBitSet getLayerVisibility(boolean ofViewer) {
 		// The bit set is returned as is, so changes made by the caller alter this instance's
 		// visibility directly; the viewer and overview sets are separate objects.
 		return ofViewer ? ivViewerLV : ivOverviewLV;
 	}

/**
 * Builds the layer visibility from the default settings of the defined layers.
 */
 	private static final RuBitSet generateLV(boolean ofViewer) {
 		// Bits are set at each defined layer's index, so a layer defined after this instance is
 		// built gets no bit here until the set is rebuilt.
 		RuBitSet lv = new RuBitSet();
 		for (Iterator iter = TvLayer.getDefined(); iter.hasNext();) {
 			TvLayerImpl layer = (TvLayerImpl) iter.next();
 			// With no layers defined the set stays empty.
 			lv.set(layer.getIndex(), ofViewer ? layer.isVisibleInViewer() : layer.isVisibleInOverview());
 		} // for

		return lv;
 	}

	public final String getName() {
		// Index 33 is the string slot registered by TvFD.ofName in the field definitions; changing
		// either side alone breaks name access.
		return getString(VPS_NAME);
	}

	public final void setName(String value) {
		setString(VPS_NAME, value);
	}

/**
 * Layer visibility in the viewer and in the overview.
 */
	private final RuBitSet ivViewerLV = generateLV(true),
						   ivOverviewLV = generateLV(false);
	/**
	 * Shared by every instance, so all viewer properties describe their fields with one Defs
	 * object.
	 */
	private static RuBaseFields.Defs cvDefsSingleton;


/**
 * Gets the field definitions.
 */
	public final RuBaseFields.Defs getFieldDefinitions() {
		// The null check is not synchronized, so two threads arriving first can each build a Defs;
		// the last assignment wins.
		if (cvDefsSingleton == null) { // lazy initialization
			RuBaseFields.Fields fields = new RuBaseFields.Fields();

			// Indexes are numbered separately for each field kind (Boolean, Double and Number each
			// start at 0, and the object fields run 0 to 41), so an index must be unique only
			// within its kind. Double and Number take (minimum, default, maximum); for example
			// "layout.uniform.iter" defaults to 1000 within 250 to 4000.
			fields
				.add(new RuBaseFields.Boolean((byte) 0, "layout.circ.minimize", true)) // whether to minimize crossings in circular(RING) layout
				.add(new RuBaseFields.Boolean((byte) 1, "layout.hier.group", false)) // whether to allow groupings in hierarchical
				.add(new RuBaseFields.Boolean((byte) 2, "layout.onOpen", true)) // whether to layout when opening a model in tool
				.add(new RuBaseFields.Boolean((byte) 3, "layout.tree.aspect", true)) // whether to achieve an optimal aspect ratio in tree
				.add(new RuBaseFields.Boolean((byte) 4, "label.statusColored", true)) // whether object data status should color labels
				.add(new RuBaseFields.Boolean((byte) 5, "layout.autoLabel", true)) // whether objects should be automatically labeled on populate
				.add(new RuBaseFields.Double((byte) 0, "layout.spring.constant", 6.0d, 12.0d, 18.0d)) // length of spring equalibrium for free layout
				.add(new RuBaseFields.Double((byte) 1, "layout.uniform.length", 10.0d, 128.0d, 500.0d)) // length of edge connecting child without free edges
				.add(new RuBaseFields.Double((byte) 2, "layout.uniform.repulsion", 0.0d, 0.0d, 1.0d)) // repulsion factor between refined uniform nodes
				.add(new RuBaseFields.Double((byte) 3, "zoom.initial", 0.0d, 0.0d, 10.0d)) // initial zoom
				.add(new RuBaseFields.Double((byte) 4, "jpeg.qual.view", 0.0d, 0.75d, 1.0d)) // default jpeg quality factor for viewer firestarts
				.add(new RuBaseFields.Double((byte) 5, "jpeg.qual.overview", 0.0d, 0.66d, 1.0d)) // default jpeg quality factor for overview firestarts
				.add(new RuBaseFields.Number((byte) 0, "layout.bus.hoffset", 1, 40, 300)) // default horizontal grid offset for Bus Layout
				.add(new RuBaseFields.Number((byte) 3, "layout.bus.margin", 1, 5, 300)) // default margin between nodes along a row for Bus Layout
				.add(new RuBaseFields.Number((byte) 4, "layout.bus.margin.row", 1, 10, 300)) // default margin between rows for Bus Layout
				.add(new RuBaseFields.Number((byte) 1, "layout.bus.voffset", 1, 25, 300)) // default vertical grid offset for Bus Layout
				.add(new RuBaseFields.Number((byte) 2, "layout.bus.voffset.rows", 1, 25, 300)) // default vertical grid offset between rows for Bus Layout
				.add(new RuBaseFields.Number((byte) 5, "layout.grid.tmargin", 0, 10, 500)) // default top margin for Grid Layout
				.add(new RuBaseFields.Number((byte) 6, "layout.grid.bmargin", 0, 10, 500)) // default bottom margin for Grid Layout
				.add(new RuBaseFields.Number((byte) 7, "layout.grid.lmargin", 0, 20, 500)) // default left margin for Grid Layout
				.add(new RuBaseFields.Number((byte) 8, "layout.grid.rmargin", 0, 20, 500)) // default right margin for Grid Layout
				.add(new RuBaseFields.Number((byte) 9, "layout.grid.maxNodes", 1, Integer.MAX_VALUE, Integer.MAX_VALUE)) // maximum nodes per row
				.add(new RuBaseFields.Number((byte) 10, "layout.uniform.iter", 250, 1000, 4000)) // iterations for refined uniform layout
				// viewer colors
				.add(TvFD.ofColor((byte) 0, "bkg.color", Color.white)) // instance background color
				.add(TvFD.ofColor((byte) 1, "conn.line.color", Color.black)) // color of drawn connector lines
				.add(TvFD.ofColor((byte) 2, "conn.labelc.color", Color.black)) // color of connector labels
				.add(TvFD.ofColor((byte) 3, "link.line.color", Color.black)) // color of drawn link lines
				.add(TvFD.ofColor((byte) 4, "link.label.color", Color.black)) // color of link labels
				.add(TvFD.ofColor((byte) 5, "node.label.color", Color.black)) // color of node labels
				.add(TvFD.ofColor((byte) 6, "sel.color.bg", new Color(204, 204, 255))) // color drawn behind a selected object
				.add(TvFD.ofColor((byte) 7, "sel.color.fg", Color.black)) // color drawn in front of a selected object
				.add(TvFD.ofColor((byte) 8, "text.fixed.color", Color.blue)) // color of fixed text
				.add(TvFD.ofColor((byte) 9, "text.free.color", Color.blue)) // color of freetext
				// viewer enumerations and object specifications
				.add(new RuReuseFields.Enum((byte) 10, "bkg.style") { // styles of background
					public Object getDefault() {
						return new TvEnums.backgroundStyle();
					}
				})
				.add(TvFD.ofAlignmentCenter((byte) 11, "layout.grid.halign"))
				.add(new RuReuseFields.Enum((byte) 12, "layout.grid.mode") { // supported grid layout mode
					public Object getDefault() {
						return new TvEnums.gridMode();
					}
				})
				.add(new RuReuseFields.Enum((byte) 13, "layout.grid.valign") { // styles of layout vertical alignment
					public Object getDefault() {
						return new TvEnums.vAlign();
					}
				})
				.add(new RuReuseFields.Enum((byte) 14, "layout.hier.align") { // hierarchical layout alignment pattern (centering)
					public Object getDefault() {
						return new TvEnums.hierAlign();
					}
				})
				.add(new RuReuseFields.Enum((byte) 15, "layout.hier.cstyle") { // hierarchical layout connector style
					public Object getDefault() {
						return new TvEnums.connectorStyle();
					}
				})
				.add(new RuReuseFields.Enum((byte) 16, "layout.hier.flow") { // direction to traverse the hierarchy
					public Object getDefault() {
						return new TvEnums.flow();
					}
				})
				.add(new RuReuseFields.Enum((byte) 17, "layout.hier.lstyle") { // hierarchical layout link style
					public Object getDefault() {
						return new TvEnums.hierLinkStyle();
					}
				})
				.add(new RuReuseFields.Enum((byte) 18, "layout.link.mode") { // mode of showing link
					public Object getDefault() {
						return new TvEnums.linkMode();
					}
				})
				.add(new RuReuseFields.Enum((byte) 19, "layout.link.lstyle") { // unified link layout link style
					public Object getDefault() {
						return new TvEnums.linkLinkStyle();
					}
				})
				.add(new RuReuseFields.Enum((byte) 20, "layout.tree.align") { // tree layout alignment pattern
					public Object getDefault() {
						return new TvEnums.treeAlign();
					}
				})
				.add(new RuReuseFields.Enum((byte) 21, "layout.tree.cstyle") { // tree layout connector style
					public Object getDefault() {
						return new TvEnums.connectorStyle();
					}
				})
				.add(new RuReuseFields.Enum((byte) 22, "layout.tree.flow") { // direction to traverse the tree
					public Object getDefault() {
						return new TvEnums.flow();
					}
				})
				.add(new RuReuseFields.Enum((byte) 23, "layout.tree.lstyle") { // tree layout link style
					public Object getDefault() {
						return new TvEnums.treeLinkStyle();
					}
				})
				.add(new RuReuseFields.Enum((byte) 24, "layout.tree.mode") { // merging alternative for node and nonreference link
					public Object getDefault() {
						return new TvEnums.treeMode();
					}
				})
				// viewer fonts
				.add(TvFD.ofFont((byte) 25, "conn.label.font", new Font("Dialog", Font.PLAIN, 10)))
				.add(TvFD.ofFont((byte) 27, "link.label.font", new Font("Dialog", Font.PLAIN, 10)))
				.add(TvFD.ofFont((byte) 26, "node.label.font", new Font("Dialog", Font.BOLD, 12)))
				.add(TvFD.ofFont((byte) 28, "text.fixed.font", new Font("Serif", Font.BOLD, 15)))
				.add(TvFD.ofFont((byte) 29, "text.free.font", new Font("Serif", Font.BOLD, 12)))

				// viewer strings
				.add(new RuJavaFields.String((byte) 30, "bkg.image", "")) // name of background image
				.add(new RuJavaFields.String((byte) 31, "desc", "")) // description string
				.add(new RuJavaFields.String((byte) 32, "layout.style", TvLayout.DEFAULT.getTag())) // default layout style
				.add(TvFD.ofName((byte) 33))
				.add(new RuJavaFields.String((byte) 34, "type", "")) // type of instance
				// viewer Dimensions
				.add(new RuAWTFields.Dimension((byte) 35, "layout.bus.defDim", DEF_LAYOUT_DIM)) // default bus layout dimension
				.add(new RuAWTFields.Dimension((byte) 36, "layout.grid.defDim", DEF_LAYOUT_DIM)) // default grid layout dimension
				// viewer label attributes
				.add(new TvFD.LabelAttributes((byte) 37, "label.conn"))
				.add(new TvFD.LabelAttributes((byte) 38, "label.link"))
				.add(new TvFD.LabelAttributes((byte) 39, "label.node"))
				.add(new TvFD.LabelAttributes((byte) 40, "label.text.fixed"))
				.add(new TvFD.LabelAttributes((byte) 41, "label.text.free"));

			// Assigned only after every field has been added, so other code never sees a partly
			// filled definition through this field.
			cvDefsSingleton = new RuBaseFields.Defs("viewer", fields);
		} // if

		return cvDefsSingleton;
	}

	private static final String COPYRIGHT = "Example Vendor Licensed Internal Code (See Note)\n(C) Copyright Example Vendor 1990-2006\nProperty of Example Vendor. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Example Vendor.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";
	private static final String CN = RuRasUtil.classOf(TvViewerInstanceProperties.class);
	/**
	 * Shared default for both the bus and grid layout dimension fields; Dimension is mutable, so
	 * changing it here changes both defaults.
	 */
	public static final Dimension DEF_LAYOUT_DIM = new Dimension(400, 400);

}
