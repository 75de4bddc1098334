package com.ibm.psw.tv.cmd;

/**
 * Names of the command data fields (the code uses them as literals).
 */
public interface ITvCmdDataFields
{
}
