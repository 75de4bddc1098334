/* Stand-in for the outside graphics framework ilog.views.graphic (not available here): a rectangle graphic. */
package ilog.views.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;

import java.awt.Color;
import java.awt.Graphics;

/** A rectangle; its geometry is the protected drawrect (manager coordinates). */
public class IlvRectangle extends IlvGraphic {
  private static final long serialVersionUID = 1L;

  /** The rectangle in manager coordinates. */
  protected IlvRect drawrect;
  private boolean ivFillOn;
  private boolean ivStrokeOn = true;
  private Color ivForeground = Color.black;
  private Color ivBackground = Color.lightGray;

  public IlvRectangle(IlvRect rect) {
    drawrect = new IlvRect(rect);
  }

  public void setFillOn(boolean fill) {
    ivFillOn = fill;
  }

  public void setStrokeOn(boolean stroke) {
    ivStrokeOn = stroke;
  }

  public void setForeground(Color c) {
    ivForeground = c;
  }

  public void setBackground(Color c) {
    ivBackground = c;
  }

  /** A copy of drawrect transformed by t. */
  public IlvRect boundingBox(IlvTransformer t) {
    IlvRect r = new IlvRect(drawrect);
    if (t != null) t.apply(r);
    return r;
  }

  public void applyTransform(IlvTransformer t) {
    if (t != null) t.apply(drawrect);
  }

  /** Fills with the background and outlines with the foreground, as the flags say. */
  public void draw(Graphics dst, IlvTransformer t) {
    IlvRect r = boundingBox(t);
    if (ivFillOn && ivBackground != null) {
      dst.setColor(ivBackground);
      dst.fillRect(r.xFloor(), r.yFloor(), r.widthFloor(), r.heightFloor());
    }
    if (ivStrokeOn && ivForeground != null) {
      dst.setColor(ivForeground);
      dst.drawRect(r.xFloor(), r.yFloor(), r.widthFloor(), r.heightFloor());
    }
  }
}
