package com.ibm.psw.tv.impl;

import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Operations on Ilog and AWT Rectangles.
 *
 */
public final class TvRectUtil {
  /**
   * This method calculates the center point of the input rectangle.
   * It does not disturb the origin Rectangle
   *
   * @param rect The Rectangle to be processed
   * @return center point of the input <code>IlvRect</code>
   */
  public static final IlvPoint centerPoint(IlvRect rect) {
    // The centre is narrowed to float, so very large coordinates can lose precision.
    return new IlvPoint((float)rect.getCenterX(), (float)rect.getCenterY());
  }
  
  /**
   * This method calculates the center point of the input rectangle.
   * It does not disturb the origin Rectangle
   *
   * @param rect The Rectangle to be processed
   * @return center point of the input <code>Rectangle</code>
   */
  public static final IlvPoint centerPoint(Rectangle rect) {
    return new IlvPoint((float)rect.getCenterX(), (float)rect.getCenterY());
  }
  
  public static final Point awtCenterPoint(IlvRect rect) {
    // The cast truncates toward zero, so a centre of 2.5 becomes 2 and a centre of -2.5 becomes
    // -2, rather than being floored.
    return new Point((int)rect.getCenterX(), (int)rect.getCenterY());
  }
  
  public static final Point awtCenterPoint(Rectangle rect) {
    return new Point((int)rect.getCenterX(), (int)rect.getCenterY());
  }
  
  
  public static final IlvRect make(Rectangle javaRect) {
    return new IlvRect(javaRect.x, javaRect.y, javaRect.width, javaRect.height);
  }
  
  public static final Rectangle make(IlvRect ilogRect) {
    // Each field is floored on its own, so x=1.5 with w=2.7 becomes x=1 with w=2, and the right
    // edge moves from 4.2 to 3.
    return new Rectangle(ilogRect.xFloor(),
                                  ilogRect.yFloor(), 
                                  ilogRect.widthFloor(),
                                  ilogRect.heightFloor());
  }
  
  public static final double aspectRatio(IlvRect rect) {
    // A zero height gives infinity, or NaN when the width is also zero.
    return rect.getWidth() / rect.getHeight();
  }
  
  public static final String asString(IlvRect r) {
    StringBuffer s = new StringBuffer(100).append("x=").append(r.getX())
                                          .append(", y=").append(r.getY())
                                          .append(", w=").append(r.getWidth())
                                          .append(", h=").append(r.getHeight());
    return s.toString();
  }
  
  public static final String asString(IlvPoint p) {
    StringBuffer s = new StringBuffer(100).append("x=").append(p.getX())
                                          .append(", y=").append(p.getY());
    return s.toString();                                      
  }
  
  public static final String asString(IlvTransformer t) {
    StringBuffer s = new StringBuffer(100).append("x11=").append(t.getx11())
                                          .append(", x12=").append(t.getx12())
                                          .append(", x0=").append(t.getx0())
                                          .append("   x21=").append(t.getx21())
                                          .append(", x22=").append(t.getx22())
                                          .append(", y0=").append(t.gety0())
                                          .append(", isScale=").append(t.isScale())
                                          .append(", isIdent=").append(t.isIdentity())
                                          .append(", isTrans=").append(t.isTranslation());
    return s.toString();                                      
  }
}
