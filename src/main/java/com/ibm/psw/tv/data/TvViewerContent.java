package com.ibm.psw.tv.data;

import com.ibm.psw.reuse.coll.RuIterators;
import com.ibm.psw.reuse.gen.IRuSeqNumber;
import com.ibm.psw.reuse.gen.RuSeqNumber;
import com.ibm.psw.reuse.ras.IRuToString;
import com.ibm.psw.reuse.ras.RuRasUtil;
import com.ibm.psw.reuse.text.IRuString;

import java.io.Serializable;
import java.util.Iterator;

/**
 * View contents.  This is used to collect the view components.
 * It defines the external model for the Viewer content and
 * provides related utilities.
 *
 * <p>You add viewer components to the model
 * using <code>add()</code> methods.
 * Adding nodes and links does not add their referenced resources;
 * use <code>addReferencedResources()</code> for that.
 *
 * <p>For queries, use <code>getResList()</code> and
 * others that are backed by available data collections.
 * Convenience methods check for valid list (i.e.
 * if they exist) prior to counting.
 *
 * <p><em>Note:</em>  Maintained lists don't have an unmodifiable
 * version to protect the caller.  It is assumed that
 * views of the data are used for read-only work while
 * this class is used for construction.
 */
public final class TvViewerContent implements IRuSeqNumber, IRuToString, Serializable
{
    static final long serialVersionUID = 8085082891362461167L;

    private static final String COPYRIGHT = "IBM Licensed Internal Code (See Note)\n(C) Copyright IBM Corporation 1990-2006\nProperty of IBM. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with IBM Corporation.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";

    // tracing
    private static final String CN = RuRasUtil.traceNameFor(TvViewerContent.class);

    /** Sequence number. */
    private final long ivSeq = RuSeqNumber.next();

    // Model component holders.
    // No unmodifiable views because we assume read-only for callers
    // and this class is part of a construction process.
    // Each list is created on its first add.
    private TvConnectionList ivlConn;
    private TvLinkList ivlLink;
    private TvNodeList ivlNode;
    private TvResList ivlRes;
    private TvImageList ivlImage;
    private TvTextList ivlText;


    //////////////////////////////////////////////////////////////////
    // seq#
    //////////////////////////////////////////////////////////////////

    // Satisfy IRuSeqNumber.

    /**
     * Get the viewer content seqence number.  This is
     * a construction sequence number.
     */
    public long getSeqNumber()
    {
        return ivSeq;
    }


    //////////////////////////////////////////////////////////////////
    // adds
    //    for instances and lists
    //////////////////////////////////////////////////////////////////

    // add individual instances

    /**
     * Add connection.
     *
     * @param object - instance to add
     * @return output of <code>TvConnectionList.add(...)</code>
     */
    public boolean add(TvConnection object)
    {
        // Lists are created lazily, so a null list means nothing of that type was ever added.
        // After clear() the list stays non-null and empty.
        if (!hasConnection()) ivlConn = new TvConnectionList();
        return ivlConn.add(object);
    }

    /**
     * Add link.
     *
     * @param object - instance to add
     * @return output of <code>TvLinkList.add(...)</code>
     */
    public boolean add(TvLink object)
    {
        if (!hasLink()) ivlLink = new TvLinkList();
        return ivlLink.add(object);
    }

    /**
     * Add node.
     *
     * @param object - instance to add
     * @return output of <code>TvNodeList.add(...)</code>
     */
    public boolean add(TvNode object)
    {
        if (!hasNode()) ivlNode = new TvNodeList();
        return ivlNode.add(object);
    }

    /**
     * Add resource.
     *
     * @param object - instance to add
     * @return output of <code>TvResList.add(...)</code>
     */
    public boolean add(TvRes object)
    {
        if (!hasRes()) ivlRes = new TvResList();
        return ivlRes.add(object);
    }

    /**
     * Add image.
     *
     * @param object - instance to add
     * @return output of <code>TvImageList.add(...)</code>
     */
    public boolean add(TvImage object)
    {
        if (!hasImage()) ivlImage = new TvImageList();
        return ivlImage.add(object);
    }

    /**
     * Add text.
     *
     * @param object - instance to add
     * @return output of <code>TvTextList.add(...)</code>
     */
    public boolean add(TvText object)
    {
        if (!hasText()) ivlText = new TvTextList();
        return ivlText.add(object);
    }


    // add lists

    /**
     * Add list of connections.
     *
     * @param list - list to add
     * @return result from addList(...)
     */
    public boolean add(TvConnectionList list)
    {
        // Elements are routed through addInstance one by one rather than appending the list whole.
        // A null list adds nothing and returns true.
        return addList(list);
    }

