/*
 * Binds one viewer to the shared global support, a locale, its own viewer instance properties and
 * a data model created against that support. From the global hide transparency and the viewer's
 * selection colors it derives alpha composites and colors, which it caches in transient fields.
 * gpExternallyUpdated and vipExternallyUpdated must be called again whenever those sources change,
 * and readObject calls both after deserialization. String, locale and serviceability queries are
 * forwarded to the global support.
 */
package com.ibm.psw.tv.api;

import com.ibm.psw.reuse.gen.IRuSeqNumber;
import com.ibm.psw.reuse.gen.RuSeqNumber;
import com.ibm.psw.reuse.ras.RuAssert;
import com.ibm.psw.reuse.ras.RuRasUtil;
import com.ibm.psw.reuse.text.RuEncode;
import com.ibm.psw.tv.data.TvDataModel;
import com.ibm.psw.uil.ras.IUilServiceability;
import com.ibm.psw.uil.ras.IUilServiceabilityProvider;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Locale;

/** The context of a viewer instance.
 */
public final class TvViewerInstanceContext implements IRuSeqNumber, ITvExternalResourceProvider2, ITvGlobalProperties, ITvViewerInstanceProperties, IUilServiceabilityProvider, Serializable {

  //------------------------------------------------------------------------------------------------
  // Constructor
  //------------------------------------------------------------------------------------------------

  public TvViewerInstanceContext (TvGlobalSupport gs, Locale locale) {
    // The support must be set before the data model is built and before the composites are
    // computed, because both read it.
    setGlobalSupport(gs);
    ivLocale=locale;
    // setVIP rejects null and immediately derives the selection colors from the new properties.
    setVIP(new TvViewerInstanceProperties());
    ivDM=new TvDataModel(getGlobalSupport());
    gpExternallyUpdated(); // Depends on the global support!
  }

  //------------------------------------------------------------------------------------------------
  // Usage / update:
  //------------------------------------------------------------------------------------------------

  public final TvGlobalSupport              getGlobalSupport() { return ivSupport; }
  public final void setGlobalSupport(TvGlobalSupport gs) { ivSupport = gs; }

  public final TvViewerInstanceProperties   getVIP() { return ivVIP; }
  public final TvViewerInstanceContext      setVIP(TvViewerInstanceProperties vip) {
   RuAssert.isNotNull(vip,"ViewerInstanceProperties can NOT be null!");
   ivVIP = vip;
   vipExternallyUpdated();
   return this;
  }

  public final TvDataModel                  getDM() { return ivDM; }

  public final Composite getHideAlphaCompositeForNodes() { return ivAlphaCompositeNodes; }
  public final Composite getHideAlphaCompositeForLinks() { return ivAlphaCompositeLinks; }

  /** Callback, invoked if any external change has taken place which has defined/modified alpha composite object of
   *  the global properties.
   */
  public final void gpExternallyUpdated() {
    // Example with the default 20: nodes get alpha 0.20, and links get max(1, 10) = 10, so 0.10.
    // With 5, links clamp to 1, giving 0.01. With 0, nodes become fully transparent while links
    // keep 0.01.
    int i = getGlobalSupport().getGlobalProperties().getNumber(GPN_HIDE_TRANSPARANCY); //  0 ..100
    float f=i/100.0f;
    ivAlphaCompositeNodes = AlphaComposite.getInstance(AlphaComposite.SRC_OVER,f);
    i = Math.max(1, i-10); // links use 10 less than nodes, but at least 1
    f=i/100.0f;
    ivAlphaCompositeLinks = AlphaComposite.getInstance(AlphaComposite.SRC_OVER,f);
  }

  /** Callback, invoked if any external change has taken place which has defined/modified composite object of
   *  the VIP properties.
   */
  public final void vipExternallyUpdated() {
    if (ivVIP!=null) {
      ivSelectionBgColor          = getVIP().getColor(VPC_SELECTION_BG);
      ivSelectionFgColor          = getVIP().getColor(VPC_SELECTION_FG);
      // Alpha 160 out of 255 leaves the selection background about 63 percent opaque; the border
      // is derived from that translucent color by darkening it.
      ivSelectionTranslucentColor = new Color(ivSelectionBgColor.getRed(), ivSelectionBgColor.getGreen(), ivSelectionBgColor.getBlue(), 160);
      ivSelectionBorderColor      = ivSelectionTranslucentColor.darker();
    }
  }

