package com.ibm.psw.tv.table;

import com.ibm.psw.reuse.coll.RuComparators;
import com.ibm.psw.reuse.gen.IRuSortable;
import com.ibm.psw.reuse.gen.RuUilSingletons;
import com.ibm.psw.reuse.ras.RuRasUtil;
import com.ibm.psw.tv.api.TvGlobalSupport;
import com.ibm.psw.tv.api.TvViewerInstanceContext;
import com.ibm.psw.tv.data.ITvFieldAccessLinkData;
import com.ibm.psw.tv.data.ITvFieldAccessResTypeRef;
import com.ibm.psw.tv.data.TvClassifiedResTypeList;
import com.ibm.psw.tv.data.TvNode;
import com.ibm.psw.tv.data.TvNodeList;
import com.ibm.psw.tv.data.TvRes;
import com.ibm.psw.tv.data.TvResList;
import com.ibm.psw.tv.data.TvResType;
import com.ibm.psw.tv.data.TvStatus;
import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.data.rendering.ITvRenderingObject;
import com.ibm.psw.uil.util.UilStatusInfoHelper;
import com.ibm.psw.wcl.components.table.DefaultTableStatusInfoFilter;
import com.ibm.psw.wcl.core.cell.DefaultStatusInfoCell;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.psw.wcl.renderers.table.html.HTMLTableStatusInfoCellRenderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * TvTableColumn factory class. This generates the set of
 * columns for the resource/node views.
 */
public class TvColumnFactory {
  /**
   * Every public column id below is this class-derived prefix plus a suffix, so ids stay distinct
   * from application column ids that use another prefix.
   */
  private static final String    BASE_ID = RuRasUtil.classOf(TvColumnFactory.class);

  /**
   * The column id constants, specific to the generic TV column types defined herein.
   */
   public static final String FLAGS_ID      = BASE_ID + ".flags";
   public static final String FROM_ID       = BASE_ID + ".from";
   public static final String GROUP_ID      = BASE_ID + ".group";
   public static final String LOCATION_ID   = BASE_ID + ".location";
   public static final String NAME_ID       = BASE_ID + ".name";
   public static final String NAME_UNEDITED_ID = BASE_ID + ".nameUnedited";
   public static final String RESTYPE_ID    = BASE_ID + ".resType";
   public static final String STATUS_ID     = BASE_ID + ".status";
   public static final String STATUS_TS_ID  = BASE_ID + ".statusTS";
   public static final String TO_ID         = BASE_ID + ".to";

  /**
   * The column indices used by the model.
   */
  private static final int FLAGS_COLUMN     = 0;
  /**
   * Model indices are consecutive from FLAGS_COLUMN, each one past the previous, so inserting a
   * column here shifts every later index and FIRST_APP_COLUMN with it.
   */
  private static final int FROM_COLUMN      = 1;
  private static final int GROUP_COLUMN     = FROM_COLUMN + 1;
  private static final int LOCATION_COLUMN  = GROUP_COLUMN + 1;
  private static final int NAME_COLUMN      = LOCATION_COLUMN + 1;
  private static final int NAME_UNEDITED_COLUMN = NAME_COLUMN + 1;
  private static final int RESTYPE_COLUMN   = NAME_UNEDITED_COLUMN + 1;
  private static final int STATUS_COLUMN    = RESTYPE_COLUMN + 1;
  private static final int STATUS_TS_COLUMN = STATUS_COLUMN + 1;
  private static final int TO_COLUMN        = STATUS_TS_COLUMN + 1;

  /** Application columns should begin at this index */
  public static final int FIRST_APP_COLUMN  = TO_COLUMN + 1; 

  /**
   * Resolves a column label through the global support's external strings in the viewer's current
   * locale, so labels are fixed when the column is constructed.
   */
  private static final String nlsName(TvViewerInstanceContext vic, String nlsKey)
    { return vic.getGlobalSupport().getExternalString(nlsKey, vic.getCurrentLocale()); } 

  /** 
   * Return the Flags column for the given viewer instance context
   *
   * @param vic the vic 
   */
  public static final ATvTableColumn makeFlags(TvViewerInstanceContext vic)
    { return new Flags(vic); }

  /** 
   * Return the From column for the given viewer instance context
   *
   * @param vic the vic 
   */
  public static final ATvTableColumn makeFrom(TvViewerInstanceContext vic)
    { return new From(vic); }

  /** 
   * Return the Group column for the given viewer instance context
   *
   * @param vic the vic 
   */
  public static final ATvTableColumn makeGroup(TvViewerInstanceContext vic)
    { return new Group(vic); }