    /**
     * Add list of links.
     *
     * @param list - list to add
     * @return result from addList(...)
     */
    public boolean add(TvLinkList list)
    {
        return addList(list);
    }

    /**
     * Add list of nodes.
     *
     * @param list - list to add
     * @return result from addList(...)
     */
    public boolean add(TvNodeList list)
    {
        return addList(list);
    }

    /**
     * Add list of resources.
     *
     * @param list - list to add
     * @return result from addList(...)
     */
    public boolean add(TvResList list)
    {
        return addList(list);
    }

    /**
     * Add list of images.
     *
     * @param list - list to add
     * @return result from addList(...)
     */
    public boolean add(TvImageList list)
    {
        return addList(list);
    }

    /**
     * Add list of texts.
     *
     * @param list - list to add
     * @return result from addList(...)
     */
    public boolean add(TvTextList list)
    {
        return addList(list);
    }

    /**
     * Add another viewer content object.  Each list of the
     * given view is added using the list <code>add(...)</code> methods.
     *
     * @param vc - viewer content object
     * @return cumulative result of the <code>add(...)</code> method
     * calls for the resource, connection, link, node, image and text content
     */
    public boolean add(TvViewerContent vc)
    {
        // Starts true and is ANDed, so one failed element add makes the whole result false. The
        // remaining adds still run.
        boolean result = true;

        // Each getter may return null. The list overloads accept null and treat it as nothing to
        // add.
        result &= add(vc.getResList());
        result &= add(vc.getConnectionList());
        result &= add(vc.getLinkList());
        result &= add(vc.getNodeList());
        result &= add(vc.getImageList());
        result &= add(vc.getTextList());

        return result;
    }

    /**
     * Add any instance.  This will invoke the correct
     * add call if the instance type is valid.
     *
     * @param instance - instance to add
     * @return result of correct <code>add(...)</code> call
     */
    public final boolean addInstance(ATvDataModelObject instance)
    {
        // A type not listed here, or a null instance, is not added and returns false. TvRes is
        // tested first.
        boolean result = false;

        // check resources, nodes, links
        if (instance instanceof TvRes)
        {
            result = add((TvRes) instance);
        }
        else if (instance instanceof TvNode)
        {
            result = add((TvNode) instance);
        }
        else if (instance instanceof TvLink)
        {
            result = add((TvLink) instance);
        }
        // check for non-topology viewer components
        else if (instance instanceof TvConnection)
        {
            result = add((TvConnection) instance);
        }
        else if (instance instanceof TvText)
        {
            result = add((TvText) instance);
        }
        else if (instance instanceof TvImage)
        {
            result = add((TvImage) instance);
        }
        // else return false

        return result;
    }

    /**
     * Add list of any instances.
     *
     * @param list - list of data model objects
     * @return <code>result &= addInstance(...)</code>
     */
    private final boolean addList(ATvDataList list)
    {
        boolean result = true;

        if (list != null)
        {
            // Each element is cast to ATvDataModelObject, so the list must hold only data model
            // objects.
            Iterator iter = list.iterator();
            while (iter.hasNext()) result &= addInstance((ATvDataModelObject) iter.next());
        }

        return result;
    }

    /**
     * Add resources for all nodes and links to the list of resources in this view.
     * A node or link instance assumes the referenced resource to exist.  Callers
     * should use this method when constructing a viewer content model with an
     * incomplete set of network data.
     *
     * @param resList - resources
     * @return <code>result &= add(...)</code>
     * @see #addReferencedResources(TvResList, boolean, boolean) addReferencedResources(TvResList, boolean, boolean)
     */
    public final boolean addReferencedResources(TvResList resList)
    {
        // Defaults to both nodes and links.
        return addReferencedResources(resList, true, true);
    }

    /**
     * Add referenced resources for nodes and/or links.
     *
     * @param resList - resources
     * @param forNodes - flag to do for nodes
     * @param forLinks - flag to do for links
     * @return result of add resources call(s)
     */
    public final boolean addReferencedResources(TvResList resList, boolean forNodes, boolean forLinks)
    {
        // Any node or link whose referenced resource is not in resList makes the result false. Scanning
        // continues so that all matches are still added.
        boolean result = true;

        // add resources for nodes
        if (forNodes && hasNode())
        {
            // process all nodes
            Iterator iter = getNodeList().iterator();
            while (iter.hasNext())
            {
                // find and add resource unless invalid
        		TvNode node = (TvNode) iter.next();
                // A resource is matched by the node's or link's resource reference tag. resList
                // must not be null when there is anything to scan.
                TvRes res = resList.findRes(node.getResRefTag());
        		result &= (res != null) ? add(res) : false;
            }
        }

        // add resources for links
        if (forLinks && hasLink())
        {
            // process all links
            Iterator iter = getLinkList().iterator();
            while (iter.hasNext())
            {
                // find and add resource unless invalid
        		TvLink link = (TvLink) iter.next();
                TvRes res = resList.findRes(link.getResRefTag());
        		// A resource shared by a node and a link, or found on repeated calls, is passed to
        		// add again. Whether duplicates are kept depends on TvResList.add.
        		result &= (res != null) ? add(res) : false;
            }
        }

        return result;
    }


