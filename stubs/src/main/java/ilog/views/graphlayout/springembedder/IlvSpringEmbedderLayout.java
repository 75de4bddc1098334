/* Stand-in for the outside graphics framework's spring embedder layout (not available here): a few bounded force iterations. */
package ilog.views.graphlayout.springembedder;

import ilog.views.graphlayout.IlvGraphLayout;

/** Force-directed placement: links act as springs, all nodes repel; deterministic, no overlaps at the end. */
public class IlvSpringEmbedderLayout extends IlvGraphLayout {
    private float springConstant = 12f;

    public IlvSpringEmbedderLayout() {
    }

    /** Larger values give longer springs (more room between linked nodes). */
    public void setSpringConstant(float c) {
        springConstant = c;
    }

    protected boolean layout(Graph g) {
        double size = 0;
        for (int i = 0; i < g.n; i++)
            size += (g.w[i] + g.h[i]) / 2 / g.n;
        double length = Math.max(20, size * 1.5 + 4 * Math.max(0, springConstant));
        boolean done = forceDirected(g, length, 0, 300);
        g.shiftToRegion(20);
        return done;
    }
}
