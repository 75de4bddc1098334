/* Stand-in for the outside graphics framework's graph layout package (not available here): the base of every graph layout, with the
   placement helpers the layouts share (force iterations, levels, rings, overlap removal, link bends). */
package ilog.views.graphlayout;

import ilog.views.IlvGrapher;
import ilog.views.IlvRect;
import ilog.views.graphic.IlvPolylineLinkImage;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/** Base of the graph layouts: attach to a grapher, set options, run performLayout. */
public abstract class IlvGraphLayout {
    private IlvGrapherAdapter model;
    private boolean preserveFixed;
    private final Map<Object, Boolean> fixed = new IdentityHashMap<Object, Boolean>();
    private long allowedTime = 32000;
    private IlvRect region;
    private boolean incremental;
    private boolean componentsEnabled;
    private IlvGraphLayout componentsLayout;

    public IlvGraphLayout() {
    }

    // ---- attachment

    public void attach(IlvGrapher grapher) {
        model = new IlvGrapherAdapter(grapher);
    }

    public void detach() {
        model = null;
        fixed.clear();
    }

    public IlvGraphModel getGraphModel() {
        return model;
    }

    // ---- options

    public boolean supportsPreserveFixedNodes() {
        return true;
    }

    public void setPreserveFixedNodes(boolean preserve) {
        preserveFixed = preserve;
    }

    public boolean isPreserveFixedNodes() {
        return preserveFixed;
    }

    public void setFixed(Object node, boolean isFixed) {
        if (isFixed)
            fixed.put(node, Boolean.TRUE);
        else
            fixed.remove(node);
    }

    public boolean isFixed(Object node) {
        return fixed.containsKey(node);
    }

    public void unfixAllNodes() {
        fixed.clear();
    }

    public boolean supportsAllowedTime() {
        return true;
    }

    public void setAllowedTime(long ms) {
        allowedTime = ms;
    }

    public long getAllowedTime() {
        return allowedTime;
    }

    public void setLayoutRegion(IlvRect r) {
        region = r == null ? null : new IlvRect(r.x, r.y, r.width, r.height);
    }

    public IlvRect getLayoutRegion() {
        return region == null ? null : new IlvRect(region.x, region.y, region.width, region.height);
    }

    public void setIncrementalMode(boolean enable) {
        incremental = enable;
    }

    public boolean isIncrementalMode() {
        return incremental;
    }

    /** The layouts here lay out the whole graph at once, so components are not treated separately. */
    public boolean supportsLayoutOfConnectedComponents() {
        return false;
    }

    public void setLayoutOfConnectedComponentsEnabled(boolean enable) {
        // The flag and the components layout are only stored, and
        // supportsLayoutOfConnectedComponents() is false, so nothing here lays out components
        // separately. The real library does this with the given layout when the flag is enabled
        // and the layout supports it.
        componentsEnabled = enable;
    }

    public void setLayoutOfConnectedComponents(IlvGraphLayout layout) {
        componentsLayout = layout;
    }

    public IlvGraphLayout getLayoutOfConnectedComponents() {
        return componentsLayout;
    }

    public boolean supportsSaveParametersToNamedProperties() {
        return false;
    }

    // ---- running

    /** Runs the layout on the attached model and moves the nodes through the manager. */
    public IlvGraphLayoutReport performLayout(boolean force, boolean redraw) throws IlvGraphLayoutException {
        if (model == null)
            throw new IlvGraphLayoutException("layout is not attached to a grapher");
        // The force argument is ignored, so the layout always runs. The real library skips a
        // layout when neither the graph nor the parameters changed, unless force is true.
        IlvGraphLayoutReport report = new IlvGraphLayoutReport();
        Graph g = new Graph(model, this);
        if (g.n == 0 && g.link.length == 0) {
            report.setCode(IlvGraphLayoutReport.EMPTY_GRAPH);
        } else {
            // Layouts here implement layout(Graph) and return whether they finished. In the real
            // library, subclasses override a layout method that takes the redraw flag.
            boolean done = layout(g);
            g.apply();
            report.setCode(done ? IlvGraphLayoutReport.LAYOUT_DONE : IlvGraphLayoutReport.STOPPED_AND_VALID);
        }
        if (redraw)
            model.reDraw();
        return report;
    }