    //////////////////////////////////////////////////////////////////
    // accessors
    //    for instances and each instance's list
    //////////////////////////////////////////////////////////////////

    // Nulls mean no list exists.

    // Collection-based accessors

    /**
     * Get list of resources.
     * Use this to obtain the maintained list and modify it.
     *
     * @return current resources or null if none
     */
    public final TvResList getResList()
    {
        return ivlRes;
    }

    /**
     * Access flag indicating if a resource list exists in this model object.
     */
    public final boolean hasRes()
    {
        return (ivlRes != null);
    }

    /**
     * Get number of resources in this object.  This is the same as <code>getResList().size()</code>.
     * If you want to test for the existence of a resource or get one by tag, use <code>getResList()</code>.
     *
     * @return size of resource list if it exists, zero otherwise
     */
    public final int getResCount()
    {
        // Returns 0 both when no list exists and when the list is empty.
        return hasRes() ? getResList().size() : 0;
    }

    /**
     * Get list of nodes.
     * Use this to obtain the maintained list and modify it.
     *
     * @return current nodes or null if none
     */
    public final TvNodeList getNodeList()
    {
        return ivlNode;
    }

    /**
     * Access flag indicating if a node list exists in this model object.
     */
    public final boolean hasNode()
    {
        return (ivlNode != null);
    }

    /**
     * Get number of nodes in this object.
     *
     * @return size of node list if it exists, zero otherwise
     * @see #getNodeList()
     */
    public final int getNodeCount()
    {
        return hasNode() ? getNodeList().size() : 0;
    }

    /**
     * Get list of links.
     * Use this to obtain the maintained list and modify it.
     *
     * @return current links or null if none
     */
    public final TvLinkList getLinkList()
    {
        return ivlLink;
    }

    /**
     * Access flag indicating if a link list exists in this model object.
     */
    public final boolean hasLink()
    {
        return (ivlLink != null);
    }

    /**
     * Get number of links in this object.
     *
     * @return size of link list if it exists, zero otherwise
     * @see #getLinkList()
     */
    public final int getLinkCount()
    {
        return hasLink() ? getLinkList().size() : 0;
    }

    /**
     * Get list of connections.
     * Use this to obtain the maintained list and modify it.
     *
     * @return current connections or null if none
     */
    public final TvConnectionList getConnectionList()
    {
        return ivlConn;
    }

    /**
     * Access flag indicating if a connection list exists in this model object.
     */
    public final boolean hasConnection()
    {
        return (ivlConn != null);
    }

    /**
     * Get number of connections in this object.
     *
     * @return size of connection list if it exists, zero otherwise
     * @see #getConnectionList()
     */
    public final int getConnectionCount()
    {
        return hasConnection() ? getConnectionList().size() : 0;
    }

    /**
     * Get the maintained image list.
     *
     * @return image list or null if not initialized
     */
    public final TvImageList getImageList()
    {
        return ivlImage;
    }

    /**
     * Access flag indicating if there images defined.
     *
     * @return flag indicating existence of non-null image list
     */
    public final boolean hasImage()
    {
        return (ivlImage != null);
    }

    /**
     * Get image defined count.  This is just the number of entries
     * in the maintained list.
     */
    public final int getImageCount()
    {
        return hasImage() ? getImageList().size() : 0;
    }

    /**
     * Get the maintained text list.
     *
     * @return text list or null if not initialized
     */
    public final TvTextList getTextList()
    {
        return ivlText;
    }

    /**
     * Access flag indicating if there are texts defined.
     *
     * @return flag indicating existence of non-null text list
     */
    public final boolean hasText()
    {
        return (ivlText != null);
    }

    /**
     * Get text defined count.  This is just the number of entries
     * in the maintained list.
     */
    public final int getTextCount()
    {
        return hasText() ? getTextList().size() : 0;
    }

    // Generic

