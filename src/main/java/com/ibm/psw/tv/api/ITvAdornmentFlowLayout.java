/*
 * Configures a layout that lines adornments up from a start position in one direction; the
 * position values number the compass clockwise, NORTH 1 through NW 8, with CENTER 0.
 */
package com.ibm.psw.tv.api;

public interface ITvAdornmentFlowLayout
  extends ITvAdornmentLayout
{
public static final byte NORTH = 1;
public static final byte SOUTH = 5;
public static final byte EAST = 3;
public static final byte WEST = 7;
public static final byte NE = 2;
public static final byte NW = 8;
public static final byte SE = 4;
public static final byte SW = 6;
public static final byte CENTER = 0;


public static final byte DIRECTION_UP = 0;


public static final byte DIRECTION_DOWN = 1;


public static final byte DIRECTION_LEFT = 2;


public static final byte DIRECTION_RIGHT = 3;


  void setAdornmentSpacing(byte spacing);


  void setLayoutFlowDirection(byte flowDirection);


  void setLayoutStartPosition(byte startPosition);


  /**
   * Offsets are bytes, so each is limited to -128 through 127.
   */
  void setLayoutOffset(byte xoffset, byte yoffset);
}
