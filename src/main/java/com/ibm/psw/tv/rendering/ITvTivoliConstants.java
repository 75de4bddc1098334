package com.ibm.psw.tv.rendering;

/**
 * Constants of the standard status rendering (the code uses their values as literals).
 */
public interface ITvTivoliConstants
{
}
