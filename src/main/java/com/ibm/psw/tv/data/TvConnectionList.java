package com.ibm.psw.tv.data;

/**
 * Describes the bag holding all connections currently in the model.
 */
public final class TvConnectionList extends ATvDataList
{
    public TvConnectionList()
    {
        super( TvConnection.class );
    }


    /**
     * Finds the connection having the specified tag.
     * @param tag tag of the connection to find
     * @return the data object (or null if no such object exists)
     */
    public final TvConnection findConnection( String tag )
    {
        // The cast assumes the list holds only TvConnection elements, which the element type given
        // to the constructor establishes.
        return (TvConnection)find( tag );
    }
}