    /** Computes new node centres in g (fixed nodes are left alone); false when stopped early. */
    protected abstract boolean layout(Graph g);

    /** Snapshot of the model: node centres and sizes, links as node index pairs. */
    protected static final class Graph {
        public final int n;
        public final Object[] node;
        public final double[] x, y, w, h;
        public final boolean[] fixed;
        public final Object[] link;
        public final int[] from, to;
        /** Layout region (the one set, or one sized from the nodes). */
        public final IlvRect region;
        private final double[] ox, oy;
        private final IlvGraphModel model;
        private final long deadline;
        private final Map<Object, Integer> index = new IdentityHashMap<Object, Integer>();

        Graph(IlvGraphModel model, IlvGraphLayout layout) {
            this.model = model;
            List<Object> nodes = model.getNodes();
            n = nodes.size();
            node = nodes.toArray();
            x = new double[n]; y = new double[n]; w = new double[n]; h = new double[n];
            ox = new double[n]; oy = new double[n];
            fixed = new boolean[n];
            double area = 0;
            for (int i = 0; i < n; i++) {
                IlvRect r = model.boundingBox(node[i]);
                w[i] = r.width; h[i] = r.height;
                x[i] = ox[i] = r.x + r.width / 2.0;
                y[i] = oy[i] = r.y + r.height / 2.0;
                fixed[i] = layout.isPreserveFixedNodes() && layout.isFixed(node[i]);
                index.put(node[i], i);
                area += (w[i] + 60) * (h[i] + 60);
            }
            List<Object> links = new ArrayList<Object>();
            List<int[]> ends = new ArrayList<int[]>();
            for (Object l : model.getLinks()) {
                Integer a = index.get(model.getFrom(l)), b = index.get(model.getTo(l));
                if (a != null && b != null) {
                    links.add(l);
                    ends.add(new int[] { a, b });
                }
            }
            link = links.toArray();
            from = new int[link.length]; to = new int[link.length];
            for (int k = 0; k < link.length; k++) {
                from[k] = ends.get(k)[0];
                to[k] = ends.get(k)[1];
            }
            IlvRect r = layout.getLayoutRegion();
            if (r == null || r.width <= 0 || r.height <= 0) {
                float side = (float) Math.max(400, 2 * Math.sqrt(area));
                r = new IlvRect(0, 0, side, side);
            }
            region = r;
            long t = layout.supportsAllowedTime() ? layout.getAllowedTime() : 0;
            deadline = t > 0 ? System.currentTimeMillis() + t : Long.MAX_VALUE;
        }

        public boolean timeUp() {
            return System.currentTimeMillis() > deadline;
        }

        /** Index of a node, or -1. */
        public int indexOf(Object o) {
            Integer i = index.get(o);
            return i == null ? -1 : i;
        }

        public boolean anyFixed() {
            for (boolean f : fixed)
                if (f)
                    return true;
            return false;
        }

        /** Neighbour lists; directed = only from -> to. Self links are skipped. */
        public int[][] neighbours(boolean directed) {
            List<List<Integer>> adj = new ArrayList<List<Integer>>();
            for (int i = 0; i < n; i++)
                adj.add(new ArrayList<Integer>());
            for (int k = 0; k < link.length; k++) {
                if (from[k] == to[k])
                    continue;
                adj.get(from[k]).add(to[k]);
                if (!directed)
                    adj.get(to[k]).add(from[k]);
            }
            int[][] res = new int[n][];
            for (int i = 0; i < n; i++) {
                res[i] = new int[adj.get(i).size()];
                for (int j = 0; j < res[i].length; j++)
                    res[i][j] = adj.get(i).get(j);
            }
            return res;
        }

