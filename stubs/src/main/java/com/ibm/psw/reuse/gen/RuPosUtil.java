/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here):
   placing a rectangle inside or just outside another one at a compass region. */
package com.ibm.psw.reuse.gen;

import java.awt.Point;
import java.awt.Rectangle;
import javax.swing.SwingConstants;

/**
 * Regions are the javax.swing.SwingConstants compass codes: CENTER 0, NORTH 1, NORTH_EAST 2,
 * EAST 3, SOUTH_EAST 4, SOUTH 5, SOUTH_WEST 6, WEST 7, NORTH_WEST 8. Other codes are rejected with
 * IllegalArgumentException. Every call returns a new object.
 */
public final class RuPosUtil {
  private RuPosUtil() { }

  /** -1 = west side, 0 = middle, 1 = east side. */
  private static int horiz(int region) {
    switch (region) {
      case SwingConstants.CENTER: case SwingConstants.NORTH: case SwingConstants.SOUTH: return 0;
      case SwingConstants.NORTH_EAST: case SwingConstants.EAST: case SwingConstants.SOUTH_EAST: return 1;
      case SwingConstants.NORTH_WEST: case SwingConstants.WEST: case SwingConstants.SOUTH_WEST: return -1;
      default: throw new IllegalArgumentException("not a compass region: " + region);
    }
  }

  /** -1 = north side, 0 = middle, 1 = south side. */
  private static int vert(int region) {
    switch (region) {
      case SwingConstants.CENTER: case SwingConstants.EAST: case SwingConstants.WEST: return 0;
      case SwingConstants.NORTH_WEST: case SwingConstants.NORTH: case SwingConstants.NORTH_EAST: return -1;
      case SwingConstants.SOUTH_WEST: case SwingConstants.SOUTH: case SwingConstants.SOUTH_EAST: return 1;
      default: throw new IllegalArgumentException("not a compass region: " + region);
    }
  }

  /** Top-left corner for an item of item's size placed inside outer at region. */
  public static Point borderLayoutInRect(Rectangle outer, Rectangle item, int region) {
    int h = horiz(region), v = vert(region);
    int x = h < 0 ? outer.x : h > 0 ? outer.x + outer.width - item.width : outer.x + (outer.width - item.width) / 2;
    int y = v < 0 ? outer.y : v > 0 ? outer.y + outer.height - item.height : outer.y + (outer.height - item.height) / 2;
    return new Point(x, y);
  }

  /** Top-left corner for an item of item's size placed just outside outer at region (CENTER: centered on it). */
  public static Point borderLayoutOutsideRect(Rectangle outer, Rectangle item, int region) {
    int h = horiz(region), v = vert(region);
    int x = h < 0 ? outer.x - item.width : h > 0 ? outer.x + outer.width : outer.x + (outer.width - item.width) / 2;
    int y = v < 0 ? outer.y - item.height : v > 0 ? outer.y + outer.height : outer.y + (outer.height - item.height) / 2;
    return new Point(x, y);
  }

  /**
   * item's size scaled (up or down) to the largest size that fits in outer keeping its aspect
   * ratio, centered in outer. An empty item gives an empty rectangle at outer's center.
   */
  public static Rectangle scaleWithAspectInRect(Rectangle outer, Rectangle item) {
    if (item.width <= 0 || item.height <= 0) {
      return new Rectangle(outer.x + outer.width / 2, outer.y + outer.height / 2, 0, 0);
    }
    double s = Math.min((double) outer.width / item.width, (double) outer.height / item.height);
    int w = (int) Math.round(item.width * s);
    int h = (int) Math.round(item.height * s);
    return new Rectangle(outer.x + (outer.width - w) / 2, outer.y + (outer.height - h) / 2, w, h);
  }
}
