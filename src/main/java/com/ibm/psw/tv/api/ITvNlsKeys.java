/*
 * Fixed lookup key strings, each made of PREFIX followed by a dotted category such as res, node,
 * layer, layout, tss or popup and then a name.
 */
package com.ibm.psw.tv.api;

public interface ITvNlsKeys
{
  /**
   * The keys below repeat this text as literals rather than concatenating PREFIX, so changing it
   * leaves every other key as it is.
   */
  public static final String PREFIX = "com.ibm.psw.tv.";
  public static final String NLS_RES_FLAGS = "com.ibm.psw.tv.res.flags";
  public static final String NLS_RES_LOCATION = "com.ibm.psw.tv.res.location";
  public static final String NLS_RES_NAME = "com.ibm.psw.tv.res.name";
  public static final String NLS_RES_RESTYPE = "com.ibm.psw.tv.res.rt";
  public static final String NLS_RES_STATUS = "com.ibm.psw.tv.res.stat";
  /**
   * Same as NLS_RES_STATUS with a further ".ts" segment.
   */
  public static final String NLS_RES_STATUS_TS = "com.ibm.psw.tv.res.stat.ts";
  public static final String NLS_RES_UNEDITED_NAME = "com.ibm.psw.tv.res.uneditedName";
  /**
   * To, from and group share the "node." category.
   */
  public static final String NLS_NODE_TO = "com.ibm.psw.tv.node.to";
  public static final String NLS_NODE_FROM = "com.ibm.psw.tv.node.from";
  public static final String NLS_NODE_GROUP = "com.ibm.psw.tv.node.group";
  public static final String NLS_LAYER_BG = "com.ibm.psw.tv.layer.bg";
  public static final String NLS_LAYER_LINK = "com.ibm.psw.tv.layer.link";
  public static final String NLS_LAYER_LINK_LABEL = "com.ibm.psw.tv.layer.linkLabel";
  public static final String NLS_LAYER_NODE = "com.ibm.psw.tv.layer.nodel";
  public static final String NLS_LAYER_NODE_LABEL = "com.ibm.psw.tv.layer.nodeLabel";
  public static final String NLS_LAYER_TEXT_IMAGE = "com.ibm.psw.tv.layer.textImage";
  public static final String NLS_LAYER_FREE_TEXT = "com.ibm.psw.tv.layer.freeText";
  /**
   * Layout keys put the layout's short name after "layout.", with re-run the only one using a
   * hyphen.
   */
  public static final String NLS_LAYOUT_BUS = "com.ibm.psw.tv.layout.bus";
  public static final String NLS_LAYOUT_CIRC = "com.ibm.psw.tv.layout.circ";
  public static final String NLS_LAYOUT_DEFAULT = "com.ibm.psw.tv.layout.default";
  public static final String NLS_LAYOUT_GRID = "com.ibm.psw.tv.layout.grid";
  public static final String NLS_LAYOUT_GLOBAL = "com.ibm.psw.tv.layout.global";
  public static final String NLS_LAYOUT_HIER = "com.ibm.psw.tv.layout.hier";
  public static final String NLS_LAYOUT_LABEL = "com.ibm.psw.tv.layout.label";
  public static final String NLS_LAYOUT_LINK = "com.ibm.psw.tv.layout.link";
  public static final String NLS_LAYOUT_MESH = "com.ibm.psw.tv.layout.mesh";
  public static final String NLS_LAYOUT_NONE = "com.ibm.psw.tv.layout.none";
  public static final String NLS_LAYOUT_RANDOM = "com.ibm.psw.tv.layout.random";
  public static final String NLS_LAYOUT_RERUN = "com.ibm.psw.tv.layout.re-run";
  public static final String NLS_LAYOUT_SPRING = "com.ibm.psw.tv.layout.spring";
  public static final String NLS_LAYOUT_TREE = "com.ibm.psw.tv.layout.tree";
  public static final String NLS_LAYOUT_UNIFORM = "com.ibm.psw.tv.layout.uniform";
  /**
   * This and NLS_TSS_ABBREV are the only keys ending in a dot, so their text stops at a separator
   * rather than at a name.
   */
  public static final String NLS_TSS_NAME = "com.ibm.psw.tv.tss.name.";
  public static final String NLS_TSS_ABBREV = "com.ibm.psw.tv.tss.abbrev.";
  public static final String NLS_POPUP_EMPTY = "com.ibm.psw.tv.popup.empty";
}
