/* Stand-in for the outside graphics framework ilog.views (not available here): an affine transform
   from manager coordinates to view coordinates. */
package ilog.views;

import java.awt.geom.AffineTransform;
import java.io.Serializable;

/**
 * Affine transformer: x' = x11*x + x12*y + x0, y' = x21*x + x22*y + y0.
 * Callers treat a null transformer as the identity.
 */
public class IlvTransformer implements Serializable {
  private static final long serialVersionUID = 1L;

  private double x11 = 1, x12 = 0, x21 = 0, x22 = 1, x0 = 0, y0 = 0;

  /** The identity. */
  public IlvTransformer() {
  }

  public IlvTransformer(double x11, double x12, double x21, double x22, double x0, double y0) {
    setValues(x11, x12, x21, x22, x0, y0);
  }

  /** A copy. */
  public IlvTransformer(IlvTransformer t) {
    if (t != null) setValues(t.x11, t.x12, t.x21, t.x22, t.x0, t.y0);
  }

  public void setValues(double x11, double x12, double x21, double x22, double x0, double y0) {
    this.x11 = x11;
    this.x12 = x12;
    this.x21 = x21;
    this.x22 = x22;
    this.x0 = x0;
    this.y0 = y0;
  }

  public double getx11() { return x11; }
  public double getx12() { return x12; }
  public double getx21() { return x21; }
  public double getx22() { return x22; }
  public double getx0() { return x0; }
  public double gety0() { return y0; }

  public boolean isIdentity() {
    return isTranslation() && x0 == 0 && y0 == 0;
  }

  public boolean isTranslation() {
    return x11 == 1 && x22 == 1 && x12 == 0 && x21 == 0;
  }

  public boolean isScale() {
    return x12 == 0 && x21 == 0;
  }

  /** The scale factor manager to view (square root of the absolute determinant). */
  public double zoomFactor() {
    if (isScale() && x11 == x22) return Math.abs(x11);
    return Math.sqrt(Math.abs(x11 * x22 - x12 * x21));
  }

  /** Transforms the point in place. */
  public void apply(IlvPoint p) {
    double x = p.x, y = p.y;
    p.x = (float) (x11 * x + x12 * y + x0);
    p.y = (float) (x21 * x + x22 * y + y0);
  }

  /** Transforms the rectangle in place into the bounding box of its transformed corners. */
  public void apply(IlvRect r) {
    if (isScale()) {
      double ax = x11 * r.x + x0, bx = x11 * (r.x + r.width) + x0;
      double ay = x22 * r.y + y0, by = x22 * (r.y + r.height) + y0;
      r.reshape((float) Math.min(ax, bx), (float) Math.min(ay, by),
                (float) Math.abs(bx - ax), (float) Math.abs(by - ay));
      return;
    }
    double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE;
    double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
    double[] xs = { r.x, r.x + r.width };
    double[] ys = { r.y, r.y + r.height };
    for (double x : xs) {
      for (double y : ys) {
        double tx = x11 * x + x12 * y + x0, ty = x21 * x + x22 * y + y0;
        minX = Math.min(minX, tx);
        minY = Math.min(minY, ty);
        maxX = Math.max(maxX, tx);
        maxY = Math.max(maxY, ty);
      }
    }
    r.reshape((float) minX, (float) minY, (float) (maxX - minX), (float) (maxY - minY));
  }

  /** Applies the transformer, then floors each field. */
  public void applyFloor(IlvRect r) {
    apply(r);
    r.reshape((float) Math.floor(r.x), (float) Math.floor(r.y),
              (float) Math.floor(r.width), (float) Math.floor(r.height));
  }

  /** Inverse-transforms the point in place (view to manager). */
  public void inverse(IlvPoint p) {
    double det = x11 * x22 - x12 * x21;
    if (det == 0) return;
    double x = p.x - x0, y = p.y - y0;
    p.x = (float) ((x22 * x - x12 * y) / det);
    p.y = (float) ((-x21 * x + x11 * y) / det);
  }

  /** This := this followed by t (first this, then t). */
  public void compose(IlvTransformer t) {
    if (t == null) return;
    double n11 = t.x11 * x11 + t.x12 * x21;
    double n12 = t.x11 * x12 + t.x12 * x22;
    double n21 = t.x21 * x11 + t.x22 * x21;
    double n22 = t.x21 * x12 + t.x22 * x22;
    double n0 = t.x11 * x0 + t.x12 * y0 + t.x0;
    double m0 = t.x21 * x0 + t.x22 * y0 + t.y0;
    setValues(n11, n12, n21, n22, n0, m0);
  }

  /** The same transform as a java.awt.geom.AffineTransform. */
  public AffineTransform toAffineTransform() {
    return new AffineTransform(x11, x21, x12, x22, x0, y0);
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof IlvTransformer)) return false;
    IlvTransformer t = (IlvTransformer) o;
    return x11 == t.x11 && x12 == t.x12 && x21 == t.x21 && x22 == t.x22 && x0 == t.x0 && y0 == t.y0;
  }

  @Override
  public int hashCode() {
    return Double.hashCode(x11) * 31 + Double.hashCode(x22) * 17 + Double.hashCode(x0) + Double.hashCode(y0);
  }

  @Override
  public String toString() {
    return "IlvTransformer[" + x11 + "," + x12 + "," + x21 + "," + x22 + "," + x0 + "," + y0 + "]";
  }
}
