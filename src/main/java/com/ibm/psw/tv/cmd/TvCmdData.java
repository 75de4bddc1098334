package com.ibm.psw.tv.cmd;

import com.ibm.psw.reuse.coll.ARuHomogenousList;
import com.ibm.psw.reuse.ras.IRuToString;
import com.ibm.psw.reuse.ras.RuRasUtil;
import com.ibm.psw.reuse.text.RuStringUtil;
import com.ibm.psw.tv.api.TvGlobalSupport;
import com.ibm.psw.tv.wcl.TvTopologyViewerModel;
import com.ibm.psw.tv.wcl.WTopologyViewport;
import com.ibm.psw.uil.ras.IUilServiceability;
import com.ibm.psw.uil.ras.IUilServiceabilityProvider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * TvCmdData holds the state of a command run: the viewport, the return code, the
 * command sequence and debug flags, the zoom level and a map of named data values
 * used for input and output of commands.
 *
 * @see       com.ibm.psw.tv.cmd.TvCmdSequence
 * @see       com.ibm.psw.tv.cmd.TvCmdUtil
 * @see       com.ibm.psw.tv.cmd.ITvCmdDataConstants
 * @see       com.ibm.psw.tv.cmd.ITvCmdDataFields
 */
public class TvCmdData
  implements IRuToString, ITvCmdDataConstants, ITvCmdDataFields, IUilServiceabilityProvider {

  private static final String CN = RuRasUtil.classOf(TvCmdData.class);

  //
  // Viewer information
  //

  /** 
   * Return the current return code associated with this command. By default, this 
   * value is 0 (no error).
   */
  final public long getRC() {
    return ivRC;
  } // getRC()

  /**
   * Set the return code value for the execution of this command.
   *  
   * @return The <code>TvCmdData</code> instance to facilitate definition of command chains.
   */
  final public TvCmdData setRC(long rc) {
    ivRC = rc;
    return this;
  } // setRC(long)

  /**
   * Return the global support service associated with the viewport.
   */
  final public TvGlobalSupport getGlobalSupport() {
    return getViewport().getGlobalSupport();
  } // getGlobalSupport()

  /**
   * Return the viewport associated with this command data instance.
   */
  final public WTopologyViewport getViewport() {
    return viewport_;
  } // getViewport()

  /**
   * Sets the use of a specific viewport instance.
   */
  final public TvCmdData setViewport(WTopologyViewport viewport) {
    viewport_ = viewport;
    return this;
  } // setViewport(WTopologyViewport)

  /**
   * Return the model instance associated with this command data instance.
   */
  final public TvTopologyViewerModel getModel() {
    // This needs a viewport to be set; getModel and the serviceability methods would otherwise
    // throw a NullPointerException.
    return getViewport().getModel();
  } // getModel()

  /** 
   * Return an indication as to whether this command data is in the context 
   * of being run on behalf of a command sequence.
   */
  final public boolean inCmdSequence() {
    return ivInCmdSequence;
  } // inCmdSequence()

  /**
   * Update the command sequence state indicator to on-or-off.
   * 
   * @return The <code>TvCmdData</code> instance to facilitate definition of command chains.
   */
  final public TvCmdData setInCmdSequence(boolean value) {
    ivInCmdSequence = value;
    return this;
  } // setInCmdSequence(boolean)

  /** 
   * Return an indication as to whether this command data is currently running in
   * a debugging mode or not. 
   */
  final public boolean inDebugMode() {
    return ivInDebugMode;
  } // inDebugMode()

  /**
   * Update the debug mode of this instance.
   * 
   * @return The <code>TvCmdData</code> instance to facilitate definition of command chains.
   */
  final public TvCmdData setInDebugMode(boolean value) {
    ivInDebugMode = value;
    return this;
  } // setInDebugMode(boolean)

  /** 
   * Return the current zoom level associated with this command data. 
   */
  final public double getZoomLevel() {
    return ivZoomLevel;
  } // getZoomLevel()

  /**
   * Update the zoom level of this instance.
   * 
   * @return The <code>TvCmdData</code> instance to facilitate definition of command chains.
   */
  final public TvCmdData setZoomLevel(double value) {
    ivZoomLevel = value;
    return this;
  } // setZoomLevel(double)

  /**
   * Specify a new data value to be associated with the specified name. The database of
   * information is kept active for the duration of this <code>TvCmdData</code>'s life-cycle.
   * 
   * @param name The data name entry to be accessed later through the use of <code>getData()</code>.
   * @param value The data that is to be associated with the tag name.
   * 
   * @return The <code>TvCmdData</code> instance to facilitate definition of command chains.
   */
  final public TvCmdData putData(String name, Object value) {
    // The map is created lazily. Null names and values are accepted, and a repeated name replaces
    // the earlier value.
    getDataMap().put(name, value);
    return this;
  } // putData(String, Object)

  /**
   * Return the value associated with the specified name.
   * 
   * @return Object The value associated with the given name; <code>null</code> otherwise.
   */
  final public Object getData(String name) {
    // This returns null both for a missing name and for a name stored with a null value;
    // isDataDefined tells the two apart.
    return getDataMap().get(name);
  } // getData(String)

  /**
   * Return <code>true</code> if the name has a defined value; <code>false</code> otherwise.
   * 
   * @return boolean <code>true</code> if the name has a defined value; <code>false</code> otherwise.
   */
  final public boolean isDataDefined(String name) {
    // This checks the field directly so the map is not created just to answer false.
    return (ivData == null) ? false : getDataMap().containsKey(name);
  } // isDataDefined(String)

  /**
   * Return the map that contains the data objects managed by this instance. The
   * map is created lazily on initial access.
   */
  private final Map getDataMap() {
    if (ivData == null) {
      ivData = new HashMap();
    } // if
    return ivData;
  } // getDataMap()

  //
  // Object methods
  //

  /** Default implementation that gives a status summary version including the data names. */
  @Override
  public String toString() {
    // The default lists the data names only. The verbose bit 0x10000000 switches to one padded
    // name-value line per entry.
    return toString(0x8000000);
  } // toString()

  /** Status summary; the flags select listing of the data map and verbose output. */
  public String toString(int format) {
    // Verbose output only appears if the map bit is also set, because the entries are only listed
    // inside the map branch.
    boolean doMap = ((format & 0x8000000) != 0);
    boolean doVerbose = ((format & 0x10000000) != 0);
    StringBuffer s = new StringBuffer((doVerbose) ? 5000 : 500);
    s.append(CN)
     .append("[")
     .append("rc=").append(getRC())
     .append(", ")
     .append("zoom=").append(getZoomLevel())
     .append(", ")
     .append("data=")
     .append("<")
     .append(ivData == null ? 0 : ivData.size());
    if (doMap) {
      if (!doVerbose) {
        s.append(": (");
      }
      // Listing the map here creates it if it did not exist yet.
      Iterator iter = getDataMap().entrySet().iterator();
      boolean first = true;
      while (iter.hasNext()) {
        Map.Entry entry = (Map.Entry) iter.next();
        if (doVerbose) {
          s.append("\n")
            .append("  ").append(RuStringUtil.pad((String) entry.getKey(), 20, '.'))
            .append(ARuHomogenousList.verboseObjectToString(entry.getValue(), format));
        } else {
          if (!first) {
            s.append(", ");
          }
          s.append(entry.getKey());
        } // else
        first = false;
      } // while
      // Verbose output has no parentheses around the entries.
      if (!doVerbose) {
        s.append(")");
      }
    } // if
    // The "<" and the outer "[" are closed whether or not the map is listed.
    s.append(">]");
    return s.toString();
  } // toString()

  //
  // Serviceability
  //

  /*
   * The system serviceability under which all information for this instance is logged.
   */
  public final boolean isServiceabilityAvailable() {
    return getGlobalSupport().isServiceabilityAvailable();
  } // isServiceabilityAvailable()

  @Override
  public final boolean isServiceabilityActive() {
    return getGlobalSupport().isServiceabilityActive();
  } // isServiceabilityActive()

  @Override
  public final IUilServiceability getServiceability() {
    return getGlobalSupport().getServiceability();
  } // getServiceability()

  //
  // Properties
  //

  /** The return code */
  private long ivRC = 0L;

  /** Flag indicating whether this instance is in the context of a command sequence */
  private boolean ivInCmdSequence;

  /** Flag indicating whether the data is operating in a debugging context */
  private boolean ivInDebugMode;

  /** The viewer's current zoom level */
  private double ivZoomLevel;

  /** The data fields associated with this instance */
  private Map ivData;

  /** The viewport against which this data is managed */
  private WTopologyViewport viewport_;

} // TvCmdData
