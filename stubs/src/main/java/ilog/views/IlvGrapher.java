/* Stand-in for the outside graphics framework ilog.views (not available here): a manager of nodes and
   links. */
package ilog.views;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** A manager whose graphics may be nodes (added with addNode) or links between nodes (addLink). */
public class IlvGrapher extends IlvManager {
  private final Set<IlvGraphic> ivNodes = new LinkedHashSet<>();
  private final Set<IlvLinkImage> ivLinks = new LinkedHashSet<>();

  /** Creates a grapher with the given number of (empty) layers. */
  public IlvGrapher(int layers) {
    super(layers);
  }

  public void addNode(IlvGraphic node, int layer, boolean redraw) {
    addObject(node, layer, redraw);
    ivNodes.add(node);
  }

  public void addLink(IlvLinkImage link, int layer, boolean redraw) {
    addObject(link, layer, redraw);
    ivLinks.add(link);
  }

  @Override
  void objectRemoved(IlvGraphic g) {
    ivNodes.remove(g);
    if (g instanceof IlvLinkImage) ivLinks.remove(g);
  }

  /** Removes the node's links first, then the node (one removal event each). */
  public void removeNode(IlvGraphic node, boolean redraw) {
    for (IlvLinkImage l : getLinks(node)) removeObject(l, redraw);
    removeObject(node, redraw);
  }

  public void removeLink(IlvLinkImage link, boolean redraw) {
    removeObject(link, redraw);
  }

  public boolean isNode(IlvGraphic g) {
    return ivNodes.contains(g);
  }

  /** The links that start or end at the node. */
  public List<IlvLinkImage> getLinks(IlvGraphic node) {
    List<IlvLinkImage> res = new ArrayList<>();
    for (IlvLinkImage l : ivLinks) {
      if (l.getFrom() == node || l.getTo() == node) res.add(l);
    }
    return res;
  }
}
