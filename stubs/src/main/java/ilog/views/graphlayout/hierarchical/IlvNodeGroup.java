/* Stand-in for the outside graphics framework's hierarchical layout (not available here): a set of nodes. */
package ilog.views.graphlayout.hierarchical;

import java.util.ArrayList;
import java.util.List;

/** An ordered set of nodes. */
public class IlvNodeGroup {
    private final List<Object> nodes = new ArrayList<Object>();

    public IlvNodeGroup() {
    }

    public void add(Object node) {
        if (!nodes.contains(node))
            nodes.add(node);
    }

    public boolean contains(Object node) {
        return nodes.contains(node);
    }
}
