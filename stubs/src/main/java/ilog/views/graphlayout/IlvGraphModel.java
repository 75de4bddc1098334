/* Stand-in for the outside graphics framework's graph layout package (not available here): the graph a layout works on. */
package ilog.views.graphlayout;

import ilog.views.IlvRect;

import java.util.List;

/** Nodes and links a layout sees, and the way it moves nodes. */
public abstract class IlvGraphModel {
    /** The nodes, in a stable order. */
    public abstract List<Object> getNodes();

    /** The links whose both ends are nodes of this model. */
    public abstract List<Object> getLinks();

    public abstract Object getFrom(Object link);

    public abstract Object getTo(Object link);

    /** Bounding box of a node in manager coordinates. */
    public abstract IlvRect boundingBox(Object node);

    /** Moves the node so that the top-left of its bounding box is at (x, y). */
    public abstract void moveNode(Object node, float x, float y, boolean redraw);
}
