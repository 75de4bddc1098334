package com.ibm.psw.tv.cmd;

/**
 * Constants of the command data (the code uses their values as literals).
 */
public interface ITvCmdDataConstants
{
}
