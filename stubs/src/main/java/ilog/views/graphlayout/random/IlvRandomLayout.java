/* Stand-in for the outside graphics framework's random layout (not available here): random spots in the layout region. */
package ilog.views.graphlayout.random;

import ilog.views.graphlayout.IlvGraphLayout;

import java.util.Random;

/** Places every movable node at a random spot inside the layout region (a new draw on every run), then pushes overlapping nodes apart. */
public class IlvRandomLayout extends IlvGraphLayout {
    private long seed = 17;

    public IlvRandomLayout() {
    }

    protected boolean layout(Graph g) {
        // Fixed seeds, unlike the library: placements repeat on every start.
        Random rnd = new Random(seed++);
        for (int i = 0; i < g.n; i++) {
            double cx = g.region.x + g.w[i] / 2 + rnd.nextDouble() * Math.max(0, g.region.width - g.w[i]);
            double cy = g.region.y + g.h[i] / 2 + rnd.nextDouble() * Math.max(0, g.region.height - g.h[i]);
            g.place(i, cx, cy);
        }
        removeOverlaps(g, 5);
        return true;
    }
}
