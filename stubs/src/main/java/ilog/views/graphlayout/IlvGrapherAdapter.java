/* Stand-in for the outside graphics framework's graph layout package (not available here): the graph model over a grapher,
   restricted to the layers added to it. */
package ilog.views.graphlayout;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvGrapher;
import ilog.views.IlvLinkImage;
import ilog.views.IlvManagerLayer;
import ilog.views.IlvRect;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Graph model over a grapher: the grapher's nodes and links (link images), both taken from the added
 * layers (from all layers while none is added).
 */
public class IlvGrapherAdapter extends IlvGraphModel {
    private final IlvGrapher grapher;
    private final List<IlvManagerLayer> layers = new ArrayList<IlvManagerLayer>();

    public IlvGrapherAdapter(IlvGrapher grapher) {
        this.grapher = grapher;
    }

    public void addLayer(IlvManagerLayer layer) {
        if (layer != null && !layers.contains(layer))
            layers.add(layer);
    }

    /** Parameters are not written into the graphics here; nothing to do. */
    public void saveParametersToNamedProperties(IlvGraphLayout layout, boolean withDefaults) {
    }

    /**
     * Does nothing in this stub; in JViews it removes the layout parameters that were stored as
     * named properties of the grapher.
     */
    public void removeParametersFromNamedProperties() {
    }

    private List<IlvGraphic> graphics() {
        List<IlvGraphic> res = new ArrayList<IlvGraphic>();
        if (layers.isEmpty()) {
            for (IlvGraphicEnumeration e = grapher.getObjects(); e.hasMoreElements();)
                res.add(e.nextElement());
        } else {
            for (IlvManagerLayer l : layers)
                for (IlvGraphicEnumeration e = grapher.getObjects(l.getIndex()); e.hasMoreElements();)
                    res.add(e.nextElement());
        }
        return res;
    }

    public List<Object> getNodes() {
        List<Object> res = new ArrayList<Object>();
        for (IlvGraphic g : graphics())
            if (grapher.isNode(g))
                res.add(g);
        return res;
    }

    public List<Object> getLinks() {
        Map<Object, Boolean> nodes = new IdentityHashMap<Object, Boolean>();
        for (Object n : getNodes())
            nodes.put(n, Boolean.TRUE);
        List<Object> res = new ArrayList<Object>();
        for (IlvGraphic g : graphics())
            if (g instanceof IlvLinkImage && nodes.containsKey(((IlvLinkImage) g).getFrom())
                    && nodes.containsKey(((IlvLinkImage) g).getTo()))
                res.add(g);
        return res;
    }

    public Object getFrom(Object link) {
        return ((IlvLinkImage) link).getFrom();
    }

    public Object getTo(Object link) {
        return ((IlvLinkImage) link).getTo();
    }

    public IlvRect boundingBox(Object node) {
        return ((IlvGraphic) node).boundingBox(null);
    }

    public void moveNode(Object node, float x, float y, boolean redraw) {
        grapher.moveObject((IlvGraphic) node, x, y, redraw);
    }

    /** Repaints the views showing the graph. */
    public void reDraw() {
        grapher.reDrawViews();
    }
}
