/* Stand-in for the outside graphics framework ilog.views (not available here): a graphic made of points. */
package ilog.views;

/** A graphic defined by a list of points (manager coordinates). */
public interface IlvPolyPointsInterface {
  /** Replaces all points (manager coordinates). */
  void setPoints(IlvPoint[] points);
}
