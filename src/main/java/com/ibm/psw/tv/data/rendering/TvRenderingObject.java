/*
 * Caches, for one data model object, what a viewer needs to draw it: raw and edited names,
 * resource, resource type tag and texts, images, icon size, label attributes, adornment sets and
 * current and previous status. The constructor and refresh both run cacheInfo, which picks a
 * per-kind cache method by the model object's runtime class. Node and link objects go through
 * setRes, which sets name, then resource type data, then status. The kind is always set first,
 * because name editing and adornment selection switch on it. Bad resource, resource type or status
 * references are reported when serviceability is available and replaced by placeholders whose
 * texts are built by badData.
 */
package com.ibm.psw.tv.data.rendering;

import com.ibm.psw.reuse.data.RuPoint;
import com.ibm.psw.reuse.gen.IRuHouseKeeping;
import com.ibm.psw.reuse.gen.RuColorUtil;
import com.ibm.psw.reuse.gen.RuSeqNumber;
import com.ibm.psw.reuse.gen.RuUilSingletons;
import com.ibm.psw.reuse.ras.RuRasUtil;
import com.ibm.psw.reuse.text.RuEncode;
import com.ibm.psw.tv.api.ITvConstants;
import com.ibm.psw.tv.api.ITvGlobalProperties;
import com.ibm.psw.tv.api.ITvRenderingProvider;
import com.ibm.psw.tv.api.ITvViewerInstanceProperties;
import com.ibm.psw.tv.api.TvGlobalSupport;
import com.ibm.psw.tv.api.TvViewerInstanceContext;
import com.ibm.psw.tv.apputil.TvGlobalSupportUtil;
import com.ibm.psw.tv.data.ATvDataModelObject;
import com.ibm.psw.tv.data.ITvFieldAccessImage;
import com.ibm.psw.tv.data.ITvFieldAccessNLS;
import com.ibm.psw.tv.data.ITvFieldAccessName;
import com.ibm.psw.tv.data.ITvFieldAccessPosition;
import com.ibm.psw.tv.data.ITvFieldAccessResRef;
import com.ibm.psw.tv.data.ITvFieldAccessResTypeRef;
import com.ibm.psw.tv.data.ITvFieldAccessUIStates;
import com.ibm.psw.tv.data.TvConnection;
import com.ibm.psw.tv.data.TvImage;
import com.ibm.psw.tv.data.TvLabelAttributes;
import com.ibm.psw.tv.data.TvLink;
import com.ibm.psw.tv.data.TvNode;
import com.ibm.psw.tv.data.TvRes;
import com.ibm.psw.tv.data.TvResList;
import com.ibm.psw.tv.data.TvResType;
import com.ibm.psw.tv.data.TvStatus;
import com.ibm.psw.tv.data.TvText;
import com.ibm.psw.tv.data.TvUIStates;
import com.ibm.psw.uil.ras.IUilServiceability;
import com.ibm.psw.uil.util.UilMessageFormat;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * <em>TvRenderingObject</em> maintains all references to all resource,
 * resource type, and status values.
 */
