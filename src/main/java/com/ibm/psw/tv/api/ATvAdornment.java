/*
 * Abstract base for a serializable decoration that reports a fixed width and height as shorts and
 * paints itself into a given rectangle of a Graphics2D.
 */
package com.ibm.psw.tv.api;

import java.awt.Graphics2D;
import java.io.Serializable;

public abstract class ATvAdornment
  implements Serializable
{
  private static final String COPYRIGHT = "IBM Licensed Internal Code (See Note)\n(C) Copyright IBM Corporation 1990-2006\nProperty of IBM. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with IBM Corporation.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";
  static final long serialVersionUID = 1533247146483116273L;
  public abstract short getWidth();
  
  public abstract short getHeight();
  
  /**
   * Answers true for every render context by default; subclasses override it to hide the adornment
   * depending on rinfo.
   */
  public boolean isVisible(ITvRenderInfo rinfo) {
    return true;
  }
  public abstract void draw(Graphics2D g, ITvRenderInfo rinfo, int x, int y, int width, int height);
}
