package com.ibm.psw.tv.data;

/**
 * List of TvText.
 */
public final class TvTextList extends ATvDataList
{
    private static final String COPYRIGHT = "IBM Licensed Internal Code (See Note)\n(C) Copyright IBM Corporation 1990-2006\nProperty of IBM. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with IBM Corporation.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";

    ////////////////////////////////////////////////////////////////////////////
    // construct
    public TvTextList()
    {
        // Passing TvText.class lets the base list work with that element type, so find() results
        // can be cast to TvText.
        super(TvText.class);
    }

    ////////////////////////////////////////////////////////////////////////////
    // find methods

    /**
     * Find text by tag.
     *
     * @param tag - instance tag
     * @return found text or null if not found
     */
    public final TvText findText(String tag)
    {
        // The cast relies on the base list holding TvText elements, as set up by the constructor.
        return (TvText) super.find(tag);
    }

} // TvTextList