    /**
     * Get count of all viewer components, excluding resources.
     * Only lists that exist are counted.
     *
     * @return total addable components.
     */
    public final int totalCount()
    {
        // Resources are left out. getStats adds them separately to get its overall total.
        int result = 0;

    	result += getConnectionCount();
    	result += getLinkCount();
    	result += getNodeCount();
    	result += getImageCount();
    	result += getTextCount();

    	return result;
    }

    /**
     * Clear all data.  Lists are cleared but not invalidated.
     */
    public final void clear()
    {
        // Lists are emptied, not nulled, so the has...() checks still return true afterwards.
        if (hasConnection()) getConnectionList().clear();
        if (hasLink()) getLinkList().clear();
        if (hasNode()) getNodeList().clear();
        if (hasRes()) getResList().clear();
        if (hasImage()) getImageList().clear();
        if (hasText()) getTextList().clear();
    }


    //////////////////////////////////////////////////////////////////
    // utilities
    //////////////////////////////////////////////////////////////////

    /**
     * Get an iterator on the view component instances.
     * The component classes defined here are returned
     * by the iterator.  This is a sequence of iterators
     * using the order: links, connections, nodes, resources,
     * images, texts.
     *
     * @return an iterator that returns all instances in this model
     */
    public final Iterator iterator()
    {
        // The order of iteration is links, connections, nodes, resources, images, texts. asString
        // depends on same-type objects coming out together.
        RuIterators.Sequence iter = new RuIterators.Sequence();

        // link, connection, node, res, image, text

        if (hasLink()) iter.add(getLinkList().iterator());
        if (hasConnection()) iter.add(getConnectionList().iterator());
        if (hasNode()) iter.add(getNodeList().iterator());
        if (hasRes()) iter.add(getResList().iterator());
        if (hasImage()) iter.add(getImageList().iterator());
        if (hasText()) iter.add(getTextList().iterator());

        return iter;
    }


    //////////////////////////////////////////////////////////////////
    // object method implementations
    //////////////////////////////////////////////////////////////////

    public String toString()
    {
        // TS_DEFAULT is 0x08000000. It does not have the 0x10000000 verbose bit set, so the short
        // statistics form is produced.
        return toString(TS_DEFAULT);
    }

    public String toString(int tsFlags)
    {
        // 0x10000000 is the verbose flag
        final boolean doVerbose = ((tsFlags & 0x10000000) != 0);
        // The verbose form lists every object, so it gets a larger starting buffer.
        int sbSize = doVerbose ? 8000 : 500;
        StringBuffer s = new StringBuffer(sbSize);

        // short rep
        s.append(CN).append("@").append(getSeqNumber()).append("[");
        if (doVerbose)
        {
            s.append("\n").append(asString());
        }
        else
        {
            s.append(getStats());
        }
        return s.append("]").toString();
    }

    /**
     * All data model objects as a string.
     *
     * @return asString() of iterations
     */
    public final String asString()
    {
        StringBuffer s = new StringBuffer(10000);
        // Holds the type name of the previous object. The separator is written only when the type
        // changes from the previous entry, which visually groups each type's run.
        String pt = "-?-";
        String sep = IRuString.SS;

        Iterator iter = iterator();
        while (iter.hasNext())
        {
            ATvDataModelObject dmo = (ATvDataModelObject) iter.next();

            // print asString of instance with neater formatting.
            // assume use of iterator produces sequential segments
            String t = dmo.getFieldDefinitions().getName();
            s.append(t.equals(pt) ? "" : sep).append(dmo.asString()).append("\n");
            pt = t;
        }

        return s.toString();
    }

    /**
     * Equality is defined by the content equal operations:
     * <p>
     * <ol><li><code>resList.equal(resList)
     * <li>nodeList.equal(nodeList)
     * <li>linkList.equal(linkList)
     * <li>connList.equal(connList)
     * <li>textList.equal(textList)
     * <li>imageList.equal(imageList)</code></ol>
     *
     * @param o - object to test for equality with this one
     * @return boolean true if the given object is equal to this one
     */
    public final boolean equals(Object o)
    {
        // Identity is checked first. Otherwise the lists are compared pairwise, with null lists
        // handled by isEqual.
        boolean result = (o == this);

        if (!result && o != null && o instanceof TvViewerContent)
        {
            TvViewerContent vc = (TvViewerContent) o;
            result = isEqual(this.getResList(), vc.getResList()) &&
                     isEqual(this.getNodeList(), vc.getNodeList()) &&
                     isEqual(this.getLinkList(), vc.getLinkList()) &&
                     isEqual(this.getConnectionList(), vc.getConnectionList()) &&
                     isEqual(this.getTextList(), vc.getTextList()) &&
                     isEqual(this.getImageList(), vc.getImageList());
        }

        return result;
    }

