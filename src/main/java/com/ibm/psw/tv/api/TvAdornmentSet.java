/*
 * Public api name for the adornment set implementation, adding nothing but a constructor that
 * hands its layout, such as a flow or regional one, to the superclass.
 */
package com.ibm.psw.tv.api;

import com.ibm.psw.tv.impl.TvAdornmentSetImpl;

public class TvAdornmentSet
  extends TvAdornmentSetImpl
{
  private static final String COPYRIGHT = "IBM Licensed Internal Code (See Note)\n(C) Copyright IBM Corporation 1990-2006\nProperty of IBM. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with IBM Corporation.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";
  
  public TvAdornmentSet(ITvAdornmentLayout layout) {
    super(layout);
  }
}
