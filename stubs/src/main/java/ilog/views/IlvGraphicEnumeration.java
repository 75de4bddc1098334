/* Stand-in for the outside graphics framework ilog.views (not available here): an enumeration of graphics. */
package ilog.views;

/** Enumerates graphic objects. */
public interface IlvGraphicEnumeration {
  boolean hasMoreElements();

  IlvGraphic nextElement();
}
