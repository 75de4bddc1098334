package com.ibm.psw.tv.data;

import com.ibm.psw.reuse.coll.RuTaggedList;
import com.ibm.psw.reuse.text.IRuString;

import java.util.Iterator;

/**
 * Class for all lists of data in the Tool View data model.
 */
public abstract class ATvDataList extends RuTaggedList
{
    protected ATvDataList( Class elemType )
    {
        super( elemType );
    }

    /**
     * Adds the contents of another Tool View list to this list.
     * @param another another Tool View list holding the same types
     * of elements as found in this list
     */
    public void addContents( ATvDataList another )
    {
        // Elements are added one by one through add, so any checks the list applies to its element
        // type also apply to the copied elements.
        Iterator iter = another.iterator();
        while (iter.hasNext()) {
            add( iter.next() );
        }
    } 

    /**
     * Returns the string forms of all elements of this list, each followed by
     * <code>IRuString.SS</code>.
     */
    public final String asString() {
        StringBuffer s = new StringBuffer(30000);
        Iterator iter = iterator();
        while (iter.hasNext()) {
            ATvData d = (ATvData)iter.next();
            // Every element is cast to ATvData, so a list holding anything else fails here with
            // ClassCastException.
            s.append( d.asString() ).append( IRuString.SS );
        }
        return s.toString();
    }
}
