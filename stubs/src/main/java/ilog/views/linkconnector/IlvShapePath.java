/* Stand-in for the outside graphics framework ilog.views.linkconnector (not available here): a graphic
   that gives its own outline for clipping links. */
package ilog.views.linkconnector;

import ilog.views.IlvTransformer;

import java.awt.geom.PathIterator;

/** A node graphic that provides its outline (in t's space) for clipping link ends. */
public interface IlvShapePath {
  PathIterator getShapePath(IlvTransformer t);
}
