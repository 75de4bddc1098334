/*
 * Static factory that hides the concrete layout classes behind the api interfaces; each call
 * builds a new, unshared layout object.
 */
package com.ibm.psw.tv.api;

import com.ibm.psw.tv.impl.TvAdornmentFlowLayout;
import com.ibm.psw.tv.impl.TvAdornmentRegionalLayout;

public class TvAdornmentLayoutFactory
{
  private static final String COPYRIGHT = "IBM Licensed Internal Code (See Note)\n(C) Copyright IBM Corporation 1990-2006\nProperty of IBM. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with IBM Corporation.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";
  
  public static final ITvAdornmentRegionalLayout getRegionalLayout() {
    return new TvAdornmentRegionalLayout();
  }
  
  /**
   * Takes only position and direction; offsets and spacing are whatever the two-argument
   * constructor assigns.
   */
  public static final ITvAdornmentFlowLayout getFlowLayout(byte startPosition, byte flowDirection) {
    return new TvAdornmentFlowLayout(startPosition, flowDirection);
  }
  
  /**
   * Arguments pass through in the same order; startPosition takes the ITvAdornmentFlowLayout
   * compass values and flowDirection its DIRECTION values.
   */
  public static final ITvAdornmentFlowLayout getFlowLayout(byte startPosition, byte flowDirection, byte xoffset, byte yoffset, byte spacing) {
    return new TvAdornmentFlowLayout(startPosition, flowDirection, xoffset, yoffset, spacing);
  }
}
