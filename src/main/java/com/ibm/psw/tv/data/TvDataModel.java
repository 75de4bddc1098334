package com.ibm.psw.tv.data;

import com.ibm.psw.reuse.coll.ARuHomogenousList;
import com.ibm.psw.reuse.coll.RuTaggedList;
import com.ibm.psw.reuse.coll.RuTaggedListUtil;
import com.ibm.psw.reuse.gen.IRuHouseKeeping;
import com.ibm.psw.reuse.gen.IRuSeqNumber;
import com.ibm.psw.reuse.gen.RuEventListenerListUtil;
import com.ibm.psw.reuse.gen.RuSeqNumber;
import com.ibm.psw.reuse.ras.IRuRASData;
import com.ibm.psw.reuse.ras.IRuRASDataProvider;
import com.ibm.psw.reuse.ras.IRuToString;
import com.ibm.psw.reuse.ras.RuCounters;
import com.ibm.psw.reuse.ras.RuRASDataList;
import com.ibm.psw.reuse.ras.RuRasUtil;
import com.ibm.psw.tv.api.TvViewerInstanceContext;
import com.ibm.psw.tv.data.rendering.TvRenderingObject;
import com.ibm.psw.tv.data.rendering.TvRenderingObjectList;
import com.ibm.psw.uil.ras.IUilServiceability;
import com.ibm.psw.uil.ras.IUilServiceabilityProvider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.event.EventListenerList;

/**
 * TV Data Model. This is the storage container for all of the diagram data; this is the
 * class that will fire off notification to listeners when the diagram data changes. Listeners
 * register by implementing the <code>ITvDataModelListener</code> interface.
 */
