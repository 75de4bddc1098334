package com.ibm.psw.tv.data;

import com.ibm.psw.reuse.ras.RuRasUtil;
import com.ibm.psw.tv.api.TvViewerInstanceContext;
import com.ibm.psw.tv.data.rendering.TvRenderingObjectList;

import java.util.EventObject;

/**
 * Event fired by the data model to return the work done (rendering objects
 * effected). This event directly provides a list of rendering objects effected.
 */
public class TvDataModelEvent extends EventObject {

  private static final String COPYRIGHT =
    "IBM Licensed Internal Code (See Note)\n(C) Copyright IBM Corporation 1990-2006\n" +
    "Property of IBM. All rights reserved.\n" +
    "US Government Users Restricted Rights -\n" +
    "Use, duplication or disclosure restricted by\n" +
    "General Services Administration Automatic Data\n" +
    "Processing Schedule Contract with IBM Corporation.\n" +
    "Note: The designation 'Internal Code' is used on\n" +
    "panels to refer to 'Licensed Internal Code'.";

  private static final String CN = RuRasUtil.traceNameFor(TvDataModelEvent.class);

  /**
   * These type codes are the values returned by getEventType; the model fires each one from
   * exactly one operation.
   */
  public static final byte DME_CONTENTS_REPLACED = 0;
  public static final byte DME_ADDED_TO          = 1;
  public static final byte DME_OBJECTS_UPDATED   = 2;
  public static final byte DME_REMOVED_FROM      = 3;

  private final byte ivType;
  /**
   * The list is stored without copying, so listeners see the model's own list for this change.
   */
  private final TvRenderingObjectList ivList;
  private final TvViewerInstanceContext ivVIC;

  /**
   * constructor
   */
  public TvDataModelEvent (ITvDataModel source,
      byte type,
      TvRenderingObjectList roList,
      TvViewerInstanceContext vic) {

    // The source is the model that fired the event; EventObject rejects a null source.
    super(source);
    ivType = type;
    ivList = roList;
    ivVIC  = vic;
  }

  /**
   * type of event
   */
  public final byte getEventType() {
    return(ivType);
  }

  /**
   * Return the list of rendering objects that were effected.
   */
  public final TvRenderingObjectList getROs() {
    return(ivList);
  }

  /**
   * Return the viewer instance context passed with the change.
   */
  public final TvViewerInstanceContext getVIC() {
    return(ivVIC);
  }

  /**************************************************************************
   *
   * toString() format.
   *
   *************************************************************************/
  @Override
  public String toString() {

    // The event type is printed as its raw byte code, from 0 to 3.
    return(new StringBuffer(1000).
           append(CN).
           append("@").append(Integer.toHexString(hashCode())).
           append("[type=").append(getEventType()).
           append(", vic=").append(getVIC()).
           append(", rol=").append(getROs()).
           toString());
  }
}