        /** Moves the movable nodes so that their joint box starts at the region's top-left plus margin. */
        public void shiftToRegion(double margin) {
            if (anyFixed() || n == 0)
                return;
            double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE;
            for (int i = 0; i < n; i++) {
                minX = Math.min(minX, x[i] - w[i] / 2);
                minY = Math.min(minY, y[i] - h[i] / 2);
            }
            double dx = region.x + margin - minX, dy = region.y + margin - minY;
            for (int i = 0; i < n; i++) {
                x[i] += dx;
                y[i] += dy;
            }
        }

        /** Sets the centre of a movable node. */
        public void place(int i, double cx, double cy) {
            if (!fixed[i]) {
                x[i] = cx;
                y[i] = cy;
            }
        }

        void apply() {
            for (int i = 0; i < n; i++)
                if (!fixed[i] && (Math.abs(x[i] - ox[i]) > 1e-3 || Math.abs(y[i] - oy[i]) > 1e-3))
                    model.moveNode(node[i], (float) (x[i] - w[i] / 2), (float) (y[i] - h[i] / 2), false);
        }
    }

    // ---- shared placement helpers

    /**
     * A few bounded force iterations: every near pair repels (up to three lengths apart), every link pulls towards
     * length; node sizes count in the distances. Fixed nodes push and pull but do not move. False when the time ran out.
     */
    protected static boolean forceDirected(Graph g, double length, double repulsion, int iterations) {
        int n = g.n;
        if (n == 0)
            return true;
        spreadCoincident(g, length);
        long budget = 30000000L / Math.max(1L, (long) n * n + g.link.length);
        int iter = (int) Math.max(10, Math.min(iterations, budget));
        double temp = length * 2, k2 = length * length * (1 + Math.max(0, repulsion));
        double[] dx = new double[n], dy = new double[n], rad = new double[n];
        for (int i = 0; i < n; i++)
            rad[i] = Math.hypot(g.w[i], g.h[i]) / 2;
        boolean done = true;
        for (int it = 0; it < iter; it++) {
            if (g.timeUp()) {
                done = false;
                break;
            }
            java.util.Arrays.fill(dx, 0);
            java.util.Arrays.fill(dy, 0);
            for (int i = 0; i < n; i++)
                for (int j = i + 1; j < n; j++) {
                    double ddx = g.x[i] - g.x[j], ddy = g.y[i] - g.y[j], d = Math.hypot(ddx, ddy);
                    if (d < 1e-3) {
                        ddx = 0.1 * (j - i);
                        ddy = 0.1;
                        d = Math.hypot(ddx, ddy);
                    }
                    double gap = Math.max(d - rad[i] - rad[j], 1);
                    if (gap > 3 * length)
                        continue; // far apart: no push (keeps the drawing compact)
                    double f = k2 / gap;
                    dx[i] += ddx / d * f; dy[i] += ddy / d * f;
                    dx[j] -= ddx / d * f; dy[j] -= ddy / d * f;
                }
            for (int k = 0; k < g.link.length; k++) {
                int a = g.from[k], b = g.to[k];
                if (a == b)
                    continue;
                double ddx = g.x[a] - g.x[b], ddy = g.y[a] - g.y[b], d = Math.max(Math.hypot(ddx, ddy), 1e-3);
                double gap = Math.max(d - rad[a] - rad[b], 0);
                double f = gap * gap / length;
                dx[a] -= ddx / d * f; dy[a] -= ddy / d * f;
                dx[b] += ddx / d * f; dy[b] += ddy / d * f;
            }
            for (int i = 0; i < n; i++) {
                double len = Math.hypot(dx[i], dy[i]);
                if (len > 1e-9 && !g.fixed[i]) {
                    double step = Math.min(len, temp) / len;
                    g.x[i] += dx[i] * step;
                    g.y[i] += dy[i] * step;
                }
            }
            temp = Math.max(1, temp * 0.95);
        }
        removeOverlaps(g, 10);
        return done;
    }

