/*
 * Regional layout whose region keys are boxed Integers carrying the same numbers as the flow
 * layout's byte positions, clockwise from NORTH 1 to NW 8 with CENTER 0.
 */
package com.ibm.psw.tv.api;

public interface ITvAdornmentRegionalLayout
  extends ITvAdornmentLayout
{
  public static final Integer NORTH = new Integer('\001');
  
  public static final Integer SOUTH = new Integer('\005');
  
  public static final Integer EAST = new Integer('\003');
  
  public static final Integer WEST = new Integer('\007');
  
  public static final Integer NE = new Integer('\002');
  
  /**
   * '\b' is the char 8, widened to int by the constructor.
   */
  public static final Integer NW = new Integer('\b');
  
  public static final Integer SE = new Integer('\004');
  
  public static final Integer SW = new Integer('\006');
  public static final Integer CENTER = new Integer('\000');


  
  void setLayoutOnOutside(boolean onOutside);
}
