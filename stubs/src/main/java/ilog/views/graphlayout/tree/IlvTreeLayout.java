/* Stand-in for the outside graphics framework's tree layout (not available here): trees grown from the roots along the link
   direction, in levels or in rings. */
package ilog.views.graphlayout.tree;

import ilog.views.IlvManagerView;
import ilog.views.graphlayout.IlvGraphLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Spanning trees from the roots (nodes without incoming links) following from -> to. Level modes put each depth on
 * one level in the flow direction (1 left, 2 right, 4 top, 8 bottom) with parents over their children (alignment 0
 * centre; 5 border and 7 west over the first child; 6 east over the last); radial modes (2, 3) put each depth on a
 * ring, scaled by the aspect ratio. Link style 1 straight, 2 orthogonal.
 */
public class IlvTreeLayout extends IlvGraphLayout {
    private static final double LEVEL_GAP = 50, NODE_GAP = 20;
    private int alignment, connectorStyle, flow = 8, linkStyle = 1, mode;
    private double aspectRatio = 1;
    private List<List<Integer>> children;
    private double[] span;

    public IlvTreeLayout() {
    }

    public void setGlobalAlignment(int a) { alignment = a; }
    /** 0 automatic, 1 centred, 2 clipped, 3 evenly spaced (link ends come from the nodes' connectors here). */
    public void setConnectorStyle(int s) { connectorStyle = s; }
    public void setFlowDirection(int f) { flow = f; }
    public void setGlobalLinkStyle(int s) { linkStyle = s; }
    public void setLayoutMode(int m) { mode = m; }
    public void setAspectRatio(double r) { aspectRatio = r > 0 ? r : 1; }

    /** Aspect ratio of the view's visible area (width / height). */
    public void setAspectRatio(IlvManagerView view) {
        java.awt.Rectangle r = view.visibleRect();
        setAspectRatio(r.height > 0 ? (double) r.width / r.height : 1);
    }

    protected boolean layout(Graph g) {
        int n = g.n;
        int[] parent = new int[n];
        int[] level = levels(g, false, parent);
        children = new ArrayList<List<Integer>>();
        List<Integer> roots = new ArrayList<Integer>();
        int depth = 0;
        double maxSize = 0;
        for (int i = 0; i < n; i++) {
            children.add(new ArrayList<Integer>());
            depth = Math.max(depth, level[i] + 1);
            maxSize = Math.max(maxSize, Math.hypot(g.w[i], g.h[i]));
        }
        for (int i = 0; i < n; i++)
            if (parent[i] < 0)
                roots.add(i);
            else
                children.get(parent[i]).add(i);
        span = new double[n];
        if (mode == 2 || mode == 3) {
            double step = maxSize + LEVEL_GAP, total = 0;
            for (int r : roots)
                total += leaves(r);
            double start = 0, base = roots.size() > 1 ? step : 0;
            for (int r : roots) {
                radial(g, r, base, step, start, start + 2 * Math.PI * span[r] / total, mode == 3);
                start += 2 * Math.PI * span[r] / total;
            }
        } else {
            double[] levelStart = new double[depth + 1];
            for (int l = 0; l < depth; l++) {
                double thick = 0;
                for (int i = 0; i < n; i++)
                    if (level[i] == l)
                        thick = Math.max(thick, alongSize(g, i, flow));
                levelStart[l + 1] = levelStart[l] + thick + LEVEL_GAP;
            }
            double across = 0;
            for (int r : roots) {
                width(g, r);
                place(g, r, across, levelStart, level);
                across += span[r];
            }
        }
        g.shiftToRegion(20);
        for (int k = 0; k < g.link.length; k++)
            if (linkStyle == 2 && mode != 2 && mode != 3)
                orthogonalRoute(g, k, flow == 4 || flow == 8, false);
            else
                setBends(g.link[k]);
        return true;
    }

    private double leaves(int i) {
        double s = 0;
        for (int c : children.get(i))
            s += leaves(c);
        return span[i] = Math.max(1, s);
    }

    private void radial(Graph g, int i, double radius, double step, double a0, double a1, boolean alternate) {
        double a = (a0 + a1) / 2, r = radius + (alternate && radius > 0 && ((int) (radius / step)) % 2 == 1 ? step / 3 : 0);
        g.place(i, r * Math.cos(a) * aspectRatio, r * Math.sin(a));
        double start = a0;
        for (int c : children.get(i)) {
            double end = start + (a1 - a0) * span[c] / span[i];
            radial(g, c, radius + step, step, start, end, alternate);
            start = end;
        }
    }

    private double width(Graph g, int i) {
        double sum = 0;
        for (int c : children.get(i))
            sum += width(g, c);
        return span[i] = Math.max(acrossSize(g, i, flow) + NODE_GAP, sum);
    }

    /** Places the subtree of i in the band [start, start + span[i]) across the flow; returns i's across centre. */
    private double place(Graph g, int i, double start, double[] levelStart, int[] level) {
        List<Integer> cs = children.get(i);
        double sum = 0;
        for (int c : cs)
            sum += span[c];
        double s = start + (span[i] - sum) / 2, first = 0, last = 0;
        for (int k = 0; k < cs.size(); k++) {
            double c = place(g, cs.get(k), s, levelStart, level);
            if (k == 0)
                first = c;
            last = c;
            s += span[cs.get(k)];
        }
        double centre = cs.isEmpty() ? start + span[i] / 2
                : alignment == 6 ? last : alignment == 5 || alignment == 7 ? first : (first + last) / 2;
        placeFlow(g, i, levelStart[level[i]] + alongSize(g, i, flow) / 2, centre, flow);
        return centre;
    }
}