  /** 
   * Return the Location column for the given viewer instance context
   *
   * @param vic the vic 
   */
  public static final ATvTableColumn makeLocation(TvViewerInstanceContext vic)
    { return new Location(vic); }

  /** 
   * Return the (edited) Name column for the given viewer instance context
   *
   * @param vic the vic 
   */
  public static final ATvTableColumn makeName(TvViewerInstanceContext vic)
    { return new Name(vic, true); }

  /** 
   * Return the ResType column for the given viewer instance context
   *
   * @param vic the vic 
   */
  public static final ATvTableColumn makeResType(TvViewerInstanceContext vic)
    { return new ResType(vic); }

  /** 
   * Return the Status column for the given viewer instance context
   *
   * @param vic the vic 
   */
  public static final ATvTableColumn makeStatus(TvViewerInstanceContext vic)
    { return new Status(vic); }

  /** 
   * Return the Status TimeStamp column for the given viewer instance context
   *
   * @param vic the vic 
   */
  public static final ATvTableColumn makeStatusTS(TvViewerInstanceContext vic)
    { return new StatusTS(vic); }

  /** 
   * Return the To column for the given viewer instance context
   *
   * @param vic the vic 
   */
  public static final ATvTableColumn makeTo(TvViewerInstanceContext vic) 
    { return new To(vic); }

  /** 
   * Return the UneditedName column for the given viewer instance context
   *
   * @param vic the vic 
   */
  public static final ATvTableColumn makeUneditedName(TvViewerInstanceContext vic)
    { return new Name(vic, false); }

  /** 
   * Flags column impl.
   */
  public static class Flags extends ATvTableColumn {
    public Flags(TvViewerInstanceContext vic) 
      { super(nlsName(vic, "com.ibm.psw.tv.res.flags"), FLAGS_ID, FLAGS_COLUMN);
      }

    public Class getColumnClass()
      { return Integer.class; }

    /**
     * Rendering objects of type 21 have no resource to read flags from, so the cell stays empty
     * (null) for them.
     */
    public Object getValue(ITvRenderingObject ro, TvViewerInstanceContext vic) 
      { return ro.getType() == ITvRenderingObject.TYPE_CONN
        ? null
        : new Integer(ro.getRes().getFlags());
      }
  } // Flags

  /** 
   * Base class for columns whose labels are reflective of node refs.
   */
  public static abstract class ANodeRefBased extends ATvTableColumn {
    protected ANodeRefBased( String name
                           , String columnID
                           , int modelIndex
                           , TvViewerInstanceContext vic
                           ) { super (name, columnID, modelIndex);
                             } 
    
    abstract String getNodeRef(ITvFieldAccessLinkData link); 

    /**
     * Only types 21 and 20 carry link data; any other row gets an empty string. For links, "-?-"
     * is left in place whenever the node list, node, resource list or resource cannot be found.
     */
    public Object getValue(ITvRenderingObject ro, TvViewerInstanceContext vic) {
      String value = "";

      short type = ro.getType();

      if (   type == ITvRenderingObject.TYPE_CONN 
          || type == ITvRenderingObject.TYPE_LINK
         ) {
        TvViewerContent vc = vic.getDM().getContents();
        value = "-?-";

        // The model object is cast to link data without a check, which holds only because this
        // branch is limited to types 21 and 20.
        String nodeRef = getNodeRef((ITvFieldAccessLinkData) ro.getModelObject());
        TvNodeList nodeList = vc.getNodeList();

        if (nodeList != null) {
          TvNode node = nodeList.findNode(nodeRef);

          // A node whose UI state is secure shows an empty name rather than "-?-" or its resource
          // name.
          if (node != null)
            if (node.getUIStates().isSecure())
              value = "";
            else {
              String resRef = node.getResRefTag();
              TvResList resList = vc.getResList();

              if (resList != null) {
                TvRes res = resList.findRes(resRef);

                if (res != null) {
                  value = res.getName();
                  // A resource found with a null name is shown as empty, so this method never
                  // returns null.
                  if (value == null)
                    value = "";
                }
              }

            }
        }
      }

      return value;
    }
  }

  /** 
   * To column impl.
   */
  public static class To extends ANodeRefBased {
    private To(TvViewerInstanceContext vic) 
      { super(nlsName(vic, "com.ibm.psw.tv.node.to"), TO_ID, TO_COLUMN, vic); 
      }

    String getNodeRef(ITvFieldAccessLinkData link) { return link.getToNodeRefTag(); }
  } // To

