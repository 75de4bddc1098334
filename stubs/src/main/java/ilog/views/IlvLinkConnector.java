/* Stand-in for the outside graphics framework ilog.views (not available here): computes where a link
   meets a node. */
package ilog.views;

import java.util.Map;
import java.util.WeakHashMap;

/** Attached to a node; computes the end points of the links at that node. */
public abstract class IlvLinkConnector {
  private static final Map<IlvGraphic, IlvLinkConnector> cvConnectors = new WeakHashMap<>();

  private final IlvGraphic ivNode;

  protected IlvLinkConnector(IlvGraphic node) {
    ivNode = node;
    synchronized (cvConnectors) {
      cvConnectors.put(node, this);
    }
  }

  /** The connector attached to the node, or null. */
  public static IlvLinkConnector Get(IlvGraphic node) {
    synchronized (cvConnectors) {
      return cvConnectors.get(node);
    }
  }

  public IlvGraphic getNode() {
    return ivNode;
  }

  /**
   * The end of a link at this node, in manager coordinates.
   *
   * @param connection the connection point at the node (manager coordinates)
   * @param neighbour  the next point of the link, away from the node (manager coordinates)
   */
  public abstract IlvPoint getConnectionPoint(IlvLinkImage link, IlvPoint connection, IlvPoint neighbour);
}
