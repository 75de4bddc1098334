/*
 * Shared numeric codes grouped by name prefix, each group counted from 0, so values repeat across
 * groups and only the prefix tells them apart; for instance AOF_LEFT, ARROW_HEAD_AT_NEITHER and
 * TREE_MODE_FREE are all 0.
 */
package com.ibm.psw.tv.api;

public interface ITvConstants
{
  public static final short AOF_LEFT = 0;
  public static final short AOF_CENTER = 1;
  public static final short AOF_RIGHT = 2;
  public static final short AOF_TOP = 3;
  public static final short AOF_BOTTOM = 4;
  public static final short AOF_BORDER_CENTER = 5;
  public static final short AOF_EAST = 6;
  public static final short AOF_WEST = 7;
  public static final short AOF_TIP = 8;
  public static final short AOF_TIP_BOTH = 9;
  public static final short ARROW_HEAD_AT_NEITHER = 0;
  public static final short ARROW_HEAD_AT_TO = 1;
  public static final short ARROW_HEAD_AT_FROM = 2;
  /**
   * BOTH's value 3 is numerically the bitwise OR of TO (1) and FROM (2).
   */
  public static final short ARROW_HEAD_AT_BOTH = 3;
  public static final short ARROW_HEAD_STYLE_ARROW = 0;
  public static final short ARROW_HEAD_STYLE_DIAMOND = 1;
  public static final short ARROW_HEAD_STYLE_DOT = 2;
  public static final short ARROW_HEAD_STYLE_TRIANGLE = 3;
  public static final short BKG_STYLE_COLOR = 0;
  public static final short BKG_STYLE_IMAGE_CENTER = 1;
  public static final short BKG_STYLE_IMAGE_FIT = 2;
  public static final short BKG_STYLE_IMAGE_ASPECT = 3;
  public static final short CONN_STYLE_CENTERED = 0;
  public static final short CONN_STYLE_CLIPPED = 1;
  public static final short CONN_STYLE_EVENLY = 2;
  public static final short CONN_STYLE_AUTO = 3;
  public static final short GRID_MODE_WIDTH = 0;
  public static final short GRID_MODE_HEIGHT = 1;
  public static final short GRID_MODE_ROWS = 2;
  public static final short GRID_MODE_COLUMNS = 3;
  /**
   * Three reference points for a layout time limit: the default 10 sits between the low 1 and the
   * high 120.
   */
  public static final int LAYOUT_MAX_TIME_LOW = 1;
  public static final int LAYOUT_MAX_TIME_DEFAULT = 10;
  public static final int LAYOUT_MAX_TIME_HIGH = 120;
  public static final short LINK_MODE_SHORT = 0;
  public static final short LINK_MODE_LONG = 1;
  public static final short LINK_STYLE_DIRECT = 0;
  public static final short LINK_STYLE_ORTH = 1;
  public static final short LINK_STYLE_POLY = 2;
  public static final short LINK_STYLE_STRAIGHT = 3;
  public static final short TREE_MODE_FREE = 0;
  public static final short TREE_MODE_LEVEL = 1;
  public static final short TREE_MODE_RADIAL = 2;
  public static final short TREE_MODE_ALT_RADIAL = 3;
  /**
   * The four TIP modes take the top values of the tree group, 4 through 7.
   */
  public static final short TREE_MODE_TIP = 4;
  public static final short TREE_MODE_TIP_ROOTS = 5;
  public static final short TREE_MODE_TIP_LEAVES = 6;
  public static final short TREE_MODE_TIP_BOTH = 7;
  public static final byte UI_VIS_FULL = 0;
  public static final byte UI_VIS_PARTIAL = 1;
  public static final byte UI_VIS_NONE = 2;
  /**
   * 0.0 marks a zoom level as unset; it lies below every bound that follows.
   */
  public static final double ZOOM_LEVEL_NOT_SET = 0.0D;
  /**
   * The LOWER pair spans 0.01 to 1.0 and the UPPER pair 2.0 to 10.0; the ranges do not overlap, so
   * any value in the first is below any value in the second.
   */
  public static final double ZOOM_LEVEL_LOWER_MIN = 0.01D;
  public static final double ZOOM_LEVEL_LOWER_MAX = 1.0D;
  public static final double ZOOM_LEVEL_UPPER_MIN = 2.0D;
  public static final double ZOOM_LEVEL_UPPER_MAX = 10.0D;
}
