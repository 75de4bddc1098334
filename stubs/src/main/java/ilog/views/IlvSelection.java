/* Stand-in for the outside graphics framework ilog.views (not available here): the selection object
   drawn over a selected graphic. */
package ilog.views;

import java.awt.Graphics;

/** A selection object: draws the selection look of the graphic it belongs to. */
public abstract class IlvSelection extends IlvGraphic {
  private static final long serialVersionUID = 1L;

  private final IlvGraphic ivObject;

  public IlvSelection(IlvGraphic obj) {
    ivObject = obj;
  }

  /** The selected graphic. */
  public IlvGraphic getObject() {
    return ivObject;
  }

  @Override
  public abstract void draw(Graphics dst, IlvTransformer t);

  @Override
  public abstract IlvRect boundingBox(IlvTransformer t);

  /** A selection follows its object; it has no geometry of its own. */
  @Override
  public void applyTransform(IlvTransformer t) {
  }
}
