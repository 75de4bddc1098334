/* Stand-in for the outside graphics framework's annealing label layout (not available here): each label goes to the
   candidate spot beside its object that overlaps least with other labels, nodes and links. */
package ilog.views.graphlayout.labellayout.annealing;

import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;
import ilog.views.IlvManager;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.event.ManagerContentChangedEvent;
import ilog.views.event.ManagerContentChangedListener;
import ilog.views.event.ObjectBBoxChangedEvent;
import ilog.views.graphlayout.labellayout.IlvDefaultLabelingModel;
import ilog.views.graphlayout.labellayout.IlvLabelLayout;
import ilog.views.graphlayout.labellayout.IlvLabelLayoutReport;
import ilog.views.graphlayout.labellayout.IlvLabelingModel;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Places every label that has a descriptor: a greedy pick among the descriptor's candidates (cost = overlap with
 * obstacles grown by the obstacle offset, with labels already placed, crossings of links, and a small penalty for
 * less preferred spots), then a few passes that move a label when a better spot has come free, while time allows.
 */
public class IlvAnnealingLabelLayout extends IlvLabelLayout {
    private final Map<Object, IlvAnnealingLabelDescriptor> descriptors = new IdentityHashMap<Object, IlvAnnealingLabelDescriptor>();
    private float labelOffset = 10, obstacleOffset = 5;
    private boolean autoUpdate;

    public IlvAnnealingLabelLayout() {
    }

    /** Distance between a label and its object. */
    public void setLabelOffset(float offset) { labelOffset = offset; }
    /** Minimum gap kept to obstacles. */
    public void setObstacleOffset(float offset) { obstacleOffset = offset; }
    /**
     * With auto update on, a label given a descriptor is placed at once beside its object, and follows its
     * object when that is moved through the manager (a link's label moves half the way of a moved end node).
     */
    public void setAutoUpdate(boolean enable) {
        autoUpdate = enable;
        follow();
    }

    public void attach(IlvManager manager) {
        super.attach(manager);
        this.manager = manager;
        follow();
    }

    private IlvManager manager;
    private final ManagerContentChangedListener follower = new ManagerContentChangedListener() {
        public void contentsChanged(ManagerContentChangedEvent e) {
            IlvLabelingModel m = getLabelingModel();
            if (e.getType() != ObjectBBoxChangedEvent.OBJECT_BBOX_CHANGED || m == null)
                return;
            IlvGraphic g = ((ObjectBBoxChangedEvent) e).getGraphicObject();
            IlvRect o = ((ObjectBBoxChangedEvent) e).getOldBoundingBox(), n = g.boundingBox(null);
            double dx = n.getCenterX() - o.getCenterX(), dy = n.getCenterY() - o.getCenterY();
            if (dx == 0 && dy == 0)
                return;
            // moving a label fires again, for the label, which no descriptor relates to: the map is not changed
            for (Map.Entry<Object, IlvAnnealingLabelDescriptor> d : descriptors.entrySet()) {
                double f = share(d.getValue().getRelatedObject(), g);
                if (f != 0) {
                    IlvRect b = m.boundingBox(d.getKey());
                    m.moveLabel(d.getKey(), (float) (b.x + f * dx), (float) (b.y + f * dy), false);
                }
            }
        }
    };

    /** How much of a move of g a label of the related object follows: all of its own, half of an end node's. */
    private static double share(Object related, IlvGraphic g) {
        if (related == g)
            return 1;
        if (related instanceof IlvLinkImage && (((IlvLinkImage) related).getFrom() == g || ((IlvLinkImage) related).getTo() == g))
            return 0.5;
        return 0;
    }

    /** Listens to the attached manager while auto update is on. */
    private void follow() {
        if (manager == null)
            return;
        manager.removeManagerContentChangedListener(follower);
        if (autoUpdate)
            manager.addManagerContentChangedListener(follower);
    }

    public void setLabelDescriptor(Object label, IlvAnnealingLabelDescriptor d) {
        if (d == null)
            descriptors.remove(label);
        else
            descriptors.put(label, d);
        IlvLabelingModel m = getLabelingModel();
        if (d != null && autoUpdate && m != null)
            placeOne(m, label, d);
    }

    /** Puts one label on its best candidate spot; the other labels stay where they are. */
    private void placeOne(IlvLabelingModel m, Object label, IlvAnnealingLabelDescriptor d) {
        IlvRect b = m.boundingBox(label);
        List<IlvRect> c = new ArrayList<IlvRect>();
        d.candidates(m, b.width, b.height, labelOffset, c);
        List<IlvRect> others = new ArrayList<IlvRect>();
        for (Object l : m.getLabels())
            if (l != label && descriptors.containsKey(l) && m.isVisible(l))
                others.add(m.boundingBox(l));
        Obstacles obs = new Obstacles(m);
        IlvRect best = null;
        double bestCost = Double.MAX_VALUE;
        for (int k = 0; k < c.size(); k++) {
            double cost = obs.cost(c.get(k), k, d.getRelatedObject());
            for (IlvRect o : others)
                cost += 2 * overlap(c.get(k), o);
            if (cost < bestCost) {
                bestCost = cost;
                best = c.get(k);
            }
        }
        if (best != null)
            m.moveLabel(label, best.x, best.y, false);
    }