  /** 
   * From column impl.
   */
  public static class From extends ANodeRefBased {
    public From(TvViewerInstanceContext vic) 
      { super(nlsName(vic, "com.ibm.psw.tv.node.from"), FROM_ID, FROM_COLUMN, vic); 
      }

    String getNodeRef(ITvFieldAccessLinkData link) { return link.getFromNodeRefTag(); }
  } // From

  /** 
   * Group column impl.
   */
  public static class Group extends ATvTableColumn {
    private Group(TvViewerInstanceContext vic) 
      { super(nlsName(vic, "com.ibm.psw.tv.node.group"), GROUP_ID, GROUP_COLUMN); }

    /**
     * Only type 10 rows have a node model object with a layout group; every other type yields
     * null.
     */
    public final Object getValue(ITvRenderingObject ro, TvViewerInstanceContext vic) 
      { return ro.getType() == ITvRenderingObject.TYPE_NODE
        ? ((TvNode) ro.getModelObject()).getLayoutGroup()
        : null
        ;
      }
  } // Group

  /** 
   * Location column impl.
   */
  public static class Location extends ATvTableColumn {
    private Location(TvViewerInstanceContext vic) 
      { super(nlsName(vic, "com.ibm.psw.tv.res.location"), LOCATION_ID, LOCATION_COLUMN); }

    /**
     * Type 21 rows have no resource, so getRes() is not called for them.
     */
    public final Object getValue(ITvRenderingObject ro, TvViewerInstanceContext vic) 
      { return ro.getType() == ITvRenderingObject.TYPE_CONN 
        ? null 
        : ro.getRes().getLocation()
        ;
      }
  } // Location

  /** 
   * Name column impl.
   */
  public static class Name extends ATvTableColumn {
    private final boolean forEditedName_;
 
    /**
     * The flag picks label key, column id and model index together, so the edited and unedited
     * name columns never share an index in the model.
     */
    private Name(TvViewerInstanceContext vic, boolean forEditedName) 
      { super( nlsName (vic
                       , forEditedName ? "com.ibm.psw.tv.res.name"
                                       : "com.ibm.psw.tv.res.uneditedName"
                       )
             , forEditedName ? NAME_ID : NAME_UNEDITED_ID
             , forEditedName ? NAME_COLUMN : NAME_UNEDITED_COLUMN
             );

        forEditedName_ = forEditedName;
      }                            

    public final Object getValue(ITvRenderingObject ro, TvViewerInstanceContext vic) 
      { return  forEditedName_ ? ro.getName() : ro.getUnEditedName();
      }                             

  } // Name


  /**
   * Status/ResType columns
   */
  public static abstract class AStatusInfoBased extends ATvTableColumn {
    /**
     * The helper is stored before the filter is built because the filter is given the same helper;
     * sorting, filtering and cell values therefore all read one status-info map.
     */
    protected AStatusInfoBased ( String name
                               , String columnID
                               , int modelIndex
                               , xSIH helper
                               ) { super (name, columnID, modelIndex);
                                   statusInfoHelper_ = helper;

                                   DefaultTableStatusInfoFilter siFilter =
                                     new DefaultTableStatusInfoFilter();
                                   siFilter.setStatusInfoHelper(statusInfoHelper_);
                                   setFilter(siFilter);
                                 }
    /**
     * Returns null when the helper yields no key or the key has no entry in its map.
     */
    public final Object getValue(ITvRenderingObject ro, TvViewerInstanceContext vic)
      { return statusInfoHelper_.getSI(ro); 
      }

    public final Class getColumnClass()
      { return UilStatusInfoHelper.UilStatusInfo.class; }

    public Comparator getComparator()
      { return statusInfoHelper_.getStatusComparator();
      }

    private final DefaultStatusInfoCell siCell_ = new DefaultStatusInfoCell();

    public final DefaultStatusInfoCell getCellRenderer()
      { return siCell_;
      }

    /**
     * A renderer setup failure is printed and swallowed, so the table keeps whatever renderer it
     * already had for this column.
     */
    public final void contributeColumnRenderer( WTopologyTable table
                                              , int columnIndex
                                              ) { try {
                                                    table.setColumnRenderer
                                                           ( columnIndex
                                                           , HTMLTableStatusInfoCellRenderer.class
                                                           , getCellRenderer()
                                                           , new RendererInfo()
                                                           );
                                                  } catch (RendererException e) { e.printStackTrace(); }
                                                }           
    private final xSIH statusInfoHelper_;
  }

