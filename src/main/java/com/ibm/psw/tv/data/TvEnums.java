/*
 * Defines the fixed value sets for the tv model's enumerated fields, each as a nested ARuEnum
 * subclass that pairs a numeric code with a string name. Each concrete subclass overrides
 * getDefinitonsSingleton to build its item list on the first call and keep it in its own private
 * static field. All instances of one subclass therefore share one list, while no two subclasses
 * share a list. Codes come either from ITvConstants, whose constants are in scope unqualified
 * because the outer class implements it, or from literal shorts. Names come from the CT_ strings
 * at the end, and each list marks exactly one item with setDefault().
 */
package com.ibm.psw.tv.data;

import com.ibm.psw.reuse.data.ARuEnum;
import com.ibm.psw.tv.api.ITvConstants;

/**
 * Collection of all enumerations used for tv model objects|fields.
 * Use the nested class 'typedef' declarations whenever an enum type is needed.
 */
public final class TvEnums implements ITvConstants {

	public static final class backgroundStyle extends ARuEnum {
		/**
		 * The null check makes the first call create and fill the list, and every later call
		 * returns that same object, so the item set is fixed once built. Here color is the
		 * default, followed by the three image styles in the order added.
		 */
		@Override
		protected final ARuEnum.LIST getDefinitonsSingleton() {
			if (cvS == null) {
				cvS = new ARuEnum.LIST();
				cvS.add(new ARuEnum.ITEM(BKG_STYLE_COLOR, CT_COLOR).setDefault());
				cvS.add(new ARuEnum.ITEM(BKG_STYLE_IMAGE_CENTER, CT_CENTER));
				cvS.add(new ARuEnum.ITEM(BKG_STYLE_IMAGE_FIT, CT_FIT));
				cvS.add(new ARuEnum.ITEM(BKG_STYLE_IMAGE_ASPECT, CT_ASPECT));
			}
			return cvS;
		}
		/**
		 * Static per subclass and null until getDefinitonsSingleton first runs; it then holds the
		 * built list for every instance of this class.
		 */
		private static ARuEnum.LIST cvS;
	}

	public static final class arrowHeadStyle extends ARuEnum {
		@Override
		protected final ARuEnum.LIST getDefinitonsSingleton() {
			if (cvS == null) {
				cvS = new ARuEnum.LIST();
				cvS.add(new ARuEnum.ITEM(ARROW_HEAD_STYLE_ARROW, CT_ARROW).setDefault());
				cvS.add(new ARuEnum.ITEM(ARROW_HEAD_STYLE_DIAMOND, CT_DIAMOND));
				cvS.add(new ARuEnum.ITEM(ARROW_HEAD_STYLE_DOT, CT_DOT));
				cvS.add(new ARuEnum.ITEM(ARROW_HEAD_STYLE_TRIANGLE, CT_TRIANGLE));
			}
			return cvS;
		}
		private static ARuEnum.LIST cvS;
	}

	/**
	 * The default here is neither, which is the third item added rather than the first, so the
	 * default does not follow list position.
	 */
	public static final class arrowHeadAt extends ARuEnum {
		@Override
		protected final ARuEnum.LIST getDefinitonsSingleton() {
			if (cvS == null) {
				cvS = new ARuEnum.LIST();
				cvS.add(new ARuEnum.ITEM(ARROW_HEAD_AT_BOTH, CT_BOTH));
				cvS.add(new ARuEnum.ITEM(ARROW_HEAD_AT_FROM, CT_FROM));
				cvS.add(new ARuEnum.ITEM(ARROW_HEAD_AT_NEITHER, CT_NEITHER).setDefault());
				cvS.add(new ARuEnum.ITEM(ARROW_HEAD_AT_TO, CT_TO));
			}
			return cvS;
		}
		private static ARuEnum.LIST cvS;
	}

	/**
	 * Auto is the default; the other three styles are centered, clipped and evenly.
	 */
	public static final class connectorStyle extends ARuEnum {
		@Override
		protected final ARuEnum.LIST getDefinitonsSingleton() {
			if (cvS == null) {
				cvS = new ARuEnum.LIST();
				cvS.add(new ARuEnum.ITEM(CONN_STYLE_AUTO, CT_AUTO).setDefault());
				cvS.add(new ARuEnum.ITEM(CONN_STYLE_CENTERED, CT_CENTERED));
				cvS.add(new ARuEnum.ITEM(CONN_STYLE_CLIPPED, CT_CLIPPED));
				cvS.add(new ARuEnum.ITEM(CONN_STYLE_EVENLY, CT_EVENLY));
			}
			return cvS;
		}
		private static ARuEnum.LIST cvS;
	}

