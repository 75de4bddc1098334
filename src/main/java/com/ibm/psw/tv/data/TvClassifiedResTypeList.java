package com.ibm.psw.tv.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A resource type list whose elements are additionally classified as
 * connections, links, or nodes. The classifications are kept as lists of tags.
 */
public class TvClassifiedResTypeList extends TvResTypeList
{
    /**
     * Returns the tag of the element at the specified index among the elements
     * classified as connections.
     * @param index the index of the element to return
     * @return the tag of the element
     */
    public final String getConnectionTag( int index )
    {
        synchronized( ivConns ) {
            return getTag( ivConns, index );
        }
    }

    /**
     * Returns the tag of the element at the specified index among the elements
     * classified as links.
     * @param index the index of the element to return
     * @return the tag of the element
     */
    public final String getLinkTag( int index )
    {
        synchronized( ivLinks ) {
            return getTag( ivLinks, index );
        }
    }

    /**
     * Returns the tag of the element at the specified index among the elements
     * classified as nodes.
     * @param index the index of the element to return
     * @return the tag of the element
     */
    public final String getNodeTag( int index )
    {
        synchronized( ivNodes ) {
            return getTag( ivNodes, index );
        }
    }

    /**
     * Returns the number of connection-classified elements in the list.
     * @return the number of connection elements in <code>this</code>
     */
    public final int getConnectionCount()
    {
        synchronized( ivConns ) {
            return ivConns.size();
        }
    }

    /**
     * Returns the number of the link-classified elements in the list.
     * @return the number of link elements in <code>this</code>
     */
    public final int getLinkCount()
    {
        synchronized( ivLinks ) {
            return ivLinks.size();
        }
    }

    /**
     * Returns the number of node-classified elements in the list.
     * @return the number of node elements in <code>this</code>
     */
    public final int getNodeCount()
    {
        synchronized( ivNodes ) {
            return ivNodes.size();
        }
    }
    
    /**
     * Returns an iterator over the connection-classified elements in the list.
     * @return an iterator of the connection elements in <code>this</code>
     */
    public final Iterator getConnections()
    {
        synchronized( ivConns ) {
            // Builds a fresh list by looking up each stored tag, so the iterator reflects the
            // elements as found at call time and is not affected by later additions.
            return genRTL( ivConns ).iterator();
        }
    }
    
    /**
     * Returns an iterator over the link-classified elements in the list.
     * @return an iterator of the link elements in <code>this</code>
     */
    public final Iterator getLinks()
    {
        synchronized( ivLinks ) {
            return genRTL( ivLinks ).iterator();
        }
    }
    
    /**
     * Returns an iterator over the node-classified elements in the list.
     * @return an iterator of the node elements in <code>this</code>
     */
    public final Iterator getNodes()
    {
        synchronized( ivNodes ) {
            return genRTL( ivNodes ).iterator();
        }
    }
    
    /**
     * Generates a <code>TvResTypeList</code> from the specified <code>List</code>
     * of Strings.
     * @param tags the <code>List</code> of Strings used to create the <code>TvResTypeList</code>
     * @return the <code>TvResTypeList</code>
     */
    public final TvResTypeList genRTL( List tags )
    {
        TvResTypeList rtl = new TvResTypeList();
        Iterator iter = tags.iterator();
        while (iter.hasNext())
        {
            String tag = (String)iter.next();
            // The lookup result is added whether or not it was found, so a tag with no matching
            // element contributes whatever findResType returns for a missing tag.
            rtl.add( findResType( tag ) );
        }
        return rtl;
    }
    
    /**
     * Adds a connection-classified element to the list.
     * @param rt the element to add, classified as a connection
     */
    public final void addConnection( TvResType rt )
    {
        // The element goes into the main list before its tag is recorded, and the two steps are
        // not under one lock, so a reader may briefly see the element without its classification.
        add( rt );
        synchronized( ivConns ) {
            // Only the tag is stored; the classified views always resolve elements through the
            // main list.
            ivConns.add( rt.getTag() );
        }
    }

    /**
     * Adds a link-classified element to the list.
     * @param rt the element to add, classified as a link
     */
    public final void addLink( TvResType rt )
    {
        add( rt );
        synchronized( ivLinks ) {
            ivLinks.add( rt.getTag() );
        }
    }

    /**
     * Adds a node-classified element to the list.
     * @param rt the element to add, classified as a node
     */
    public final void addNode( TvResType rt )
    {
        add( rt );
        synchronized( ivNodes ) {
            ivNodes.add( rt.getTag() );
        }
    }
    
    /**
     * Adds the contents of another Tool View list to this list. If the
     * other list is also a <code>TvClassifiedResTypeList</code>, then the
     * elements retain their classifications.
     * @param another another Tool View list
     */
    @Override
    public final void addContents( ATvDataList another )
    {
        // Copying classification by classification keeps each element in its category; a plain
        // list would lose it and only fill the main list.
        if (another instanceof TvClassifiedResTypeList)
        {
            TvClassifiedResTypeList cRTL = (TvClassifiedResTypeList)another;
            // Each classified list of the source is read under its own lock and copied separately,
            // so the source is not locked as a whole during the copy.
            Iterator iter = cRTL.getConnections();
            while (iter.hasNext())
                addConnection( (TvResType)iter.next() );
            iter = cRTL.getLinks();
            while (iter.hasNext())
                addLink( (TvResType)iter.next() );
            iter = cRTL.getNodes();
            while (iter.hasNext())
                addNode( (TvResType)iter.next() );
        }
        else
        {
            super.addContents( another );
        }
    }

    
    private final String getTag( List tags, int index )
    {
        return (String)tags.get( index );
    }

    /**
     * Each list is its own lock, so the three classifications never block one another.
     */
    private final List ivNodes = new ArrayList();
    private final List ivLinks = new ArrayList();
    private final List ivConns = new ArrayList();
}
