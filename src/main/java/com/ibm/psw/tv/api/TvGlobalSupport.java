/*
 * Holds the application-wide context shared by viewer instances: a sequence number, the global
 * properties, the resource type and status lists, a fallback image and an optional serviceability
 * object. Resource lookups here pass values through: strings come back as their keys, every image
 * as the fallback image, and entity names unchanged. Adornment set lists for connections, links
 * and nodes are built lazily into static caches, so all instances share them. Loading the class
 * registers runtime licensing from its static initializer unless a system property is present.
 */
package com.ibm.psw.tv.api;

import com.ibm.ps.tv.vendor.IlogRuntimeLicensing;
import com.ibm.psw.reuse.gen.IRuSeqNumber;
import com.ibm.psw.reuse.gen.RuSeqNumber;
import com.ibm.psw.tv.data.TvClassifiedResTypeList;
import com.ibm.psw.tv.data.TvStatusList;
import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.data.rendering.ITvRenderingObject;
import com.ibm.psw.tv.rendering.TvTivoliNodeIcon;
import com.ibm.psw.tv.rendering.TvTivoliStatusIcon;
import com.ibm.psw.tv.wcl.TvPopup;
import com.ibm.psw.uil.ras.IUilServiceability;
import com.ibm.psw.uil.ras.IUilServiceabilityProvider;
import com.ibm.psw.uil.ras.IUilServiceabilitySet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.ImageIcon;

/** The global support context.
 */
public class TvGlobalSupport implements IRuSeqNumber, ITvRenderingProvider, IUilServiceabilityProvider, IUilServiceabilitySet, Serializable {

  /**
   * The icon is stored as given and returned by getMissingImage and, for every image name, by
   * getExternalImage.
   */
  public TvGlobalSupport (ImageIcon im) { ivMissingImage=im; }

  //------------------------------------------------------------------------------
  // Global Properties
  //------------------------------------------------------------------------------

  public final long                 getSeqNumber             ()                    { return ivSeq; }
  public final ImageIcon            getMissingImage          ()                    { return ivMissingImage; }

  // Externalization:

  //------ STRING: -------------------------------------------------------------------------------------------------------

  public String getExternalString(String rbKey, Locale locale) { return(rbKey); }

  //------ IMAGE: -------------------------------------------------------------------------------------------------------

  public ImageIcon getExternalImage(String shortImageName) { return getMissingImage(); }


  //------ EDIT NAME: ------------------------------------------------------------------------------------------------------

  public String editNameOfConnection(String entityName, ITvRenderingObject contextRO) { return entityName; }
  public String editNameOfLink(String entityName, ITvRenderingObject contextRO) { return entityName; }
  public String editNameOfNode(String entityName, ITvRenderingObject contextRO) { return entityName; }

  //------ ADORNMENTS & ADORNMENT SETS: ---------------------------------------------------------------------------------

  // ITvRenderingProvider API
  @Override
  public List getRenderingAdornmentSetsForConnections() {
    // Connections get no adornment sets: the list is created empty on the first call, and the same
    // list object is returned to every caller afterwards.
    if (cvConnSets==null) {
      cvConnSets = new ArrayList();
    }
    return cvConnSets;
  }

  // ITvRenderingProvider API
  @Override
  public List getRenderingAdornmentSetsForLinks() {
    // Built without synchronization, and published only when filled, so two first callers may
    // each build one but none sees it part-filled; links get a single set holding only a status
    // icon in the center.
    if (cvLinkSets==null) {
      List sets = new ArrayList();
      TvAdornmentSet as = new TvAdornmentSet(TvAdornmentLayoutFactory.getRegionalLayout());
      as.addAdornment(new TvTivoliStatusIcon(), ITvAdornmentRegionalLayout.CENTER);
      sets.add(as);
      cvLinkSets = sets;
    }
    return cvLinkSets;
  }
  