	/**
	 * Width is the default and is the last item added; the items are added in name order.
	 */
	public static final class gridMode extends ARuEnum {
		@Override
		protected final ARuEnum.LIST getDefinitonsSingleton() {
			if (cvS == null) {
				cvS = new ARuEnum.LIST();
				cvS.add(new ARuEnum.ITEM(GRID_MODE_COLUMNS, CT_COLUMNS));
				cvS.add(new ARuEnum.ITEM(GRID_MODE_HEIGHT, CT_HEIGHT));
				cvS.add(new ARuEnum.ITEM(GRID_MODE_ROWS, CT_ROWS));
				cvS.add(new ARuEnum.ITEM(GRID_MODE_WIDTH, CT_WIDTH).setDefault());
			}
			return cvS;
		}
		private static ARuEnum.LIST cvS;
	}

	/**
	 * Abstract base with no list of its own, so a field can be typed as hAlign while a concrete
	 * subclass picks the default. hAlign_L and hAlign_C define the same three codes and differ
	 * only in which item is the default.
	 */
	public abstract static class hAlign extends ARuEnum {
	}
	/**
	 * Default is left (code 0); TvLabelAttributes uses this variant for label alignment.
	 */
	public static final class hAlign_L extends hAlign {
		@Override
		protected final ARuEnum.LIST getDefinitonsSingleton() {
			if (cvS == null) {
				cvS = new ARuEnum.LIST();
				cvS.add(new ARuEnum.ITEM((short) 1, CT_CENTER));
				cvS.add(new ARuEnum.ITEM((short) 0, CT_LEFT).setDefault());
				cvS.add(new ARuEnum.ITEM((short) 2, CT_RIGHT));
			}
			return cvS;
		}
		private static ARuEnum.LIST cvS;
	}
	/**
	 * Same codes as hAlign_L (0 left, 1 center, 2 right), but center is the default.
	 */
	public static final class hAlign_C extends hAlign {
		@Override
		protected final ARuEnum.LIST getDefinitonsSingleton() {
			if (cvS == null) {
				cvS = new ARuEnum.LIST();
				cvS.add(new ARuEnum.ITEM((short) 1, CT_CENTER).setDefault());
				cvS.add(new ARuEnum.ITEM((short) 0, CT_LEFT));
				cvS.add(new ARuEnum.ITEM((short) 2, CT_RIGHT));
			}
			return cvS;
		}
		private static ARuEnum.LIST cvS;
	}

	/**
	 * The literal codes follow one numbering shared by the alignment lists: 0 left, 1 center, 2
	 * right, 3 top, 4 bottom. These are the same pairings used in hAlign_L, flow and vAlign. Items
	 * are added in name order, not code order.
	 */
	public static final class hierAlign extends ARuEnum {
		@Override
		protected final ARuEnum.LIST getDefinitonsSingleton() {
			if (cvS == null) {
				cvS = new ARuEnum.LIST();
				cvS.add(new ARuEnum.ITEM((short) 4, CT_BOTTOM));
				cvS.add(new ARuEnum.ITEM((short) 1, CT_CENTER).setDefault());
				cvS.add(new ARuEnum.ITEM((short) 0, CT_LEFT));
				cvS.add(new ARuEnum.ITEM((short) 2, CT_RIGHT));
				cvS.add(new ARuEnum.ITEM((short) 3, CT_TOP));
			}
			return cvS;
		}
		private static ARuEnum.LIST cvS;
	}

	/**
	 * Shares LINK_STYLE_ORTH with linkLinkStyle and treeLinkStyle, and LINK_STYLE_STRAIGHT with
	 * treeLinkStyle; poly is the default and appears only here.
	 */
	public static final class hierLinkStyle extends ARuEnum {
		@Override
		protected final ARuEnum.LIST getDefinitonsSingleton() {
			if (cvS == null) {
				cvS = new ARuEnum.LIST();
				cvS.add(new ARuEnum.ITEM(LINK_STYLE_ORTH, CT_ORTH));
				cvS.add(new ARuEnum.ITEM(LINK_STYLE_POLY, CT_POLY).setDefault());
				cvS.add(new ARuEnum.ITEM(LINK_STYLE_STRAIGHT, CT_STRAIGHT));
			}
			return cvS;
		}
		private static ARuEnum.LIST cvS;
	}

