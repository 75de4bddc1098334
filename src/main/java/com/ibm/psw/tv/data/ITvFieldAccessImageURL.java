package com.ibm.psw.tv.data;

/**
 * Marker interface of data items whose images may also be given by URL.
 */
public interface ITvFieldAccessImageURL
{
}
