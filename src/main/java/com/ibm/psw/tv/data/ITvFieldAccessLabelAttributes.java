package com.ibm.psw.tv.data;

/**
 * Interface that provides the accessor for data items having labels.
 */
public interface ITvFieldAccessLabelAttributes
{
    /**
     * Returns the attributes object for this label.
     * @return the attributes for this label
     */
    public TvLabelAttributes getLabelAttributes();
}