	/**
	 * Uses four of the five hierAlign codes and leaves out center (1); bottom (4) is the default.
	 */
	public static final class flow extends ARuEnum {
		@Override
		protected final ARuEnum.LIST getDefinitonsSingleton() {
			if (cvS == null) {
				cvS = new ARuEnum.LIST();
				cvS.add(new ARuEnum.ITEM((short) 4, CT_BOTTOM).setDefault());
				cvS.add(new ARuEnum.ITEM((short) 0, CT_LEFT));
				cvS.add(new ARuEnum.ITEM((short) 2, CT_RIGHT));
				cvS.add(new ARuEnum.ITEM((short) 3, CT_TOP));
			}
			return cvS;
		}
		private static ARuEnum.LIST cvS;
	}

	/**
	 * Two items, with long as the default.
	 */
	public static final class linkMode extends ARuEnum {
		@Override
		protected final ARuEnum.LIST getDefinitonsSingleton() {
			if (cvS == null) {
				cvS = new ARuEnum.LIST();
				cvS.add(new ARuEnum.ITEM(LINK_MODE_LONG, CT_LONG).setDefault());
				cvS.add(new ARuEnum.ITEM(LINK_MODE_SHORT, CT_SHORT));
			}
			return cvS;
		}
		private static ARuEnum.LIST cvS;
	}

	/**
	 * Two items: direct, which is the default, and orth.
	 */
	public static final class linkLinkStyle extends ARuEnum {
		@Override
		protected final ARuEnum.LIST getDefinitonsSingleton() {
			if (cvS == null) {
				cvS = new ARuEnum.LIST();
				cvS.add(new ARuEnum.ITEM(LINK_STYLE_DIRECT, CT_DIRECT).setDefault());
				cvS.add(new ARuEnum.ITEM(LINK_STYLE_ORTH, CT_ORTH));
			}
			return cvS;
		}
		private static ARuEnum.LIST cvS;
	}

	/**
	 * Extends the shared numbering past 4 (5 border, 6 east, 7 west, 8 tip, 9 tipBoth) and keeps 1
	 * for center, which is the default; it has no left, right, top or bottom items.
	 */
	public static final class treeAlign extends ARuEnum {
		@Override
		protected final ARuEnum.LIST getDefinitonsSingleton() {
			if (cvS == null) {
				cvS = new ARuEnum.LIST();
				cvS.add(new ARuEnum.ITEM((short) 5, CT_BORDER));
				cvS.add(new ARuEnum.ITEM((short) 1, CT_CENTER).setDefault());
				cvS.add(new ARuEnum.ITEM((short) 6, CT_EAST));
				cvS.add(new ARuEnum.ITEM((short) 8, CT_TIP));
				cvS.add(new ARuEnum.ITEM((short) 9, CT_TIPBOTH));
				cvS.add(new ARuEnum.ITEM((short) 7, CT_WEST));
			}
			return cvS;
		}
		private static ARuEnum.LIST cvS;
	}

	/**
	 * Two items, with straight as the default.
	 */
	public static final class treeLinkStyle extends ARuEnum {
		@Override
		protected final ARuEnum.LIST getDefinitonsSingleton() {
			if (cvS == null) {
				cvS = new ARuEnum.LIST();
				cvS.add(new ARuEnum.ITEM(LINK_STYLE_ORTH, CT_ORTH));
				cvS.add(new ARuEnum.ITEM(LINK_STYLE_STRAIGHT, CT_STRAIGHT).setDefault());
			}
			return cvS;
		}
		private static ARuEnum.LIST cvS;
	}

	/**
	 * Eight items with free as the default; it reuses the CT_TIP and CT_TIPBOTH names from
	 * treeAlign but pairs them with TREE_MODE_ codes from ITvConstants.
	 */
	public static final class treeMode extends ARuEnum {
		@Override
		protected final ARuEnum.LIST getDefinitonsSingleton() {
			if (cvS == null) {
				cvS = new ARuEnum.LIST();
				cvS.add(new ARuEnum.ITEM(TREE_MODE_FREE, CT_FREE).setDefault());
				cvS.add(new ARuEnum.ITEM(TREE_MODE_LEVEL, CT_LEVEL));
				cvS.add(new ARuEnum.ITEM(TREE_MODE_RADIAL, CT_RADIAL));
				cvS.add(new ARuEnum.ITEM(TREE_MODE_ALT_RADIAL, CT_ALT_RADIAL));
				cvS.add(new ARuEnum.ITEM(TREE_MODE_TIP, CT_TIP));
				cvS.add(new ARuEnum.ITEM(TREE_MODE_TIP_ROOTS, CT_TIPROOTS));
				cvS.add(new ARuEnum.ITEM(TREE_MODE_TIP_LEAVES, CT_TIPLEAVES));
				cvS.add(new ARuEnum.ITEM(TREE_MODE_TIP_BOTH, CT_TIPBOTH));
			}
			return cvS;
		}
		private static ARuEnum.LIST cvS;
	}