    public final Color getSelectionBgColor() { return ivSelectionBgColor; }
    public final Color getSelectionFgColor() { return ivSelectionFgColor; }
    public final Color getSelectionTranslucentColor() { return ivSelectionTranslucentColor; }
    public final Color getSelectionBorderColor() { return ivSelectionBorderColor; }

  //------------------------------------------------------------------------------------------------
  // Basic specs: (self-inherited)
  //------------------------------------------------------------------------------------------------

    @Override
  public String toString() {
    // A missing data model or properties object prints as "***" instead of a sequence number. The
    // global support must be set, since its sequence number is read without a check.
    StringBuffer s=new StringBuffer(800);
    s.append(CN ).append("@").append(getSeqNumber())
     .append("[globSupp@").append(getGlobalSupport().getSeqNumber())
     .append(", locale=").append(ivLocale)
     .append(", dm@").append(ivDM==null  ? "***" : RuEncode.asString(ivDM.getSeqNumber()))
     .append(", vip@").append(ivVIP ==null  ? "***" : RuEncode.asString(ivVIP.getSeqNumber()))
    ;
    return s.toString();
  }

  /**
   * The number is drawn from the shared sequence generator when the instance is created. Being a
   * serialized final field, it is restored as written rather than drawn anew on deserialization.
   */
  public final long getSeqNumber() { return ivSeq; }

  //------------------------------------------------------------------------------------------------
  // Basic specs: (redirects)
  //------------------------------------------------------------------------------------------------

  @Override
  public final Locale getCurrentLocale() { return ivLocale; } // serializable

  /** API for ITvExternalResourceProvider2 */
  @Override
  public final String getExternalString(String option)              { return getGlobalSupport().getExternalString(option, getCurrentLocale()); }

  /**
  * @return true, if the serviceability object is (principally) available
  */
  public final boolean                isServiceabilityAvailable() { return getGlobalSupport().isServiceabilityAvailable(); }

  // IUilServiceabilityProvider API
  @Override
  public final boolean                isServiceabilityActive() { return getGlobalSupport().isServiceabilityActive(); }

  // IUilServiceabilityProvider API
  @Override
  public final IUilServiceability     getServiceability()      { return getGlobalSupport().getServiceability(); }




    /**
     * The transient composites and colors are null after defaultReadObject. The global support and
     * properties have been read back by then, and both callbacks need them, so the callbacks must
     * run after it.
     */
    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
    s.defaultReadObject();
    // Rebuild the transient composites and colors:
    gpExternallyUpdated();
      vipExternallyUpdated();
  }

  //------------------------------------------------------------------------------------------------
  /** Instance data:
   */
    private final long ivSeq = RuSeqNumber.next();
  /**
   * This field can be replaced through setGlobalSupport, but that setter does not refresh the
   * derived composites, so gpExternallyUpdated must follow a change.
   */
  private TvGlobalSupport                   ivSupport;
  private final Locale                      ivLocale;

  // Data model data: Serializable!
  private TvViewerInstanceProperties        ivVIP;
  /**
   * Created once in the constructor with the support current at that time; there is no setter.
   */
  private TvDataModel                       ivDM;

  // Transient composite data, rebuilt after deserialization:
  private transient Composite               ivAlphaCompositeLinks;
  private transient Composite               ivAlphaCompositeNodes;

  // Transient vip color composites:
  private transient Color                   ivSelectionBgColor;
  private transient Color                   ivSelectionFgColor;
  private transient Color                   ivSelectionTranslucentColor;
  private transient Color                   ivSelectionBorderColor;

  // Constants:
  static final long serialVersionUID = 5935701110963181015L;
  /**
   * Class trace name used as the prefix of toString.
   */
  private static final String CN = RuRasUtil.traceNameFor(TvViewerInstanceContext.class);
}