    /** Gives nodes that sit on the same spot distinct spots on a spiral around the graph's centre. */
    protected static void spreadCoincident(Graph g, double step) {
        double cx = 0, cy = 0;
        for (int i = 0; i < g.n; i++) {
            cx += g.x[i] / g.n;
            cy += g.y[i] / g.n;
        }
        int moved = 0;
        for (int i = 1; i < g.n; i++) {
            if (g.fixed[i])
                continue;
            for (int j = 0; j < i; j++)
                if (Math.abs(g.x[i] - g.x[j]) < 0.5 && Math.abs(g.y[i] - g.y[j]) < 0.5) {
                    moved++;
                    double a = moved * 2.39996, r = step * 0.6 * Math.sqrt(moved);
                    g.x[i] = cx + r * Math.cos(a);
                    g.y[i] = cy + r * Math.sin(a);
                    break;
                }
        }
    }

    /** Pushes overlapping node boxes apart (gap between boxes) along the axis of least overlap. */
    protected static void removeOverlaps(Graph g, double gap) {
        for (int pass = 0; pass < 100; pass++) {
            boolean any = false;
            for (int i = 0; i < g.n; i++)
                for (int j = i + 1; j < g.n; j++) {
                    if (g.fixed[i] && g.fixed[j])
                        continue;
                    double ox = (g.w[i] + g.w[j]) / 2 + gap - Math.abs(g.x[i] - g.x[j]);
                    double oy = (g.h[i] + g.h[j]) / 2 + gap - Math.abs(g.y[i] - g.y[j]);
                    if (ox <= 0 || oy <= 0)
                        continue;
                    any = true;
                    double si = g.fixed[i] ? 0 : g.fixed[j] ? 1 : 0.5, sj = 1 - si;
                    if (ox < oy) {
                        double s = g.x[i] < g.x[j] || (g.x[i] == g.x[j] && i < j) ? -1 : 1;
                        g.x[i] += s * ox * si;
                        g.x[j] -= s * ox * sj;
                    } else {
                        double s = g.y[i] < g.y[j] || (g.y[i] == g.y[j] && i < j) ? -1 : 1;
                        g.y[i] += s * oy * si;
                        g.y[j] -= s * oy * sj;
                    }
                }
            if (!any)
                break;
        }
    }

    /** Radius of a ring holding the given nodes side by side with a gap. */
    protected static double ringRadius(Graph g, int[] members, double gap) {
        if (members.length < 2)
            return 0;
        double around = 0, max = 0;
        for (int i : members) {
            double d = Math.hypot(g.w[i], g.h[i]);
            around += d + gap;
            max = Math.max(max, d);
        }
        return Math.max(around / (2 * Math.PI), max);
    }

    /** Places the nodes evenly on a ring, first node at the top, clockwise. */
    protected static void ring(Graph g, int[] members, double cx, double cy, double radius) {
        for (int k = 0; k < members.length; k++) {
            double a = -Math.PI / 2 + 2 * Math.PI * k / members.length;
            g.place(members[k], cx + radius * Math.cos(a), cy + radius * Math.sin(a));
        }
    }