public final class TvRenderingObject implements
  ITvRenderingObject,
  IRuHouseKeeping,
  ITvConstants,
  ITvGlobalProperties,
  ITvViewerInstanceProperties,
  Serializable
{
  /*=========================================================================
   * CONSTANTS
   *=======================================================================*/
  static final long serialVersionUID = -1825562030805915981L;

  private static final String COPYRIGHT =
    "Acme Licensed Internal Code (See Note)\n" +
    "(C) Copyright Acme Corporation 1990-2006\n" +
    "Property of Acme. All rights reserved.\n" +
    "US Government Users Restricted Rights -\n" +
    "Use, duplication or disclosure restricted by\n" +
    "General Services Administration Automatic Data\n" +
    "Processing Schedule Contract with Acme Corporation.\n" +
    "Note: The designation 'Internal Code' is used on\n" +
    "panels to refer to 'Licensed Internal Code'.";

  /**
   * Trace name of this class, used as the prefix in toString and in the serviceability contexts
   * below.
   */
  private static final String CN = RuRasUtil.traceNameFor(TvRenderingObject.class);

  /*=========================================================================
   * CTORS
   *=======================================================================*/
  /**
   * Construct an instance that buffers information from the argument ATvDataModelObject
   * and adornments (if any) presented by the given global support.
   */
  public TvRenderingObject(ATvDataModelObject dmo, TvViewerInstanceContext vic)
  {
    // The model object must be stored before cacheInfo, which reads it back through
    // getModelObject.
    ivDMO = dmo;
    // Secondary tag is fixed for the life of the object and kept by housekeeping, unlike the model
    // object reference.
    ivSecondaryTag = RuSeqNumber.nextTag("RO.");
    cacheInfo(vic);
  }
  private final void cacheInfo(TvViewerInstanceContext vic)
  {
    // The first matching instanceof branch wins; an object of none of these classes leaves every
    // cached field at its default.
    ATvDataModelObject dmo = getModelObject();
    if (dmo instanceof TvNode) {
      cacheNode((TvNode)dmo, vic);
    }
    else if (dmo instanceof TvLink) {
      cacheLink((TvLink)dmo, vic);
    }
    else if (dmo instanceof TvConnection) {
      cacheConn((TvConnection)dmo, vic);
    }
    else if (dmo instanceof TvText) {
      cacheText((TvText)dmo, vic);
    }
    else if (dmo instanceof TvImage) {
      cacheImage((TvImage)dmo, vic);
    }
  }
  private final void cacheNode(TvNode node, TvViewerInstanceContext vic)
  {
    // The kind is set before setRes because setName and updateAdornmentSets, reached from it,
    // switch on getType.
    setType(TYPE_NODE);
    // setRes returns the resolved or placeholder resource type, whose node size, if any, overrides
    // the global default node size.
    TvResType rt = setRes(node, vic);
    setIconSize(rt.getSizeOfNode(), GPP_DEF_NODE_SIZE, vic);
    setUIStatesProvider(node);
    // Label attributes come from the resource type looked up again by tag, falling back to the
    // viewer instance properties.
    setLabelAttributes(VPO_LABEL_NODE, getResType(vic.getGlobalSupport()), vic);
  }
  private final void cacheLink(TvLink link, TvViewerInstanceContext vic) {
    setType(TYPE_LINK);
    TvResType rt = setRes(link, vic);
    setIconSize(rt.getSizeOfLinkImage(), GPP_DEF_LINK_ICON_SIZE, vic);
    setUIStatesProvider(link);
    setLabelAttributes(VPO_LABEL_LINK, getResType(vic.getGlobalSupport()), vic);
  }
  private final void cacheConn(TvConnection conn, TvViewerInstanceContext vic)
  {
    setType(TYPE_CONN);
    // A connection has no resource; its own name is used, and its resource type tag is read from
    // the connection itself.
    setName(getName(conn), vic);
    TvResType rt = updateResType(conn, vic);
    // Connection status is a fixed colour scheme, not looked up from a status list; the previous
    // status is left as it was.
    ivCurrStatus = new ConnStatusInfo(conn, vic);
    setIconSize(rt.getSizeOfConnectionImage(), GPP_DEF_CONN_ICON_SIZE, vic);
    setUIStatesProvider(conn);
    setLabelAttributes(VPO_LABEL_CONN, getResType(vic.getGlobalSupport()), vic);
  }
  private final void cacheImage(TvImage img, TvViewerInstanceContext vic)
  {
    setType(TYPE_IMAGE);
    setName(getName(img), vic);
    // Only images keep an icon position; no icon size, label attributes or adornment sets are
    // cached for them.
    ivIconPoint = img.getPosition();
    setCachedImages(img, vic.getGlobalSupport());
    if (ivPImage == null) {
      // When no primary image resolves, the shared default image is cached here and also written
      // back onto the TvImage.
      img.setCachedPrimaryImage(ivPImage = RuUilSingletons.getDefaultImage());
    }
  }
  private final void cacheText(TvText text, TvViewerInstanceContext vic)
  {
    setType(TYPE_TEXT);
    setName(getName(text), vic);
    // No resource type is passed, so text label attributes always come from the viewer instance
    // properties, free or fixed by position.
    setLabelAttributes(isFreeText() ? VPO_LABEL_TEXT_FREE : VPO_LABEL_TEXT_FIXED, null, vic);
  }
  private final void setType(byte type) {
    ivType = type;
  }
  private final String getName(ATvDataModelObject instance)
  {
    // Yields an empty string for null or for objects without name access, so setName never
    // receives null from here.
    return
      instance != null && instance instanceof ITvFieldAccessName ?
        ((ITvFieldAccessName)instance).getName() : "";
  }

  /*=========================================================================
   * INTERFACE: ITvRenderingObject
   *=======================================================================*/
  public final byte getType() {
    return ivType;
  }
  public final ImageIcon getCachedPrimaryImage() {
    return ivPImage;
  }
  public final ImageIcon getCachedSecondaryImage() {
    return ivSImage;
  }
  public final String getSecondaryTag() {
    return ivSecondaryTag;
  }
  public final TvRes getRes() {
    return ivRes;
  }
  public final String getResTypeRefTag() {
    return ivResTypeTag;
  }
  /**
   * Looked up on every call, not cached, so the result follows the current resource type list; an
   * unknown tag gives the placeholder type built for it, and an object without a type gives null.
   */
  public final TvResType getResType(TvGlobalSupport gs) {
    TvResType rt = gs.getResTypeList().findResType(getResTypeRefTag());
    return (rt == null) ? ivPlaceholderResType : rt;
  }
  public final double getResTypeImageThreshold() {
    return ivResTypeImageThreshold;
  }
  public final String getResTypeText() {
    return ivResTypeText;
  }
  public final String getResTypeAbbrev() {
    return ivResTypeAbbrev;
  }
  public final StatusInfo getCurrentStatus() {
    return ivCurrStatus;
  }
  public final StatusInfo getPreviousStatus() {
    return ivPrevStatus;
  }
  public final Color getTextColor(TvViewerInstanceContext vic) {
    // Only valid for text objects: the cast fails for any other kind. A colour set on the text
    // wins, else the free or fixed default.
    TvText text = ((TvText)getModelObject());
    return text.isColorDefined() ? text.getColor() :
                   (isFreeText() ?  vic.getVIP().getColor(VPC_TEXT_FREE) : vic.getVIP().getColor(VPC_TEXT_FIXED));
  }
  public final Font getTextFont(TvViewerInstanceContext vic) {
    // Same precedence as getTextColor: the text's own font, else the viewer instance default for
    // free or fixed text.
    TvText text = ((TvText)getModelObject());
    return text.isFontDefined() ? text.getFont() :
                   (isFreeText() ?  vic.getVIP().getFont(VPF_TEXT_FREE) : vic.getVIP().getFont(VPF_TEXT_FIXED));
  }
  public final boolean isFreeText() {
    // A text whose position is absolute counts as free text; any other position makes it fixed.
    return getPoint().isAbsolute();
  }
  public final Dimension getDefaultIconSize() {
    return ivIconSize;
  }
  public final ATvDataModelObject getModelObject() {
    return ivDMO;
  }
  public final String getName() {
    return ivEditedName;
  }
  public final String getUnEditedName() {
    return ivUnEditedName;
  }
  public final List getAdornmentSets() {
    return ivLayers;
  }
  public final RuPoint getPoint() {
    // Requires the model object to expose a position and to still be present, so it cannot be used
    // after housekeeping.
    return ((ITvFieldAccessPosition)getModelObject()).getPosition();
  }
  public final TvLabelAttributes getLabelAttributes() {
    return ivLabelAttributes;
  }

  /*=========================================================================
   * INTERFACE: IRuTagged
   *=======================================================================*/
  public final String getTag() {
    // The primary tag is the model object's tag, so the rendering object and its model object
    // share one key in the primary map.
    return ivDMO.getTag();
  }

  /*=========================================================================
   * INTERFACE: ITvFieldAccessUIStates
   *=======================================================================*/
  public final TvUIStates getUIStates() {
    // Texts and images never set a UI states provider, so they read from the shared default.
    return getUIStatesProvider().getUIStates();
  }

  /*=========================================================================
   * OTHER METHODS
   *=======================================================================*/
  /**
   * Refresh this instance's cached presentation data.
   */
  public final void refresh(TvViewerInstanceContext vic) {
    // A full recache: for nodes and links the status shifts, so after a refresh the previous
    // status holds what was current before it.
    cacheInfo(vic);
  }
  /*=========================================================================
   * INTERNAL METHODS: resource, resType, and status
   *=======================================================================*/
  private static final IUilServiceability.Context SC_SR =
    new IUilServiceability.Context(1, CN, "setRes");
  /**
   * Resolves the resource by its tag in the data model's resource list. A missing tag, say "abc",
   * is reported as TV0100E and replaced by a resource named "??? abc ???" with status 0, the
   * current time, and the first entry of the global resource type list as its type, which must
   * therefore be non-empty.
   */
  private final TvResType setRes(ITvFieldAccessResRef resRefSource, TvViewerInstanceContext vic)
  {
    String resRef = resRefSource.getResRefTag();
    TvResList resList = vic.getDM().getContents().getResList();
    TvRes res = resList.findRes(resRef);
    if (res == null) {
      if (vic.isServiceabilityAvailable()) {
        IllegalArgumentException e = new IllegalArgumentException(
          UilMessageFormat.format("\n{0}: Bad RES reference \"{1}\" in {2}", new Object[] {
            "TV0100E", resRef, resRefSource
          }));
        vic.getServiceability().exception(SC_SR, e);
      }
      String refRT = ((TvResType)(vic.getGlobalSupport().getResTypeList().get(0))).getTag();
      res = new TvRes(resRef, badData(resRef), refRT, 0, new Date());
    }
    return setRes(res, vic);
  }
  /**
   * Stores the resource, then edits its name, updates the resource type data and shifts status,
   * returning the type for icon sizing.
   */
  private final TvResType setRes(TvRes res, TvViewerInstanceContext vic)
  {
    ivRes = res;
    setName(getName(getRes()), vic);
    TvResType rt = updateResType(ivRes, vic);
    updateStatus(vic);
    return rt;
  }
  /**
   * Rebuilds name, resource type data and status from the cached resource; as in updateStatus, the
   * old current status becomes the previous one.
   */
  public final void resUpdated(TvRes updatedRes, TvViewerInstanceContext vic)
  {
    setName(ivRes.getName(), vic);
    updateResType(ivRes, vic);
    updateStatus(vic);
  }
  private static final IUilServiceability.Context SC_URT =
    new IUilServiceability.Context(1, CN, "updateResType");
  /**
   * Resource type data is recomputed only when the tag changes; with the same tag the current
   * lookup result is returned as is. The initial tag "-?-" makes the first call take the full path
   * unless a source really carries that tag.
   */
  private final TvResType updateResType(ITvFieldAccessResTypeRef rtRefSource, TvViewerInstanceContext vic)
  {
    TvGlobalSupport gs = vic.getGlobalSupport();
    String rtTag = rtRefSource.getResTypeRefTag();
    TvResType rt = null;
    if (rtTag.equals(getResTypeRefTag())) {
      rt = getResType(gs);
    }
    else {
      ivResTypeTag = rtTag;
      // The old placeholder is cleared before lookup so getResType cannot return a placeholder
      // built for a previous tag.
      ivPlaceholderResType = null;
      rt = getResType(gs);
      if (rt == null) {
        if (vic.isServiceabilityAvailable()) {
          IllegalArgumentException e = new IllegalArgumentException(
            UilMessageFormat.format("\n{0}: Bad RESTYPE reference \"{1}\" in {2}", new Object[] {
              "TV0101E", rtTag, rtRefSource
            }));
          vic.getServiceability().exception(SC_URT, e);
        }
        String nlsKey = badData(rtTag);
        // The placeholder uses the badData text of the tag as all four NLS keys, so its texts show
        // the bad tag, e.g. "??? t1 ???".
        rt = ivPlaceholderResType = new TvResType(rtTag, nlsKey, nlsKey, nlsKey, nlsKey);
      }
      setCachedImages(rt, gs);
      ivResTypeImageThreshold = rt.getImageThreshold();
      // Without a secondary image the primary one stands in, so callers of getCachedSecondaryImage
      // get an image when a primary exists.
      if (ivSImage == null) {
        ivSImage = ivPImage;
      }
      ivResTypeText = getNlsText(rt, true, vic);
      ivResTypeAbbrev = getNlsText(rt, false, vic);
      // Adornment sets are chosen by kind, so they must be updated after setType, as every cache
      // path does.
      updateAdornmentSets(rt, vic);
    }
    return rt;
  }
  private final void setCachedImages(ITvFieldAccessImage ic, TvGlobalSupport gs) {
    // The boolean picks the primary (true) or secondary (false) image for the same source.
    ivPImage = TvGlobalSupportUtil.getImage(gs, ic, true);
    ivSImage = TvGlobalSupportUtil.getImage(gs, ic, false);
  }
  private final void updateAdornmentSets(TvResType resType, TvViewerInstanceContext vic)
  {
    // Text and image kinds match no branch and leave ivLayers unchanged.
    int type = getType();
    ITvRenderingProvider trp = vic.getGlobalSupport();
    if (type == TYPE_NODE) {
      ivLayers = trp.getRenderingAdornmentSetsForNodes();
    }
    else if (type == TYPE_LINK) {
      ivLayers = trp.getRenderingAdornmentSetsForLinks();
    }
    else if (type == TYPE_CONN) {
      ivLayers = trp.getRenderingAdornmentSetsForConnections();
    }
  }
  private final void updateStatus(TvViewerInstanceContext vic) {
    // The current status must be saved before it is replaced, or the previous status would be
    // lost.
    ivPrevStatus = ivCurrStatus;
    ivCurrStatus = new ResStatusInfo(ivRes, vic);
  }

  /*=========================================================================
   * INTERNAL METHODS: supporting methods
   *=======================================================================*/
  private static final String badData(String data) {
    // Wraps a bad value so it is visible in labels, e.g. "42" gives "??? 42 ???".
    return "??? " + data + " " + "???";
  }
  private static final String getNlsText(ITvFieldAccessNLS object, boolean wantFullNLS, TvViewerInstanceContext vic)
  {
    // Resolves text for the viewer instance's current locale; static so the static nested status
    // class can call it.
    return TvGlobalSupportUtil.getNlsText(vic.getGlobalSupport(), vic.getCurrentLocale(), object, wantFullNLS);
  }
  private final void setName(String name, TvViewerInstanceContext vic)
  {
    TvGlobalSupport gs = vic.getGlobalSupport();
    // The unedited name is always the raw input; only nodes, links and connections pass through
    // the global support's editors, which receive this partly cached object.
    ivUnEditedName = name;
    switch (getType()) {
      case TYPE_CONN:
        ivEditedName = gs.editNameOfConnection(name, this);
        break;
      case TYPE_LINK:
        ivEditedName = gs.editNameOfLink(name, this);
        break;
      case TYPE_NODE:
        ivEditedName = gs.editNameOfNode(name, this);
        break;
      default:
        ivEditedName = name;
    }
  }
  private final void setIconSize(Dimension resTypeSize, byte propIndex, TvViewerInstanceContext vic)
  {
    // A size from the resource type wins; otherwise the global property point gives the default, x
    // as width and y as height.
    if (resTypeSize != null) {
      ivIconSize = resTypeSize;
    }
    else {
      Point iconSize = vic.getGlobalSupport().getGlobalProperties().getPoint(propIndex);
      ivIconSize = new Dimension(iconSize.x, iconSize.y);
    }
  }
  private final void setUIStatesProvider(ITvFieldAccessUIStates ui) {
    ivUIStates = ui;
  }
  
  private final ITvFieldAccessUIStates getUIStatesProvider() {
      // Every object without its own provider shares one default TvUIStates instance, so a change
      // to it is seen by all of them.
      return ivUIStates == null ? DEF_UISTATES_PROVIDER : ivUIStates;
  }
  
  private final void setLabelAttributes(byte id, TvResType resType ,TvViewerInstanceContext vic) {
      TvLabelAttributes att = null;
      
      // A label attribute set on the resource type overrides the viewer instance default selected
      // by the given id.
      if (resType != null) 
          att = resType.getLabelAttributes();
      
      if (att == null) 
          att = (TvLabelAttributes)vic.getVIP().getObject(id);
     
      ivLabelAttributes = att;
  }

  /*=========================================================================
   * PROCESS: toString, housekeeping
   *=======================================================================*/
  public final String toString() {
    // Reports the cached state; the label attribute value is written after an opening quote with
    // no closing one.
    StringBuffer wrk = new StringBuffer(1000);
    wrk.append(CN).append("@").append(Integer.toHexString(hashCode()))
      .append("[sTag=").append(ivSecondaryTag)
      .append(", tag=").append(getTag())
      .append(", type=").append(ivType)
      .append(", name=\"").append(ivUnEditedName)
      .append("\", editName=\"").append(ivEditedName)
      .append("\", label=\"").append(ivLabelAttributes)
      .append(", res=").append(ivRes)
      .append(", cStat=").append(ivCurrStatus)
      .append(", pStat=").append(ivPrevStatus)
      .append(", resTypeTag=").append(ivResTypeTag)
      .append(", instance=").append(ivDMO);
    return wrk.toString();
  }
  public final void objectHouseKeeping() {
    // Releases references to the model object, resource, statuses, images and other cached data;
    // tags and name strings are kept.
    ivDMO = null;
    ivRes = null;
    ivPrevStatus = null;
    ivCurrStatus = null;
    ivIconPoint = null;
    ivIconSize = null;
    ivLayers = null;
    ivUIStates = null;
    ivSImage = null;
    ivPImage = null;
    ivLabelAttributes = null;
    
  }
  public final boolean objectHouseKeepingPerformed() {
    // Housekeeping is judged solely by the model object reference, which only objectHouseKeeping
    // clears.
    return ivDMO == null;
  }

  /*=========================================================================
   * DECLARATION: attributes
   *=======================================================================*/
  /**
   * Type of this rendering object (see <code>TYPE_..</code> constants).
   */
  private byte ivType;
  /**
   * Tag of the resource type of this rendering object's cached resource information.
   */
  private String ivResTypeTag = "-?-";
  /**
   * Placeholder resource type built for a tag that is not in the global list, else null.
   */
  private TvResType ivPlaceholderResType;
  /**
   * Secondary tag of this rendering object.  This tag provides a way to
   * distinguish (and put in a distinguished collection) a rendering object
   * that isn't necessarily managed by the primary map/tag.
   */
  private final String ivSecondaryTag;
  /**
   * Reference to the TV data model object.
   * The tag value of this object identifies this rendering object in the
   * primary collection.
   */
  private ATvDataModelObject ivDMO;
  /**
   * Edited name/label of the data model object represented by this rendering object.
   * This value may differ from the data model object's declared name due to
   * editing by the global support.
   */
  private String ivEditedName = "";
  /**
   * Unedited name/label of the data model object represented by this rendering object.
   */
  private String ivUnEditedName = "";
  /**
   * TvRes instance for this rendering object's cached resource information.
   */
  private TvRes ivRes;
  /**
   * Image threshold of the resource type.
   */
  private double ivResTypeImageThreshold;
  /**
   * Full NLS text of the resource type for the current locale, set only when updateResType sees a
   * new tag.
   */
  private String ivResTypeText;
  /**
   * Abbreviated NLS text of the resource type, set alongside the full text.
   */
  private String ivResTypeAbbrev;
  /**
   * Cached current status value.
   */
  private AbstractStatusInfo ivCurrStatus;
  /**
   * Cached previous status value.
   */
  private AbstractStatusInfo ivPrevStatus;
  /**
   * Cached adornment sets of this data model object; null if none.
   */
  private List ivLayers;
  /**
   * Cached primary image.
   */
  private ImageIcon ivPImage;
  /**
   * Cached secondary image.
   */
  private ImageIcon ivSImage;
  /**
   * Cached position of an image object.
   */
  private RuPoint ivIconPoint;
  /**
   * Default icon size from the resource type or the global default; texts and images never set it.
   */
  private Dimension ivIconSize;
  
  /**
   * Label attributes of this rendering object.
   */
  private TvLabelAttributes ivLabelAttributes;
  
  /**
   * UI states provider, the model object for nodes, links and connections; null falls back to the
   * shared default.
   */
  private ITvFieldAccessUIStates ivUIStates;

  // Default value for ITvFieldAccessUIStates
  private static final ITvFieldAccessUIStates DEF_UISTATES_PROVIDER =
      new ITvFieldAccessUIStates() {
        public final TvUIStates getUIStates() {
            // The same instance is returned on every call, for every rendering object that uses
            // the default.
            return uis_;
        }
        private final TvUIStates uis_ = new TvUIStates();
      };

  /*=========================================================================
   * NESTED CLASSES: configured and connection-based status information
   *=======================================================================*/
  private abstract static class AbstractStatusInfo implements StatusInfo, Serializable
  {
    static final long serialVersionUID = 8445829819378157785L;

    /**
     * Subclasses fill the protected fields directly; fields they skip keep the defaults below.
     */
    protected AbstractStatusInfo() {
    }
    public final int getStatus() {
      return ivStatus;
    }
    public final Date getStatusTS() {
      return ivTS;
    }
    public final boolean showsColor() {
      return ivShowsColor;
    }
    public final Color getColor() {
      return ivColor;
    }
    public final Color getContrastColor() {
      return ivContrast;
    }
    public final ImageIcon getCachedPrimaryImage() {
      return ivPStatusImage;
    }
    public final ImageIcon getCachedSecondaryImage() {
      return ivSStatusImage;
    }
    public final String getStatusFullText() {
      return ivNlsFull;
    }
    public final String getStatusAbbrevText() {
      return ivNlsAbbrev;
    }

    protected boolean ivShowsColor;
    protected Color   ivColor;
    protected Color   ivContrast;
    protected Date    ivTS;
    protected int     ivStatus;
    /**
     * Status texts stay "-?-" unless a subclass sets them, as ConnStatusInfo never does.
     */
    protected String  ivNlsFull      = "-?-";
    protected String  ivNlsAbbrev    = "-?-";
    protected ImageIcon ivPStatusImage;
    protected ImageIcon ivSStatusImage;
  }
  /**
   * Serviceability context used by ResStatusInfo when it reports an unknown status value.
   */
  private static final IUilServiceability.Context SC_RSI_CON = new IUilServiceability.Context(
    1, RuRasUtil.traceNameFor(ResStatusInfo.class), RuRasUtil.classOf(ResStatusInfo.class));
  private static class ResStatusInfo extends AbstractStatusInfo
  {
    ResStatusInfo(TvRes res, TvViewerInstanceContext vic)
    {
      // Status value and timestamp are copied from the resource before the status list lookup uses
      // the value.
      ivStatus  = res.getStatus();
      ivTS      = res.getStatusTS();

      TvStatus status = vic.getGlobalSupport().getStatusList().findStatus(ivStatus);
      // An unknown value is reported as TV0110W and replaced by a status with default colours,
      // badData texts and the default image as both images.
      if (status == null)
      {
        if (vic.isServiceabilityAvailable()) {
          vic.getServiceability().text(SC_RSI_CON, "{0}: Bad STATUS value \"{1}\" in resource {2}", new Object[] {
            "TV0110W", RuEncode.asString(ivStatus), res
          });
        }
        String nlsKey = badData(RuEncode.asString(ivStatus));
        status = new TvStatus(ivStatus, RuColorUtil.getDefaultColor(), RuColorUtil.getDefaultContrastColor(), nlsKey, nlsKey);
        status.setCachedPrimaryImage(RuUilSingletons.getDefaultImage());
        status.setCachedSecondaryImage(RuUilSingletons.getDefaultImage());
      }

      ivNlsFull    = getNlsText(status, true , vic);
      ivNlsAbbrev  = getNlsText(status, false, vic);
      ivColor      = status.getColor();
      ivContrast   = status.getContrastColor();
      ivShowsColor = status.showsColor();
      // The primary status image is cached only when the status fills with colour, so it stays
      // null otherwise; the secondary image is always copied.
      if (ivShowsColor) ivPStatusImage  = status.getCachedPrimaryImage();
      ivSStatusImage = status.getCachedSecondaryImage();
    }
  }
  private class ConnStatusInfo extends AbstractStatusInfo
  {
    ConnStatusInfo(TvConnection conn, TvViewerInstanceContext vic)
    {
      // Connections use the viewer instance connection line colour with a white contrast and the
      // default image for both images; showsColor stays false.
      ivColor = vic.getVIP().getColor(VPC_CONN_LINE);
      ivPStatusImage = ivSStatusImage = RuUilSingletons.getDefaultImage();
      ivContrast = Color.white;
    }
  }
}