public final class TvDataModel implements ITvDataModel,
                                          IRuSeqNumber, IRuToString,
                                          IRuRASDataProvider,
                                          IRuHouseKeeping{

  static final long serialVersionUID = -7858527251793753058L;

  /*******************************************************************
   *
   * Serviceability stuff.
   *
   *****************************************************************/
  private static final String COPYRIGHT =
    "IBM Licensed Internal Code (See Note)\n(C) Copyright IBM Corporation 1990-2006\n" +
    "Property of IBM. All rights reserved.\n" +
    "US Government Users Restricted Rights -\n" +
    "Use, duplication or disclosure restricted by\n" +
    "General Services Administration Automatic Data\n" +
    "Processing Schedule Contract with IBM Corporation.\n" +
    "Note: The designation 'Internal Code' is used on\n" +
    "panels to refer to 'Licensed Internal Code'.";

  private static final String CN = RuRasUtil.traceNameFor(TvDataModel.class);
  private static final IUilServiceability.Context SC_CON  = new IUilServiceability.Context(2, CN, RuRasUtil.classOf(TvDataModel.class));
  private static final IUilServiceability.Context SC_FIRE = new IUilServiceability.Context(2, CN, "fireNotification");
  private static final IUilServiceability.Context SC_AMD  = new IUilServiceability.Context(2, CN, "addTo");
    private static final IUilServiceability.Context SC_RMD  = new IUilServiceability.Context(2, CN, "removeFrom");
  private static final IUilServiceability.Context SC_SMD  = new IUilServiceability.Context(2, CN, "replaceContent");
  private static final IUilServiceability.Context SC_UMD  = new IUilServiceability.Context(2, CN, "objectsUpdated");

  /****************************************************************
   *
   * Constructor.
   *
   ****************************************************************/
   public TvDataModel(IUilServiceabilityProvider sp) {
    boolean isv = sp.isServiceabilityActive();
    if (isv) {
      sp.getServiceability().entry(SC_CON);
    }

    // The RAS list holds the five counter sets in this order, so RAS output lists additions,
    // updates, miscellaneous statistics, removals and replacements in that sequence.
    ivRDL.add(ivAddData);
    ivRDL.add(ivUpdateData);
    ivRDL.add(ivStats);
    ivRDL.add(ivRemoveData);
    ivRDL.add(ivSetData);

    if (isv) {
      sp.getServiceability().exit(SC_CON, this);
    }
  }

  /***************************************************************
   *
   * ADD METHOD - Add contents to the diagram. Note - the model will
   * increase it's size by the amount of VC passed in; it does not
   * replace anything.
   *
   ***************************************************************/
   @Override
   public final void addTo(TvViewerContent addVC,
                           TvViewerInstanceContext vic) {
    boolean isv = vic.isServiceabilityActive();
    if (isv) {
      vic.getServiceability().entry(SC_AMD, this, addVC);
    }

    TvViewerContent modelVC = getContents();
    TvRenderingObjectList addROL = new TvRenderingObjectList();

    // Counters are updated before any content is merged, so the add is counted even if a later
    // step throws.
    ivAddData.update(addVC);

    // resources are always added first; they get no rendering objects of their own.
    if (addVC.hasRes()) {
      // Resources are merged first and get no rendering objects of their own; node and link
      // rendering objects reach them through the resource map instead.
      modelVC.add(addVC.getResList());
    }

    if (addVC.hasNode()) {
      TvNodeList list = addVC.getNodeList();
      modelVC.add(list);
      // Each rendering object goes into both the per-type list and addROL, so the event carries
      // only what this call created, not the whole model.
      addROs(addROL, ivNodeROL, list, vic);
    }

    if (addVC.hasLink()) {
      TvLinkList list = addVC.getLinkList();
      modelVC.add(list);
      addROs(addROL, ivLinkROL, list, vic);
    }

    if (addVC.hasConnection()) {
      TvConnectionList list = addVC.getConnectionList();
      modelVC.add(list);
      addROs(addROL, ivConnROL, list, vic);
    }

    if (addVC.hasImage()) {
      TvImageList list = addVC.getImageList();
      modelVC.add(list);
      addROs(addROL, ivImageROL, list, vic);
    }

    if (addVC.hasText()) {
      TvTextList list = addVC.getTextList();
      modelVC.add(list);
      addROs(addROL, ivTextROL, list, vic);
    }

    // Listeners are notified even when addVC was empty; they then get an empty list.
    fireNotification(TvDataModelEvent.DME_ADDED_TO, addROL, vic);

    if (isv) {
      vic.getServiceability().exit(SC_AMD, this);
      }
    }

  /***************************************************************
   *
   * Return model's VC object. Note that no protection is offered
   * where callers can modify the VC's content. This should be off
   * limits to everyone but the model.
   *
   ***************************************************************/
   @Override
   public final TvViewerContent getContents() {
    return(ivVC);
  }

  /***************************************************************
   *
   * From the passed in VC object, get the rendering objects that
   * match it. Returns an empty list if the passed in VC is null.
   *
   ***************************************************************/
   @Override
   public final TvRenderingObjectList getROs(TvViewerContent vc) {
    TvRenderingObjectList result = new TvRenderingObjectList();
    TvNode node;
    TvLink link;
    TvConnection conn;
    TvImage image;

    if (vc != null) {
      if (vc.hasNode()) {
        Iterator nodes = vc.getNodeList().iterator();
        while (nodes.hasNext()) {
          node = (TvNode) nodes.next();
          result.add(getNodes().findRO(node.getTag()));
        }
      }

      if (vc.hasLink()) {
        Iterator links = vc.getLinkList().iterator();
        while (links.hasNext()) {
          link = (TvLink) links.next();
          result.add(getLinks().findRO(link.getTag()));
        }
      }

      if (vc.hasConnection()) {
        Iterator conns = vc.getConnectionList().iterator();
        while (conns.hasNext()) {
          conn = (TvConnection) conns.next();
          result.add(getConns().findRO(conn.getTag()));
        }
      }

      if (vc.hasImage()) {
        Iterator imgs = vc.getImageList().iterator();
        while (imgs.hasNext()) {
          image = (TvImage) imgs.next();
          result.add(getImages().findRO(image.getTag()));
        }
      }

      if (vc.hasText()) {
        Iterator text = vc.getTextList().iterator();
        while (text.hasNext()) {
          TvText txt = (TvText) text.next();
          result.add(getText().findRO(txt.getTag()));
        }
      }
    }

    return(result);
  }

  /***************************************************************
   *
   * OBJECTS UPDATED - objects in model have been updated. Passed in
   * VC not necessarily a superset - any matches are updated.
   *
   ***************************************************************/
   @Override
   public final void objectsUpdated(TvViewerContent updVC,
                                    TvViewerInstanceContext vic) {
    boolean isv = vic.isServiceabilityActive();
    if (isv) {
      vic.getServiceability().entry(SC_UMD, this, updVC);
    }

    ivUpdateData.update(updVC);

    TvViewerContent modelVC = getContents();
    TvRenderingObjectList updROL = new TvRenderingObjectList();

		/****************************************************************
		 *
		 * RESOURCE UPDATES.
		 *
		 ***************************************************************/
    if (modelVC.hasRes() && updVC.hasRes()) {
      TvResList  resList = modelVC.getResList();
      String     resTag;
      TvRes      updRes;
      TvRes      curRes;

      // A resource is applied only when the model already holds one with the same tag; unknown
      // resources in updVC are ignored, never added.
      Iterator updates = updVC.getResList().iterator();

      while (updates.hasNext()) {
        updRes = (TvRes) updates.next();
        resTag = updRes.getTag();

        // check if we have the resourcce to replace
        curRes = resList.findRes(resTag);

        if (curRes != null) {
          // update all ROL's
          TvRenderingObject ro = (TvRenderingObject) ivROForResMap.get(resTag);
          if (ro != null) {
            ro.resUpdated(updRes, vic);
            updROL.add(ro);
          }
        }
      }
    }

    // what is in the new content? Don't replace non-defined content.
    if (modelVC.hasNode() && updVC.hasNode()) {
      updateROs(updROL, ivNodeROL, updVC.getNodeList(), vic);
    }

    if (modelVC.hasLink() && updVC.hasLink()) {
      updateROs(updROL, ivLinkROL, updVC.getLinkList(), vic);
    }

    if (modelVC.hasConnection() && updVC.hasConnection()) {
      updateROs(updROL, ivConnROL, updVC.getConnectionList(), vic);
    }

    if (modelVC.hasImage() && updVC.hasImage()) {
      updateROs(updROL, ivImageROL, updVC.getImageList(), vic);
    }

    if (modelVC.hasText() && updVC.hasText()) {
      updateROs(updROL, ivTextROL, updVC.getTextList(), vic);
    }

    fireNotification(TvDataModelEvent.DME_OBJECTS_UPDATED, updROL, vic);

    if (isv) {
      vic.getServiceability().exit(SC_UMD, this);
      }
    }

    /***************************************************************
     *
     * Remove a VC from the content
     *
     ***************************************************************/
   @Override
   public final void removeFrom(TvViewerContent remVC,
                                TvViewerInstanceContext vic) {
    boolean isv = vic.isServiceabilityActive();
    if (isv) {
      vic.getServiceability().entry(SC_RMD, this, remVC);
    }

    ivRemoveData.update(remVC);

    TvViewerContent modelVC = getContents();
    TvRenderingObjectList remROL = new TvRenderingObjectList();

    if (modelVC.hasRes() && remVC.hasRes()) {
      // Resources are removed from the content only; no rendering objects exist for them, and
      // their map entries are dropped by the node and link removals below.
      RuTaggedListUtil.removeElements(modelVC.getResList(), remVC.getResList());
      }

    if (modelVC.hasLink() && remVC.hasLink()) {
        RuTaggedListUtil.removeElements(modelVC.getLinkList(), remVC.getLinkList());
        removeROs(remROL, ivLinkROL, remVC.getLinkList());
      }

    if (modelVC.hasConnection() && remVC.hasConnection()) {
        RuTaggedListUtil.removeElements(modelVC.getConnectionList(), remVC.getConnectionList());
        removeROs(remROL, ivConnROL, remVC.getConnectionList());
      }

    // Removal order is links, connections, then nodes, images and text; the event list follows
    // this order.
    if (modelVC.hasNode() && remVC.hasNode()) {
      RuTaggedListUtil.removeElements(modelVC.getNodeList(), remVC.getNodeList());
      removeROs(remROL, ivNodeROL, remVC.getNodeList());
    }

    if (modelVC.hasImage() && remVC.hasImage()) {
      RuTaggedListUtil.removeElements(modelVC.getImageList(), remVC.getImageList());
      removeROs(remROL, ivImageROL, remVC.getImageList());
    }

    if (modelVC.hasText() && remVC.hasText()) {
      RuTaggedListUtil.removeElements(modelVC.getTextList(), remVC.getTextList());
        removeROs(remROL, ivTextROL, remVC.getTextList());
      }

    fireNotification(TvDataModelEvent.DME_REMOVED_FROM, remROL, vic);

    // do house keeping on all removed ROs
    Iterator iter = remROL.iterator();
    TvRenderingObject ro=null;
    while (iter.hasNext()) {
      ro = (TvRenderingObject) iter.next();
      ro.objectHouseKeeping();
    }

    if (isv) {
      vic.getServiceability().exit(SC_RMD, this);
    }
  }


  /***************************************************************
   *
   * REPLACE MODEL CONTENT - replace the entire data model content.
   *
   ***************************************************************/
   @Override
   public final void replaceContent(TvViewerContent  vc,
                                    TvViewerInstanceContext vic) {
    boolean isv = vic.isServiceabilityActive();
    if (isv) vic.getServiceability().entry(SC_SMD, this, vc);

    ivSetData.update(vc);
    // Clearing comes first because rebuildDataModel must only be used on empty containers;
    // otherwise each rendering object would be added twice.
    resetDataModel();	// clear all containers
    // Replacing content always clears first, so passing an empty VC leaves an empty model and
    // fires an event with an empty list.
    ivVC.add(vc);	// add contents
    // fire notification using rebuilt ROL
    fireNotification(TvDataModelEvent.DME_CONTENTS_REPLACED, rebuildDataModel(vic), vic);

    if (isv) vic.getServiceability().exit(SC_SMD, this);
  }

  /****************************************************************
   *
   * Listener management API
   *
   ****************************************************************/

  /**
   * Add a <code>DataModelListener</code> to the listener list.
   * The listener is registered for all properties.
   * @param l  The <code>DataModelListener</code> to be added
   */
  private static final Class LISTENER_CLASS = ITvDataModelListener.class;
  public final void addDataModelListener(ITvDataModelListener l) {
      ivListenerList.add(LISTENER_CLASS, l);
  }

  /**
   * Remove a <code>DataModelListener</code> from the listener list.
   * This removes a <code>DataModelListener</code> that was registered
   * for all properties.
   * @param l  The <code>DataModelListener</code> to be removed
   */
  public final void removeDataModelListener(ITvDataModelListener l) {
      ivListenerList.remove(LISTENER_CLASS, l);
  }


  /****************************************************************
   *
   * Fire notification to all registered listeners.
   *
   ****************************************************************/
  private final void fireNotification(byte eType,
                                      TvRenderingObjectList roList,
                                      TvViewerInstanceContext vic) {
    TvDataModelEvent e = new TvDataModelEvent(this, eType, roList, vic);
    ITvDataModelListener l;
    Object[] listeners;

    boolean isv = vic.isServiceabilityActive();
    if (isv) {
      vic.getServiceability().entry(SC_FIRE, e);
    }

    // update counts
    ivStats.increment(I_NOTIF);

    listeners = ivListenerList.getListenerList();
    // EventListenerList stores class and listener in alternating slots, so listeners sit at odd
    // indexes; walking from the end notifies the most recently added listener first.
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      l = (ITvDataModelListener) listeners[i + 1];
      l.modelChanged(e);
    }

    if (isv) {
      vic.getServiceability().exit(SC_FIRE);
    }
  }


  /**************************************************************
   *
   * Reset the data model. All content and interal data structures
   * are cleared.
   *
   **************************************************************/
  private final void resetDataModel() {
    // first remove all VC objects
    ivVC.clear();

    // now clear the containers
    ivConnROL.objectHouseKeeping();
    ivImageROL.objectHouseKeeping();
    ivLinkROL.objectHouseKeeping();
    ivNodeROL.objectHouseKeeping();
    ivTextROL.objectHouseKeeping();
    ivROForResMap.clear();
  }


  /**************************************************************
   *
   * A utility method that rebuilds the rendering object containers
   * from the model's current content and returns all rendering
   * objects created. This does *not* build listeners. This should
   * only be used with new containers.
   *
   **************************************************************/
  private final TvRenderingObjectList rebuildDataModel(TvViewerInstanceContext vic) {
    TvViewerContent modelVC = getContents();
    TvRenderingObjectList allROL = new TvRenderingObjectList();

    if (modelVC.hasNode()) {
      addROs(allROL, ivNodeROL, modelVC.getNodeList(), vic);
    }

    if (modelVC.hasLink()) {
      addROs(allROL, ivLinkROL, modelVC.getLinkList(), vic);
    }

    if (modelVC.hasConnection()) {
      addROs(allROL, ivConnROL, modelVC.getConnectionList(), vic);
    }

    if (modelVC.hasImage()) {
      addROs(allROL, ivImageROL, modelVC.getImageList(), vic);
    }

    if (modelVC.hasText()) {
      addROs(allROL, ivTextROL, modelVC.getTextList(), vic);
    }

    return(allROL);
  }

  /*****************************************************************
   *
   * Return flag indicating if TvResources in this container should
   * be reference by the ivROForResMap. The method is a convienence
   * for local methods where list type does not change behavior.
   *
   *****************************************************************/
  private final boolean updateResToROMap(RuTaggedList list) {
    // Only node and link objects carry a resource reference tag; every other list skips the
    // resource map.
    return (list instanceof TvNodeList  ||
                      list instanceof TvLinkList);
  }

  // private methods for adding content
  /**************************************************************
   *
   * Add TvRenderingObject's by scanning through a sublclass of
   * tvobject (i.e. tvnodelist) and create rendering objects
   * for each one. The newly created TV obejct add into the passed
   * in target list (the ROL).
   *
   * For node and link lists, the rendering object is also mapped
   * by its resource reference tag.
   *
   * Note we add to *BOTH* the cumlative (if not null) and target
   * list. This is useful if you want to know what you did.
   *
   **************************************************************/
  private final void addROs(TvRenderingObjectList cummList,
                            TvRenderingObjectList targList,
                            /* tv list of single objects */
                            RuTaggedList srcList,
                            TvViewerInstanceContext vic) {
    TvRenderingObject ro = null;
    boolean     updateResMap;
    Iterator iter = srcList.iterator();
    ATvDataModelObject inst;

    // determine if the resObject is a resource reference. This
    // determines weather we update the Map later.
    updateResMap = updateResToROMap(srcList);

    while (iter.hasNext()) {
      inst = (ATvDataModelObject) iter.next();

      /*****************************************************************
       *
       * Create the rendering object for this VC object.
       *
       ****************************************************************/
      ro = new TvRenderingObject(inst, vic);

      // Only rendering objects the target list accepts are reported and mapped; a rejected one
      // appears in neither the event nor the resource map.
      if (targList.add(ro)) {
        if (cummList != null) {
          cummList.add(ro);
        }

        if (updateResMap) {
          ITvFieldAccessResRef resRef = (ITvFieldAccessResRef) inst;
          // A later object with the same resource reference tag overwrites the earlier mapping, so
          // one tag maps to at most one rendering object.
          ivROForResMap.put(resRef.getResRefTag(), ro);
        }
      }
    }
  }

  /**************************************************************
   *
   * This method processes the passed in remove list and attempts
   * to find the rendering object that match the objects in the
   * remList. If found, the rendering object is removed
   * from the target list and put into cummlist.
   *
   * Upon exiting this method, the remList objects have *NOT*
   * been removed from the vc. The VC may have already
   * removed the remList objects if in it... this is done
   * *before* calling this method.
   *
   **************************************************************/
  private final void removeROs(TvRenderingObjectList cummList,
                               TvRenderingObjectList targList,
                               RuTaggedList remList) {
      TvRenderingObject  ro = null;
      ATvDataModelObject inst = null;
      String inT = null;
      boolean     updateResMap;
      Iterator iter = remList.iterator();

      // determine if the resObject is a resource reference. This
      // determines weather we update the Map later.
      updateResMap = updateResToROMap(remList);

      while (iter.hasNext()) {
          inst = (ATvDataModelObject) iter.next();

          // get tag
          inT = inst.getTag();

          // A removed object with no matching rendering object still has its resource map entry
          // dropped below, because that step does not depend on ro.
          ro = (TvRenderingObject) targList.findRO(inT);

          if (ro != null) {
              targList.remove(ro);
              cummList.add(ro);
          }

          if (updateResMap) {
              ITvFieldAccessResRef resRef = (ITvFieldAccessResRef) inst;
              // Removal is by resource reference tag, so removing one object also drops the
              // mapping of any other object that shares that tag.
              ivROForResMap.remove(resRef.getResRefTag());
          }
      }
   }

   /**************************************************************
   *
   * This method processes the passed in update list and attempts
   * to find the rendering object that match the objects in the
   * updList. If found, the rendering object is refreshed
   * and put into cummlist.
   *
   * Note - unlike remove(), the passed in container keeps all objects!
   *
   **************************************************************/
   private final void updateROs(TvRenderingObjectList cummList,
                                TvRenderingObjectList targList,
                                ARuHomogenousList updList,
                                TvViewerInstanceContext vic) {
      TvRenderingObject  ro = null;
      ATvDataModelObject inst = null;
      String inT = null;
      Iterator iter = updList.iterator();

      while (iter.hasNext()) {
          inst = (ATvDataModelObject) iter.next();

          // get tag
          inT = inst.getTag();

          // Unlike removal, the rendering object stays in targList; it is refreshed in place and
          // also reported in cummList.
          ro = (TvRenderingObject) targList.findRO(inT);

          if (ro != null) {
            ro.refresh(vic);
            cummList.add(ro);
          }
      }
  }


  /****************************************************************
   * GET OPERATORS
   ****************************************************************/
  public final TvRenderingObjectList getNodes() {
    return(ivNodeROL);
  }

  public final TvRenderingObjectList getLinks() {
    return(ivLinkROL);
  }

  public final TvRenderingObjectList getConns() {
    return(ivConnROL);
  }

  public final TvRenderingObjectList getText() {
    return(ivTextROL);
  }

  public final TvRenderingObjectList getImages() {
    return(ivImageROL);
  }

  /****************************************************************
   * Return the sequence number of this data model.
   ***************************************************************/
  public final long getSeqNumber() {
    return(ivSeq);
  }

