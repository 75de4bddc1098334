/* Stand-in for the outside graphics framework ilog.views (not available here): the selection of a link,
   drawn as handles on its points. */
package ilog.views;

import java.awt.Color;
import java.awt.Graphics;

/** Draws a small handle at every point of the link. */
public class IlvLinkImageSelection extends IlvSelection {
  private static final long serialVersionUID = 1L;

  private static final int HANDLE = 5;
  private int ivHandlesShape;

  public IlvLinkImageSelection(IlvLinkImage link) {
    super(link);
  }

  /** The link of this selection. */
  public IlvLinkImage getLink() {
    return (IlvLinkImage) getObject();
  }

  /** 0 = filled square, otherwise an outlined square. */
  public void setHandlesShape(int shape) {
    ivHandlesShape = shape;
  }

  @Override
  public IlvRect boundingBox(IlvTransformer t) {
    IlvRect r = getObject().boundingBox(t);
    r.expand(HANDLE);
    return r;
  }

  @Override
  public void draw(Graphics dst, IlvTransformer t) {
    IlvPoint[] pts = getLink().getLinkPoints(t);
    dst.setColor(Color.black);
    int h = HANDLE / 2;
    for (IlvPoint p : pts) {
      if (ivHandlesShape == 0) dst.fillRect(p.xFloor() - h, p.yFloor() - h, HANDLE, HANDLE);
      else dst.drawRect(p.xFloor() - h, p.yFloor() - h, HANDLE, HANDLE);
    }
  }
}