	/**
	 * Vertical counterpart of hAlign that uses 3 top, 1 center and 4 bottom, the same codes those
	 * names have in hierAlign.
	 */
	public static final class vAlign extends ARuEnum {
		@Override
		protected final ARuEnum.LIST getDefinitonsSingleton() {
			if (cvS == null) {
				cvS = new ARuEnum.LIST();
				cvS.add(new ARuEnum.ITEM((short) 3, CT_TOP));
				cvS.add(new ARuEnum.ITEM((short) 1, CT_CENTER).setDefault());
				cvS.add(new ARuEnum.ITEM((short) 4, CT_BOTTOM));
			}
			return cvS;
		}
		private static ARuEnum.LIST cvS;
	}

	public static final class wrapMode extends ARuEnum {
		/**
		 * These codes are declared here rather than in ITvConstants, and they are public so other
		 * code can refer to codes 0 to 3 directly.
		 */
		public static final byte WRAPMODE_NONE = 0;
		public static final byte WRAPMODE_WORD = 1;
		public static final byte WRAPMODE_TRUNCATE = 2;
		public static final byte WRAPMODE_ALL = 3;

		@Override
		protected final ARuEnum.LIST getDefinitonsSingleton() {
			if (cvS == null) {
				cvS = new ARuEnum.LIST();
				// The name is written as a literal because no CT_NONE constant exists among the
				// names below; this item is also the default.
				cvS.add(new ARuEnum.ITEM(WRAPMODE_NONE, "none").setDefault());
				cvS.add(new ARuEnum.ITEM(WRAPMODE_WORD, CT_WORD));
				cvS.add(new ARuEnum.ITEM(WRAPMODE_TRUNCATE, CT_TRUNCATE));
				cvS.add(new ARuEnum.ITEM(WRAPMODE_ALL, CT_ALL));
			}
			return cvS;
		}
		private static ARuEnum.LIST cvS;
	}

	/**
	 * Enum item constants.
	 */
	private static final String CT_ALL = "all";
	/**
	 * One name can serve several lists; for example, CT_CENTER appears in backgroundStyle,
	 * hAlign_L, hAlign_C, hierAlign, treeAlign and vAlign. Public names can be used by other
	 * classes, while private ones are visible only here.
	 */
	private static final String CT_ALT_RADIAL = "altRadial";
	private static final String CT_ARROW = "arrow";
	private static final String CT_ASPECT = "aspect";
	public static final String CT_AUTO = "auto";
	public static final String CT_BOTH = "both";
	public static final String CT_BOTTOM = "bottom";
	private static final String CT_BORDER = "border";
	public static final String CT_CENTER = "center";
	public static final String CT_CENTERED = "centered";
	public static final String CT_CLIPPED = "clipped";
	private static final String CT_COLOR = "color";
	private static final String CT_COLUMNS = "columns";
	private static final String CT_DIAMOND = "diamond";
	public static final String CT_DIRECT = "direct";
	private static final String CT_DOT = "dot";
	private static final String CT_EAST = "east";
	public static final String CT_EVENLY = "evenly";
	private static final String CT_FIT = "fit";
	private static final String CT_FREE = "free";
	public static final String CT_FROM = "from";
	private static final String CT_HEIGHT = "height";
	public static final String CT_LEFT = "left";
	private static final String CT_LEVEL = "level";
	public static final String CT_LONG = "long";
	public static final String CT_NEITHER = "neither";
	public static final String CT_ORTH = "orth";
	public static final String CT_POLY = "poly";
	private static final String CT_RADIAL = "radial";
	public static final String CT_RIGHT = "right";
	private static final String CT_ROWS = "rows";
	public static final String CT_SHORT = "short";
	public static final String CT_STRAIGHT = "straight";
	public static final String CT_TIP = "tip";
	public static final String CT_TIPROOTS = "tipRoots";
	public static final String CT_TIPLEAVES = "tipLeaves";
	public static final String CT_TIPBOTH = "tipBoth";
	public static final String CT_TO = "to";
	public static final String CT_TOP = "top";
	private static final String CT_TRIANGLE = "triangle";
	private static final String CT_TRUNCATE = "truncate";
	private static final String CT_WEST = "west";
	private static final String CT_WIDTH = "width";
	private static final String CT_WORD = "word";
} // end_class