    /**
     * Levels along the link direction: roots (no incoming link) are level 0. With longest = true a node sits one
     * level below its deepest predecessor (links closing a cycle are ignored); otherwise breadth-first depth.
     * parent[] receives the discovering node of each node (-1 for roots).
     */
    protected static int[] levels(Graph g, boolean longest, int[] parent) {
        int n = g.n;
        int[][] out = g.neighbours(true);
        int[] in = new int[n], level = new int[n];
        for (int[] o : out)
            for (int v : o)
                in[v]++;
        java.util.Arrays.fill(level, -1);
        java.util.Arrays.fill(parent, -1);
        List<Integer> order = new ArrayList<Integer>();
        for (int pass = 0; pass < 2; pass++)
            for (int r = 0; r < n; r++) {
                if (level[r] >= 0 || (pass == 0 && in[r] > 0))
                    continue;
                level[r] = 0;
                java.util.ArrayDeque<Integer> q = new java.util.ArrayDeque<Integer>();
                q.add(r);
                while (!q.isEmpty()) {
                    int u = q.poll();
                    order.add(u);
                    for (int v : out[u])
                        if (level[v] < 0) {
                            level[v] = level[u] + 1;
                            parent[v] = u;
                            q.add(v);
                        }
                }
            }
        if (longest) {
            // relax along links that go forward in the breadth-first order, so cycles cannot loop
            int[] rank = new int[n];
            for (int k = 0; k < order.size(); k++)
                rank[order.get(k)] = k;
            for (int k = 0; k < n; k++) {
                int u = order.get(k);
                for (int v : out[u])
                    if (rank[v] > rank[u] && level[v] < level[u] + 1)
                        level[v] = level[u] + 1;
            }
        }
        return level;
    }

    /**
     * Turns (level coordinate, breadth coordinate) into a node centre for a flow direction (1 left, 2 right, 4 top,
     * 8 bottom): for 8 the levels go down the y axis, for 2 along the x axis, and so on.
     */
    protected static void placeFlow(Graph g, int i, double along, double across, int flow) {
        switch (flow) {
        case 1: g.place(i, -along, across); break;
        case 2: g.place(i, along, across); break;
        case 4: g.place(i, across, -along); break;
        default: g.place(i, across, along); break;
        }
    }

    /** Extent of a node along the flow (levels) axis. */
    protected static double alongSize(Graph g, int i, int flow) {
        return flow == 1 || flow == 2 ? g.w[i] : g.h[i];
    }

    /** Extent of a node across the flow axis. */
    protected static double acrossSize(Graph g, int i, int flow) {
        return flow == 1 || flow == 2 ? g.h[i] : g.w[i];
    }

    // ---- link shapes

    /** Replaces the bends of a polyline link by the given points (x0, y0, x1, y1, ...; manager coordinates). */
    protected static void setBends(Object link, double... pts) {
        if (!(link instanceof IlvPolylineLinkImage))
            return;
        IlvPolylineLinkImage l = (IlvPolylineLinkImage) link;
        while (l.getPointsCardinal() > 2)
            l.removePoint(1, null);
        for (int k = 0; k + 1 < pts.length; k += 2)
            l.insertPoint(1 + k / 2, (float) pts[k], (float) pts[k + 1], null);
    }

    /**
     * Right-angle route between the centres of two nodes: one bend (L shape) when longWay, else two bends at the
     * middle (Z shape, vertical first when vertical); a self link gets a small square loop at the top right.
     */
    protected static void orthogonalRoute(Graph g, int k, boolean vertical, boolean longWay) {
        int a = g.from[k], b = g.to[k];
        double ax = g.x[a], ay = g.y[a], bx = g.x[b], by = g.y[b];
        if (a == b) {
            double d = 15, r = ax + g.w[a] / 2 + d, t = ay - g.h[a] / 2 - d;
            setBends(g.link[k], ax + g.w[a] / 4, t, r, t, r, ay - g.h[a] / 4);
        } else if (Math.abs(ax - bx) < 1 || Math.abs(ay - by) < 1) {
            setBends(g.link[k]);
        } else if (longWay) {
            if (vertical)
                setBends(g.link[k], ax, by);
            else
                setBends(g.link[k], bx, ay);
        } else if (vertical) {
            double m = (ay + by) / 2;
            setBends(g.link[k], ax, m, bx, m);
        } else {
            double m = (ax + bx) / 2;
            setBends(g.link[k], m, ay, m, by);
        }
    }

}
