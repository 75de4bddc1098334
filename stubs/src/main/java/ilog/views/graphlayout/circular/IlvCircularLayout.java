/* Stand-in for the outside graphics framework's circular layout (not available here): one ring per cluster, star centres in
   the middle of their ring. */
package ilog.views.graphlayout.circular;

import ilog.views.graphlayout.IlvGraphLayout;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each cluster (nodes with equal cluster ids; nodes without one form a cluster of their own) becomes a ring; the
 * first star centre of a cluster goes to the middle. The rings are packed in rows across the layout region.
 */
public class IlvCircularLayout extends IlvGraphLayout {
    private final Map<Object, IlvClusterId> clusters = new IdentityHashMap<Object, IlvClusterId>();
    private final Map<Object, Boolean> centres = new IdentityHashMap<Object, Boolean>();
    private boolean areaMinimization;

    public IlvCircularLayout() {
    }

    public void setAreaMinimizationEnabled(boolean enable) {
        areaMinimization = enable;
    }

    public void setClusterId(Object node, IlvClusterId id) {
        if (id == null)
            clusters.remove(node);
        else
            clusters.put(node, id);
    }

    public void setStarCenter(Object node, boolean centre) {
        if (centre)
            centres.put(node, Boolean.TRUE);
        else
            centres.remove(node);
    }

    public void detach() {
        super.detach();
        clusters.clear();
        centres.clear();
    }

    protected boolean layout(Graph g) {
        Map<Object, List<Integer>> groups = new LinkedHashMap<Object, List<Integer>>();
        for (int i = 0; i < g.n; i++) {
            Object key = clusters.get(g.node[i]);
            groups.computeIfAbsent(key == null ? Boolean.FALSE : key, k -> new ArrayList<Integer>()).add(i);
        }
        double gap = areaMinimization ? 20 : 50;
        double x = 0, y = 0, rowH = 0;
        for (List<Integer> members : groups.values()) {
            int centre = -1;
            List<Integer> onRing = new ArrayList<Integer>();
            for (int i : members)
                if (centre < 0 && centres.containsKey(g.node[i]))
                    centre = i;
                else
                    onRing.add(i);
            int[] ringNodes = onRing.stream().mapToInt(Integer::intValue).toArray();
            double r = ringRadius(g, ringNodes, gap), maxSize = 0;
            for (int i : members)
                maxSize = Math.max(maxSize, Math.hypot(g.w[i], g.h[i]));
            if (centre >= 0 && ringNodes.length > 0)
                r = Math.max(r, maxSize + gap);
            if (ringNodes.length == 1 && centre < 0)
                r = 0;
            double size = 2 * r + maxSize + gap;
            if (x > 0 && x + size > g.region.width) {
                x = 0;
                y += rowH;
                rowH = 0;
            }
            double cx = g.region.x + x + size / 2, cy = g.region.y + y + size / 2;
            ring(g, ringNodes, cx, cy, r);
            if (centre >= 0)
                g.place(centre, cx, cy);
            x += size;
            rowH = Math.max(rowH, size);
        }
        return true;
    }
}
