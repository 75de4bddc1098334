/*
 * Index constants for per-viewer properties, grouped by the letter after VP; extending
 * ITvConstants puts the layout, alignment and zoom codes in scope wherever this interface is used.
 */
package com.ibm.psw.tv.api;

public interface ITvViewerInstanceProperties
  extends ITvConstants
{
  /**
   * VPB, VPD and VPN each restart at 0, so VPB_LAYOUT_CIRC_MINIMIZE, VPD_LAYOUT_SPRING_CONSTANT
   * and VPN_LAYOUT_BUS_HOFFSET all equal 0 and can only be told apart by group.
   */
  public static final byte VPB_LAYOUT_CIRC_MINIMIZE = 0;
  public static final byte VPB_LAYOUT_HIER_GROUP = 1;
  public static final byte VPB_LAYOUT_ON_OPEN = 2;
  public static final byte VPB_LAYOUT_TREE_ASPECT = 3;
  public static final byte VPB_STATUS_COLORED_LABELS = 4;
  public static final byte VPB_HONOR_AUTO_LABEL_LAYOUT = 5;
  public static final byte VPD_LAYOUT_SPRING_CONSTANT = 0;
  public static final byte VPD_LAYOUT_UNIFORM_LENGTH = 1;
  public static final byte VPD_LAYOUT_UNIFORM_REPULSION = 2;
  /**
   * VPD_ZOOM is a property index, not a zoom value; the zoom bounds are the inherited ZOOM_LEVEL
   * constants.
   */
  public static final byte VPD_ZOOM = 3;
  public static final byte VPD_JPEG_QUALITY = 4;
  public static final byte VPD_JPEG_QUALITY_OVERVIEW = 5;
  public static final byte VPN_LAYOUT_BUS_HOFFSET = 0;
  public static final byte VPN_LAYOUT_BUS_VOFFSET = 1;
  public static final byte VPN_LAYOUT_BUS_VOFFSET_ROWS = 2;
  public static final byte VPN_LAYOUT_BUS_MARGIN = 3;
  public static final byte VPN_LAYOUT_BUS_MARGIN_ROW = 4;
  public static final byte VPN_LAYOUT_GRID_TMARGIN = 5;
  public static final byte VPN_LAYOUT_GRID_BMARGIN = 6;
  public static final byte VPN_LAYOUT_GRID_LMARGIN = 7;
  public static final byte VPN_LAYOUT_GRID_RMARGIN = 8;
  public static final byte VPN_LAYOUT_GRID_MAX_NODES = 9;
  public static final byte VPN_LAYOUT_UNIFORM_ITER = 10;
  /**
   * From here VPC, VPE, VPF, VPS and VPO form one unbroken run from 0 to 41: VPC takes 0 to 9, VPE
   * 10 to 24, VPF 25 to 29, VPS 30 to 34 and VPO 35 to 41, so none repeats inside the run and the
   * next free index is 42, though VPC_BKG at 0 still equals the first member of each restarting
   * group.
   */
  public static final byte VPC_BKG = 0;
  public static final byte VPC_CONN_LINE = 1;
  public static final byte VPC_CONN_LABEL = 2;
  public static final byte VPC_LINK_LINE = 3;
  public static final byte VPC_LINK_LABEL = 4;
  public static final byte VPC_NODE_TEXT = 5;
  public static final byte VPC_SELECTION_BG = 6;
  public static final byte VPC_SELECTION_FG = 7;
  public static final byte VPC_TEXT_FIXED = 8;
  public static final byte VPC_TEXT_FREE = 9;
  /**
   * VPE carries on from VPC rather than restarting, which keeps the run free of repeats.
   */
  public static final byte VPE_BKG_STYLE = 10;
  public static final byte VPE_LAYOUT_GRID_HALIGN = 11;
  public static final byte VPE_LAYOUT_GRID_MODE = 12;
  public static final byte VPE_LAYOUT_GRID_VALIGN = 13;
  public static final byte VPE_LAYOUT_HIER_ALIGN = 14;
  public static final byte VPE_LAYOUT_HIER_CONN_STYLE = 15;
  public static final byte VPE_LAYOUT_HIER_FLOW = 16;
  public static final byte VPE_LAYOUT_HIER_LINK_STYLE = 17;
  public static final byte VPE_LAYOUT_LINK_MODE = 18;
  public static final byte VPE_LAYOUT_LINK_LINK_STYLE = 19;
  public static final byte VPE_LAYOUT_TREE_ALIGN = 20;
  public static final byte VPE_LAYOUT_TREE_CONN_STYLE = 21;
  public static final byte VPE_LAYOUT_TREE_FLOW = 22;
  public static final byte VPE_LAYOUT_TREE_LINK_STYLE = 23;
  public static final byte VPE_LAYOUT_TREE_MODE = 24;
  public static final byte VPF_CONN_LABEL = 25;
  public static final byte VPF_NODE_LABEL = 26;
  public static final byte VPF_LINK_LABEL = 27;
  public static final byte VPF_TEXT_FIXED = 28;
  public static final byte VPF_TEXT_FREE = 29;
  public static final byte VPS_BKG_IMAGE = 30;
  public static final byte VPS_DESC = 31;
  public static final byte VPS_LAYOUT_STYLE = 32;
  public static final byte VPS_NAME = 33;
  public static final byte VPS_TYPE = 34;
  public static final byte VPO_LAYOUT_BUS_DEFAULT_DIM = 35;
  public static final byte VPO_LAYOUT_GRID_DEFAULT_DIM = 36;
  public static final byte VPO_LABEL_CONN = 37;
  public static final byte VPO_LABEL_LINK = 38;
  public static final byte VPO_LABEL_NODE = 39;
  public static final byte VPO_LABEL_TEXT_FIXED = 40;
  /**
   * At 41, the run stays well inside a byte's limit of 127.
   */
  public static final byte VPO_LABEL_TEXT_FREE = 41;
}
