/*
 * Common Serializable type for adornment layouts; declares no methods of its own.
 */
package com.ibm.psw.tv.api;

import java.io.Serializable;

public interface ITvAdornmentLayout
  extends Serializable
{}
