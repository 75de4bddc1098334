/*
 * Builds dash patterns as point lists from three fixed lengths; every method returns a fresh list,
 * so callers can change one without touching another.
 */
package com.ibm.psw.tv.api;

import com.ibm.psw.reuse.data.RuPoint;
import com.ibm.psw.reuse.data.RuPointList;

// Each point of a pattern pairs a stroke length (dot or dash) with the whitespace after it.
public final class TvDashLineFactory
{
  private static final String COPYRIGHT = "IBM Licensed Internal Code (See Note)\n(C) Copyright IBM Corporation 1990-2006\nProperty of IBM. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with IBM Corporation.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";
  /**
   * Dot 1, dash 5, gap 3; every stroke is followed by the same gap.
   */
  private static final int L_DOT = 1;
  private static final int L_DASH = 5;
  private static final int L_WS = 3;
  
  public static final RuPointList makeDotted() {
    RuPointList pl = new RuPointList();
    // One dot and one gap make a pattern covering 1+3 = 4.
    pl.add(new RuPoint(L_DOT, L_WS));
    return pl;
  }
  
  public static final RuPointList makeDashed() {
    RuPointList pl = new RuPointList();
    pl.add(new RuPoint(L_DASH, L_WS));
    return pl;
  }
  
  public static final RuPointList makeDottedDash() {
    RuPointList pl = new RuPointList();
    // Dot, gap, dash, gap: 1+3+5+3 = 12 per pattern.
    pl.add(new RuPoint(L_DOT, L_WS));
    pl.add(new RuPoint(L_DASH, L_WS));
    return pl;
  }
  
  public static final RuPointList makeDash2XDot2X() {
    RuPointList pl = new RuPointList();
    // Two dashes then two dots: 5+3+5+3+1+3+1+3 = 24 per pattern.
    pl.add(new RuPoint(L_DASH, L_WS));
    pl.add(new RuPoint(L_DASH, L_WS));
    pl.add(new RuPoint(L_DOT, L_WS));
    pl.add(new RuPoint(L_DOT, L_WS));
    return pl;
  }
  
  public static final RuPointList makeDashDot3X() {
    RuPointList pl = new RuPointList();
    // One dash then three dots: 5+3 plus 3 × (1+3) gives 20 per pattern.
    pl.add(new RuPoint(L_DASH, L_WS));
    pl.add(new RuPoint(L_DOT, L_WS));
    pl.add(new RuPoint(L_DOT, L_WS));
    pl.add(new RuPoint(L_DOT, L_WS));
    return pl;
  }
  
  /**
   * Holds no pairs at all, so no stroke or gap lengths are defined.
   */
  public static final RuPointList makeEmpty() {
    return new RuPointList();
  }
}