  /**
   * Base class for StatusInfoHelpers.
   * This class is responsible for generically: 
   *
   *   -- populating a map between ITvRenderingObject lookup keys and statusInfo objects.
   *   -- exposing a method to return a statusInfo object given the rendering object arg.
   *
   */
  public static abstract class xSIH extends UilStatusInfoHelper {
    /**
     * Subclasses are populated from inside this constructor, before their own constructor bodies
     * and field initializers run; populate must therefore create any subclass state it uses
     * itself.
     */
    xSIH(TvViewerInstanceContext vic)
      { super((UilStatusInfoHelper.Filter)null);
        populate(vic);
      }

    /**
     * A null key from a subclass means the row has no status info, and null is returned without a
     * map lookup.
     */
    UilStatusInfo getSI(ITvRenderingObject ro)
      { UilStatusInfo result = null;
        String key = keyFor(ro);
        if (key != null) result = (UilStatusInfo) getMap().get(key);
        return result;
      }

    /** The map */
    protected final Map getMap() { return keyToSIH_; }

     /**
      * Do whatever is needed to read in the global state to prepare for 
      * subsequent mapping operations.
      */ 
     abstract void populate(TvViewerInstanceContext vic);

     /** 
      * Given an ITvRenderingObject, return a lookup key 
      * suitable for finding a statusInfo for it.
      */
     abstract String keyFor(ITvRenderingObject ro);

    /**
     * Maps the string form of a status value to its status info; keys come from keyFor(int) in
     * each subclass.
     */
    private final Map keyToSIH_ = new HashMap(131);
  } // xSIH

  /**
   * Statuses/StatusInfo helper.
   */
  private static class StatusSIH extends xSIH {
    StatusSIH(TvViewerInstanceContext vic) { super(vic);}

    /**
     * Status info values are the raw TV status numbers, e.g. status 3 is stored under key "3".
     */
    void populate(TvViewerInstanceContext vic) {
      // The policy is to create a new statusInfo for *every*
      // TV status, regardless of what's currently 'in play'
      // in the viewer DM, reusing the same value as the
      // raw TV status with which it's associated.

      // Pre-fetch stuff we'll need to present a full-blown
      // status representation.

      TvGlobalSupport gs = vic.getGlobalSupport();
      Locale locale = vic.getCurrentLocale();
      Iterator iter = vic.getGlobalSupport().getStatusList().getSorted().iterator();

      while (iter.hasNext()) {
        TvStatus s = (TvStatus) iter.next();

        int status =  s.getStatus();

        // Construct the new statusInfo...

        createNewStatusInfo
          ( status
          , gs.getExternalString(s.getFullNLSKey(), locale)
          , gs.getExternalString(s.getShortNLSKey(), locale)
          , s.getColor()
          , s.getContrastColor()
          , s.getPrimaryImageURL()
          , s.getSecondaryImageURL()
          );

        // Fetched back after creation because createNewStatusInfo does not hand the new object to
        // this loop.
        UilStatusInfo si = getStatusInfo(status);

        // Map the lookup key to the new statusInfo.

        getMap().put(keyFor(status), si);

      } // while (iter.hasNext())

    } // populate()

    /**
     * Type 21 rows have no current status, so they get no key and thus no status info.
     */
    String keyFor(ITvRenderingObject ro)
      { return ro.getType() == ITvRenderingObject.TYPE_CONN
              ? null
              : keyFor(ro.getCurrentStatus().getStatus())
              ;
      }

    String keyFor(int status)
      { return String.valueOf(status);
      }

  } // StatusSIH

  /**
   * ResTypes/statusInfo helper.
   */
  public static class ResTypeSIH extends xSIH {
    ResTypeSIH(TvViewerInstanceContext vic) { super(vic);}

