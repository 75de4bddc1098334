package com.ibm.psw.tv.impl;

/**
 * ITvFFDC - Not API.
 * TV specific FFDC constants: prefix/level/type/severity.
 */
public interface ITvFFDC
{
   /**
    * Constant 'TV' for FFDC Messages.
    */
    String FFDC_PREFIX = "TV"; //$NON-NLS-1$

    /**
     * Constant 'E' for Error FFDC Messages.
     */
    String FFDC_ERROR = "E"; //$NON-NLS-1$

    /**
     * Constant 'W' for Warning FFDC Messages.
     */
    String FFDC_WARN = "W"; //$NON-NLS-1$

    /**
     *  Message strings: Defined here:
     *   TV0100E: BAD_REF_RES
     *   TV0101E: BAD_REF_RESTYPE
     *   TV0102E: BAD_REF_TO_FROM
     *   TV0110W: BAD_STATUS
     *   TV0111E: BAD_MODE
     *   TV0200E: EXC_CMD
     */
    String BAD_REF_RES         = "TV0100E"; //$NON-NLS-1$
    String BAD_REF_RESTYPE     = "TV0101E"; //$NON-NLS-1$
    String BAD_REF_TO_FROM     = "TV0102E"; //$NON-NLS-1$
    /**
     * BAD_STATUS is the only warning among these codes.
     */
    String BAD_STATUS          = "TV0110W"; //$NON-NLS-1$
    String BAD_MODE            = "TV0111E"; //$NON-NLS-1$
    String EXC_CMD             = "TV0200E"; //$NON-NLS-1$

}
