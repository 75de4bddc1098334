package com.ibm.psw.tv.data;

import java.io.Serializable;

/**
 * Abstract base class for all object-oriented and manipulatable
 * data items in the Tool View data model.
 */
abstract public class ATvDataModelObject extends ATvData
{
    /**
     * Creates a new, "empty" object.
     */
    protected ATvDataModelObject() { }

    /**
     * Creates a new, empty data object having the specified tag.
     * @param tag - the tag of this object
     */
    protected ATvDataModelObject( String tag )
    {
        super( tag );
    } 

    /**
     * Returns the user data object belonging to this data object. If
     * the data object does not contain a user object, null is returned.
     * @return the user data object (or null if there is none)
     */
    public final Serializable getUserData()
    {
        return userData_;
    }
    
    /**
     * Stores the specified object in this object's user data.
     * @param data the data object to be stored
     */
    public final void setUserData(Serializable data)
    {
        // Null is accepted and clears the user data, after which hasUserData returns false.
        userData_ = data;
    }
    
    /**
     * Checks to see if this data item has any valid user
     * data set.
     * @return true if this data item has a valid user data, or false otherwise
     */
    public final boolean hasUserData()
    {
        return (getUserData() != null);
    }
    
    /**
     * Kept outside the defined fields, so it does not appear in the field definitions or in
     * asString.
     */
    private Serializable userData_;
}