/****************************************************************
 *
 * toString() method
 *
 ****************************************************************/
@Override
public String toString()    { return(toString(TS_DEFAULT)); }

public String toString(int tsFlags) {
  // Bit 0x10000000 selects verbose output, which dumps every rendering object list in full;
  // otherwise only each list's sequence number and size are printed.
  boolean doVerbose = (tsFlags & 0x10000000) != 0;
  // The buffer is presized at 8000 characters for verbose output and 500 otherwise, only as a
  // capacity hint.
  StringBuffer s = new StringBuffer(doVerbose ? 8000 : 500);

  s.append(CN).
    append("@").append(getSeqNumber()).
    append("[listeners=").append(ivListenerList.getListenerCount());

  if (doVerbose) {
    s.append("\n rolNodes=").append(ivNodeROL.toString(tsFlags)).
      append("\n rolLinks=").append(ivLinkROL.toString(tsFlags)).
      append("\n rolConn=").append(ivConnROL.toString(tsFlags)).
      append("\n rolImg=").append(ivImageROL.toString(tsFlags)).
      append("\n rolText=").append(ivTextROL.toString(tsFlags));
  } else {
    s.append(", rolNodes=@").append(ivNodeROL.getSeqNumber()).append("[").append(ivNodeROL.size()).append("]").
      append(", rolLinks=@").append(ivLinkROL.getSeqNumber()).append("[").append(ivLinkROL.size()).append("]").
      append(", rolConn=@").append(ivConnROL.getSeqNumber()).append("[").append(ivConnROL.size()).append("]").
      append(", rolImg=").append(ivImageROL.getSeqNumber()).append("[").append(ivImageROL.size()).append("]").
      append(", rolText=").append(ivTextROL.getSeqNumber()).append("[").append(ivTextROL.size()).append("]");
  }

  s.append("\n content=").append(ivVC.toString(tsFlags)).
    append("\n");

  return(s.toString());
}

  /****************************************************************
   *
   * Return the RAS properties.
   *
   ****************************************************************/
  public final IRuRASData provideRASData() {
      return(ivRDL);
  }


  /**
   * After this call every member reference is null, so any further call to the model fails with a
   * NullPointerException.
   */
  @Override
  public void objectHouseKeeping() {
    //remove all listeners
    RuEventListenerListUtil.removeAll(ivListenerList);

    // reset all data model items
    resetDataModel();

    //now remove everything in the data model
    ivListenerList = null;
    ivVC = null;
    ivROForResMap = null;
    ivTextROL = null;
    ivNodeROL = null;
    ivLinkROL = null;
    ivImageROL = null;
    ivConnROL = null;

    ivRDL.clear();
    ivRDL = null;
    ivStats = null;
    ivUpdateData = null;
    ivSetData = null;
    ivRemoveData = null;
    ivAddData = null;
  }


  /****************************************************************
   * DATA MEMBERS & INNER CLASSES
   ****************************************************************/
  private final long ivSeq = RuSeqNumber.next();

  private EventListenerList   ivListenerList = new EventListenerList();

  /**
   * The "content" of the diagram, kept for access to the original content.
   */
  private TvViewerContent     ivVC          = new TvViewerContent();

  /**
   * Map for TVResource return types to rendering objects. This is a convienence
   * map used during update operations to update rendering objects. The key is
   * always the TvResRefTag.
   */
  private Map                 ivROForResMap = new HashMap();

  /**
   * Rendering Data Object lists. These are the miscellaneous single containers.
   */
  private TvRenderingObjectList ivConnROL   = new TvRenderingObjectList();
  private TvRenderingObjectList ivImageROL  = new TvRenderingObjectList();
  private TvRenderingObjectList ivLinkROL   = new TvRenderingObjectList();
  private TvRenderingObjectList ivNodeROL   = new TvRenderingObjectList();
  private TvRenderingObjectList ivTextROL   = new TvRenderingObjectList();

  private RuRASDataList         ivRDL       = new RuRASDataList("Data Model Statistics (" + getSeqNumber() + ")");
  /**
   * One counter slot, I_NOTIF, counts fired notifications; I_TOTAL gives the slot count, 1.
   */
  private RuCounters            ivStats     = new RuCounters(I_TOTAL, RuSeqNumber.nextTag(), "Miscellaneous Statistics", cvItemLabels);
  private vcCounters            ivAddData   = new vcCounters("Additions");
  private vcCounters            ivRemoveData = new vcCounters("Removals");
  private vcCounters            ivSetData   = new vcCounters("Replacements");
  private vcCounters            ivUpdateData = new vcCounters("Updates");


  private final static int    I_NOTIF   = 0;
  private final static int    I_TOTAL   = 1;