    void populate(TvViewerInstanceContext vic) {
      // Pre-fetch stuff we'll need to present a full-blown
      // status representation.

      // No colors are defined for restypes; the statusInfos
      // are created without them.

      TvGlobalSupport gs = vic.getGlobalSupport();
      Locale locale = vic.getCurrentLocale();
      TvClassifiedResTypeList rtl = vic.getGlobalSupport().getResTypeList();


      // Restypes without their own images fall back to this empty icon so every status info has
      // both image URLs set.
      String emptyURL = RuUilSingletons.ofIcons().getString("ICON_MISC_EMPTY");

      // The map is assigned here rather than at its declaration because populate runs inside the
      // superclass constructor, before field initializers of this class would run.
      rtTagToStatus_ = new HashMap(rtl.size() < 100 ? 131 : 733);

      List srtl = new ArrayList(rtl.size());
      Iterator iter = rtl.iterator();

      while (iter.hasNext()) { TvResType rt = (TvResType) iter.next();
        SRT srt = new SRT(gs, locale, rt);
        srtl.add(srt);
      }

      // Sorted by localized full name so the status numbers assigned below follow display order in
      // the current locale.
      Collections.sort
        ( srtl
        , new RuComparators.Sortable
                 ( true
                 , false
                 )
        );

      // Restypes get consecutive status values starting at 1000, in sorted order.
      int status = 1000;
      iter = srtl.iterator();

      while (iter.hasNext()) {
        // Given three sorted restypes, they get statuses 1000, 1001 and 1002 with keys "1000",
        // "1001", "1002".
        SRT srt = (SRT) iter.next();
        TvResType rt = srt.ivRT;
        // Construct the new statusInfo...

        createNewStatusInfo
          ( status
          , srt.ivName
          , srt.ivAbbrev
          , null
          , null
          , rt.isPrimaryImageURLDefined()   ? rt.getPrimaryImageURL()   : emptyURL
          , rt.isSecondaryImageURLDefined() ? rt.getSecondaryImageURL() : emptyURL
          );

        UilStatusInfo si = getStatusInfo(status);

        // Map the lookup key to the new statusInfo, and remember
        // the key for this restype's tag.

        String key = keyFor(status);
        getMap().put(key, si);

        // Records the restype tag against its key so rows can be looked up by tag in keyFor.
        rtTagToStatus_.put(rt.getTag(), key);

        status ++;
      } // while (iter.hasNext())
    } // populate()

    /**
     * Type 21 rows carry the restype reference in their model object; all others take it from
     * their resource. An unknown tag gives a null key and so no status info.
     */
    String keyFor(ITvRenderingObject ro)
      { ITvFieldAccessResTypeRef rtRef =  ro.getType() == ITvRenderingObject.TYPE_CONN
              ? (ITvFieldAccessResTypeRef) ro.getModelObject()
              : ro.getRes()
              ;
        return (String) rtTagToStatus_.get(rtRef.getResTypeRefTag());
      }

    String keyFor(int status)
      { return String.valueOf(status);
      }

    private Map rtTagToStatus_;

    /**
     * SortedRestype
     */
    private static class SRT implements IRuSortable {
      /**
       * Both labels are resolved once here so sorting and status creation use the same localized
       * strings.
       */
      SRT(TvGlobalSupport gs, Locale locale, TvResType rt) {
        ivName   = gs.getExternalString(rt.getFullNLSKey(), locale);
        ivAbbrev = gs.getExternalString(rt.getShortNLSKey(), locale);
        ivRT     = rt;
      }

      /**
       * The localized full name is the sort key for the restype ordering.
       */
      public final String getSortString() { return ivName; }

      final String ivName;
      final String ivAbbrev;
      final TvResType ivRT;
    }
  }

  // Logic to generate a com.ibm.psw.tv.res.rt column for the given vic.
  public static class ResType extends AStatusInfoBased {
    private ResType(TvViewerInstanceContext vic) 
      { super( nlsName(vic, "com.ibm.psw.tv.res.rt")
             , RESTYPE_ID
             , RESTYPE_COLUMN
             , new ResTypeSIH(vic)
             );
      }
  } // ResType

  // Logic to generate a com.ibm.psw.tv.res.stat column for the given vic.
  public static class Status extends AStatusInfoBased {
    private Status(TvViewerInstanceContext vic) 
      { super( nlsName(vic, "com.ibm.psw.tv.res.stat")
             , STATUS_ID
             , STATUS_COLUMN
             , new StatusSIH(vic)
             );
      }
  } // Status

  // Logic to generate a com.ibm.psw.tv.res.stat.ts column for the given vic.
  public static class StatusTS extends ATvTableColumn {
    private StatusTS(TvViewerInstanceContext vic) 
      { super( nlsName(vic, "com.ibm.psw.tv.res.stat.ts")
             , STATUS_TS_ID
             , STATUS_TS_COLUMN
             );
      }

    public Class getColumnClass()
      { return Date.class; }

    /**
     * Type 21 rows have no current status, so their timestamp cell is null.
     */
    public final Object getValue(ITvRenderingObject ro, TvViewerInstanceContext vic) 
      { return (ro.getType() == ITvRenderingObject.TYPE_CONN) 
        ? null
        : ro.getCurrentStatus().getStatusTS()
        ;
      }
  }
} // TvColumnFactory
