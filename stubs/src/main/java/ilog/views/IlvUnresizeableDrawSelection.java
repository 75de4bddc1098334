/* Stand-in for the outside graphics framework ilog.views (not available here): a plain outline selection. */
package ilog.views;

import java.awt.Color;
import java.awt.Graphics;

/** Draws a thin outline around the selected graphic. */
public class IlvUnresizeableDrawSelection extends IlvSelection {
  private static final long serialVersionUID = 1L;

  public IlvUnresizeableDrawSelection(IlvGraphic obj) {
    super(obj);
  }

  @Override
  public IlvRect boundingBox(IlvTransformer t) {
    IlvRect r = getObject().boundingBox(t);
    r.expand(2);
    return r;
  }

  @Override
  public void draw(Graphics dst, IlvTransformer t) {
    IlvRect r = getObject().boundingBox(t);
    dst.setColor(Color.black);
    dst.drawRect(r.xFloor() - 1, r.yFloor() - 1, r.widthFloor() + 2, r.heightFloor() + 2);
  }
}