  // ITvRenderingProvider API
  @Override
  public List getRenderingAdornmentSetsForNodes() {
    // Uses the same build-then-publish pattern as links. A node set carries the node icon in the
    // center and the status icon in the south-east region.
    if (cvNodeSets==null) {
      List sets = new ArrayList();
      TvAdornmentSet as = new TvAdornmentSet(TvAdornmentLayoutFactory.getRegionalLayout());
      as.addAdornment(new TvTivoliNodeIcon(), ITvAdornmentRegionalLayout.CENTER);
      as.addAdornment(new TvTivoliStatusIcon(), ITvAdornmentRegionalLayout.SE);
      sets.add(as);
      cvNodeSets = sets;
    }
    return cvNodeSets;
  }

  //------ Globals: ---------------------------------------------------------------------------------

  public final TvClassifiedResTypeList getResTypeList         () { return ivResTypeList; }
  public final TvStatusList           getStatusList           () { return ivStatusList; }
  public final TvGlobalProperties     getGlobalProperties     () { return ivGlobalProps; }

  //------ IUilServiceabilityProvider API: -------------------------------------------------------------------------------- 

  /**
  * @return true, if the serviceability object is (principally) available
  */
  public final boolean                isServiceabilityAvailable() { return ivSO!=null; }


  // IUilServiceabilityProvider API
  @Override
  public final boolean                isServiceabilityActive() { return isServiceabilityAvailable() ? getServiceability().isServiceabilityActive() : false; }

  // IUilServiceabilityProvider API
  @Override
  public final IUilServiceability     getServiceability()      { return ivSO; }

  /**
   * Until this is called with a non-null object, serviceability reports unavailable and inactive.
   */
  public final void setServiceability(IUilServiceability so) { ivSO = so; }


  //------ Instance data: ------------------------------------------------------------------------------------------------
 
  private final long                                      ivSeq               = RuSeqNumber.next();

  /**
   * Each support instance owns its own properties and lists; only the adornment caches are shared
   * statically.
   */
  private final TvGlobalProperties                        ivGlobalProps       = new TvGlobalProperties();
  private final TvClassifiedResTypeList                   ivResTypeList       = new TvClassifiedResTypeList();
  private final TvStatusList                              ivStatusList        = new TvStatusList();
  private final ImageIcon                                 ivMissingImage;
  private IUilServiceability                              ivSO; 

  //------ Adornment set caches: ---------------------------------------

  private static List cvConnSets;
  /**
   * Volatile so that a list assigned by one thread is seen fully by others.
   */
  private static volatile List cvLinkSets;
  private static volatile List cvNodeSets;

  //-------------------------------------------------------------------------------------------------
  // Popup command calculation: the context holds the selection if the object is selected,
  // otherwise the model object at request.
  //-------------------------------------------------------------------------------------------------

  public TvPopup.CommandContext calculatePopupCommandContext(TvPopup.ContextAtRequest pcs) {
    // The command context always gets a new, empty content. It stays empty when the request was
    // not on an object; otherwise it receives either the whole selection or just the model object
    // under the request.
    TvPopup.CommandContext cc = new TvPopup.CommandContext(pcs);
    cc.context_ = new TvViewerContent();
    if (pcs.onObject()) {
      if (pcs.isSelected_) {
        cc.context_.add(pcs.selected_);
      } else {
        cc.context_.addInstance(pcs.getModelObject());
      }
    }
    return cc;
  }

  //------ static initialization: ----------------------------------------------------------------------------------------

  // Registers the runtime licensing unless the licensed system property is set.
    static { 
    // If reading the property throws, the trace goes to standard error, o stays null, and the
    // finally block still registers the licensing.
    String o=null; 
        try { 
          o=System.getProperty("com.ibm.ps.tv.licensed"); 
        } catch (Throwable t) { 
          t.printStackTrace(System.err); 
        } finally { 
          if (o==null) IlogRuntimeLicensing.register();
    }
  }
}