private final static String[] cvItemLabels = new String[] {
    "Data model change notifications \"fired\"" };


  /** An extension of RuCounters for the above types... **/
  private final static class vcCounters extends RuCounters {
    private static final String COPYRIGHT =
         "IBM Licensed Internal Code (See Note)\n(C) Copyright IBM Corporation 1990-2006\n" +
         "Property of IBM. All rights reserved.\n" +
         "US Government Users Restricted Rights -\n" +
         "Use, duplication or disclosure restricted by\n" +
         "General Services Administration Automatic Data\n" +
         "Processing Schedule Contract with IBM Corporation.\n" +
         "Note: The designation 'Internal Code' is used on\n" +
         "panels to refer to 'Licensed Internal Code'.";

    public vcCounters(String desc) {
      super(I_TOTAL, RuSeqNumber.nextTag(), desc + " Statistics", cvItemLabels);
    }

    /** METHOD: update()
    * Update the counters using a TVViewerContent. Note by adding a new
    * VC, usage count goes up by one... even if its empty!
    */
    public final void update(TvViewerContent vc) {
      increment(I_USAGE);
      add(I_CONN, vc.getConnectionCount());
      add(I_IMG, vc.getImageCount());
      add(I_LINK, vc.getLinkCount());
      add(I_NODE, vc.getNodeCount());
      add(I_RES, vc.getResCount());
      add(I_TEXT, vc.getTextCount());
    }

    private final static int    I_USAGE   = 0;
    private final static int    I_CONN    = 1;
    private final static int    I_IMG     = 2;
    private final static int    I_LINK    = 3;
    private final static int    I_NODE    = 4;
    private final static int    I_RES     = 5;
    private final static int    I_TEXT    = 6;
    private final static int    I_TOTAL   = 7;
    private final static String[] cvItemLabels = new String[] {
        "Usage", "Connections", "Images", "Links", "Nodes",
    "Resources", "Text"};
    }
}