    /**
     * Agrees with equals: equal contents have lists of the same sizes, so the same counts.
     */
    public final int hashCode()
    {
        return new Snapshot(this).hashCode();
    }

    /**
     * Test if lists are equal; two null lists are equal, one null list is not.
     */
    private final boolean isEqual(ATvDataList list1, ATvDataList list2)
    {
        // Counting nulls lets the final equals call run only when both lists are non-null.
        byte nullCount = 0;
        if (list1 == null) nullCount++;
        if (list2 == null) nullCount++;
        
        if (nullCount == 1)
        {
            return false; // one null
        }
        else if (nullCount == 2)
        {
            return true; // both null
        }

        return list1.equals(list2);
    }

    /**
     * Show this in short rep form.
     * This is included in the String returned by
     * toString(tsFlags) if the verbose flag is off.
     */
    public String getStats()
    {
        // A snapshot gathers all counts in one pass, so the totals and the check below use the
        // same numbers.
        StringBuffer s = new StringBuffer(120);
        
        Snapshot snapshot = new Snapshot(this);
        
        // clarify if unexpected count results
        int vcTotal = snapshot.sTotal + snapshot.iRes;
        // The "**" marker is added when the resource count differs from nodes plus links. For
        // example, 3 nodes and 2 links with 4 resources prints "res=4**".
        String resOK = (snapshot.iRes == snapshot.sResBased) ? "" : "**";

        // assemble string
        s.append("total=").append(vcTotal)
         .append(", viewer[").append(snapshot.sTotal).append(": node=").append(snapshot.iNode)
         .append(", link=").append(snapshot.iLink)
         .append(", conn=").append(snapshot.iConn)
         .append(", img=").append(snapshot.iImg)
         .append(", text=").append(snapshot.iText)
         .append("], res=").append(snapshot.iRes).append(resOK)
         .append(", seq=").append(this.getSeqNumber());
        return s.toString();
    } // getStats()


    /**
     * Count of view elements.
     * This provides an immutable, persistent copy
     * of the counts for analysis to be performed
     * later at any time.
     */
    public static class Snapshot implements Serializable
    {
        static final long serialVersionUID = -4654056439336542754L;
        
        private static final String COPYRIGHT = "IBM Licensed Internal Code (See Note)\n(C) Copyright IBM Corporation 1990-2006\nProperty of IBM. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with IBM Corporation.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";
        
        /** Count of resources.   */
        public final int iRes;
        /** Count of nodes.       */
        public final int iNode;
        /** Count of links.       */
        public final int iLink;
        /** Count of connections. */
        public final int iConn;
        /** Count of images.      */
        public final int iImg;
        /** Count of texts.       */
        public final int iText;

        /** Resource based only: number of nodes plus links. */
        public final int sResBased;
        /** Topology only: number of resource-based plus connections. */
        public final int sTopo;
        /** Non-topology only: number of texts plus images. */
        public final int sNonTopo;
        /** Total count of topology and non-topology objects, excluding resources. */
        public final int sTotal;
        
        
        /**
         * Counts are copied at construction time, so later changes to the content do not alter
         * this snapshot.
         */
        public Snapshot(TvViewerContent vc)
        {
            iConn = vc.getConnectionCount();
            iImg = vc.getImageCount();
            iLink = vc.getLinkCount();
            iNode = vc.getNodeCount();
            iRes = vc.getResCount();
            iText = vc.getTextCount();

            // Derived sums, for example 3 nodes, 2 links, 1 connection, 2 texts and 1 image give
            // 5, 6, 3 and 9.
            sResBased = iNode + iLink;
            sTopo = sResBased + iConn;
            sNonTopo = iText + iImg;
            sTotal = sTopo + sNonTopo;
        }
        
        
        public final boolean equals(Object o)
        {
            boolean result = false;
            if (o != null && o instanceof Snapshot)
            {
                Snapshot other = (Snapshot) o;
                // Only the six base counts are compared, since the sums follow from them.
                result = (iConn == other.iConn) &&
                         (iImg == other.iImg) &&
                         (iLink == other.iLink) &&
                         (iNode == other.iNode) &&
                         (iRes == other.iRes) &&
                         (iText == other.iText);
            }
            return result;
        }

        /** Built from the six base counts that equals compares. */
        public final int hashCode()
        {
            return ((((iConn * 31 + iImg) * 31 + iLink) * 31 + iNode) * 31 + iRes) * 31 + iText;
        }
    } // class Snapshot

} // TvViewerContent