    /** The obstacles of a model: boxes grown by the obstacle offset, and polylines. */
    private class Obstacles {
        final List<IlvRect> boxes = new ArrayList<IlvRect>();
        final List<IlvPoint[]> lines = new ArrayList<IlvPoint[]>();
        final List<Object> owners = new ArrayList<Object>(), lineOwners = new ArrayList<Object>();

        Obstacles(IlvLabelingModel m) {
            for (Object o : m.getObstacles()) {
                IlvPoint[] pts = m.getPolylinePoints(o);
                if (pts != null) {
                    lines.add(pts);
                    lineOwners.add(o);
                } else {
                    IlvRect r = m.boundingBox(o);
                    r.expand(obstacleOffset);
                    boxes.add(r);
                    owners.add(o);
                }
            }
        }

        /** Cost of the c-th candidate r of a label of the related object, labels aside. */
        double cost(IlvRect r, int c, Object related) {
            double cost = c * 0.02 * r.width * r.height;
            for (int o = 0; o < boxes.size(); o++)
                if (owners.get(o) != related)
                    cost += overlap(r, boxes.get(o));
            for (int o = 0; o < lines.size(); o++)
                if (lineOwners.get(o) != related)
                    cost += crossings(r, lines.get(o)) * 0.3 * r.width * r.height;
            return cost;
        }
    }

    /** Forgets the label: no descriptor, no label status (unknown labels are ignored). */
    public void cleanLabel(IlvLabelingModel m, Object label) {
        descriptors.remove(label);
        if (m instanceof IlvDefaultLabelingModel)
            ((IlvDefaultLabelingModel) m).setLabel(label, false);
    }

    public void detach() {
        if (manager != null)
            manager.removeManagerContentChangedListener(follower);
        manager = null;
        super.detach();
        descriptors.clear();
    }

    protected int layout(IlvLabelingModel m, long deadline) {
        List<Object> labels = new ArrayList<Object>();
        List<List<IlvRect>> cands = new ArrayList<List<IlvRect>>();
        for (Object l : m.getLabels()) {
            IlvAnnealingLabelDescriptor d = descriptors.get(l);
            if (d == null)
                continue;
            IlvRect b = m.boundingBox(l);
            List<IlvRect> c = new ArrayList<IlvRect>();
            d.candidates(m, b.width, b.height, labelOffset, c);
            if (!c.isEmpty()) {
                labels.add(l);
                cands.add(c);
            }
        }
        if (labels.isEmpty())
            return IlvLabelLayoutReport.NO_LABELS;
        Obstacles obs = new Obstacles(m);
        int n = labels.size();
        IlvRect[] chosen = new IlvRect[n];
        boolean[] visible = new boolean[n];
        for (int k = 0; k < n; k++)
            visible[k] = m.isVisible(labels.get(k));
        boolean stopped = false;
        for (int pass = 0; pass < 4 && !stopped; pass++) {
            boolean changed = false;
            for (int k = 0; k < n; k++) {
                if (System.currentTimeMillis() > deadline) {
                    stopped = true;
                    break;
                }
                Object related = descriptors.get(labels.get(k)).getRelatedObject();
                IlvRect best = null;
                double bestCost = Double.MAX_VALUE;
                for (int c = 0; c < cands.get(k).size(); c++) {
                    IlvRect r = cands.get(k).get(c);
                    double cost = obs.cost(r, c, related);
                    for (int j = 0; j < n; j++)
                        if (j != k && chosen[j] != null && visible[j])
                            cost += 2 * overlap(r, chosen[j]);
                    // a tie keeps the current spot
                    if (cost < bestCost - 1e-6 || (r == chosen[k] && cost <= bestCost + 1e-6)) {
                        bestCost = cost;
                        best = r;
                    }
                }
                changed |= best != chosen[k];
                chosen[k] = best;
            }
            if (!changed)
                break;
        }
        for (int k = 0; k < n; k++)
            if (chosen[k] != null)
                m.moveLabel(labels.get(k), chosen[k].x, chosen[k].y, false);
        return stopped ? IlvLabelLayoutReport.STOPPED_AND_VALID : IlvLabelLayoutReport.LAYOUT_DONE;
    }

    private static double overlap(IlvRect a, IlvRect b) {
        double w = Math.min(a.x + a.width, b.x + b.width) - Math.max(a.x, b.x);
        double h = Math.min(a.y + a.height, b.y + b.height) - Math.max(a.y, b.y);
        return w > 0 && h > 0 ? w * h : 0;
    }

    private static int crossings(IlvRect r, IlvPoint[] pts) {
        int c = 0;
        for (int i = 0; i + 1 < pts.length; i++)
            if (r.intersectsLine(pts[i].x, pts[i].y, pts[i + 1].x, pts[i + 1].y))
                c++;
        return c;
    }
}
