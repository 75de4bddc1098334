package com.ibm.psw.tv.data.rendering;

import com.ibm.psw.reuse.coll.RuDoubleTaggedList;

/**
 * Collection of ITvRenderingObject instances.
 */
public final class TvRenderingObjectList extends RuDoubleTaggedList 
{
  /*=========================================================================
   * CONSTANTS
   *=======================================================================*/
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

  /*=========================================================================
   * CTORS
   *=======================================================================*/
  /**
   * Construct an empty collection.
   */
  public TvRenderingObjectList() {
    // The element type handed to the base list restricts entries to rendering objects.
    super(ITvRenderingObject.class);
  }

  /*=========================================================================
   * METHODS: typed retrieval
   *=======================================================================*/
  /**
   * Get a typed reference to the indicated entry, if any.
   * @param tag identifier of indicated entry.
   * @return entry (or '<em>null</em>').
   */
  public final ITvRenderingObject findRO(String tag) {
    // A lookup by primary tag; a rendering object's primary tag is its model object's tag.
    return (ITvRenderingObject)find(tag);
  }
  /**
   * Get a typed reference to the corresponding, indicated entry, if any.
   * @param tag secondary identifier of indicated entry.
   * @return entry (or '<em>null</em>').
   */
  public final ITvRenderingObject findROBySecondary(String tag) {
    // The secondary tag lets an entry be found even when it is not managed under its primary tag.
    return (ITvRenderingObject)findSecondary(tag);
  }
  /**
   * Get a typed reference to the corresponding, indicated entry, if any.
   * @param ro rendering object whose secondary tag identifies the indicated entry.
   * @return entry (or '<em>null</em>').
   */
  public final ITvRenderingObject findROBySecondary(ITvRenderingObject ro) {
    // ro must not be null; its secondary tag is used to find the matching entry in this list.
    return (ITvRenderingObject)findSecondary(ro.getSecondaryTag());
  }

}
