/*
 * Index constants for global properties, in four groups told apart by the letter after GP; each
 * group restarts at 0, so an index means something only alongside its prefix, e.g.
 * GPB_OVERVIEW_SELECTION and GPP_DEF_CONN_ICON_SIZE are both 0.
 */
package com.ibm.psw.tv.api;

public interface ITvGlobalProperties
{
  public static final byte GPB_OVERVIEW_SELECTION = 0;
  
  public static final byte GPB_TIVOLI_HIDE = 1;
  
  public static final byte GPD_LINK_LABELS_LOWER = 0;
  
  public static final byte GPD_NODE_LABELS_LOWER = 1;
  
  public static final byte GPD_TEXT_FREE_LOWER = 2;
  
  public static final byte GPD_ZOOM_DELTA = 3;
  
  public static final byte GPD_ZOOM_MAX = 4;
  
  public static final byte GPD_LABELS_ZOOM_UPPER = 5;
  
  public static final byte GPN_HIDE_TRANSPARANCY = 0;
  
  public static final byte GPN_LAYOUT_MAX_TIME = 1;
  
  public static final byte GPN_LINK_ADORNMENT_POS = 2;
  
  public static final byte GPN_PAN_DELTA = 3;
  
  public static final byte GPP_DEF_CONN_ICON_SIZE = 0;
  
  public static final byte GPP_DEF_LINK_ICON_SIZE = 1;
  
  public static final byte GPP_DEF_NODE_SIZE = 2;
}
