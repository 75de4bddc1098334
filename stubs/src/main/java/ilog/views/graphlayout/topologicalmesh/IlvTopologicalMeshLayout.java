/* Stand-in for the outside graphics framework's topological mesh layout (not available here): the nodes on a ring in
   traversal order. */
package ilog.views.graphlayout.topologicalmesh;

import ilog.views.graphlayout.IlvGraphLayout;

/** Puts the nodes on one ring, ordered by a depth-first walk along the links so that neighbours sit side by side. */
public class IlvTopologicalMeshLayout extends IlvGraphLayout {
    public IlvTopologicalMeshLayout() {
    }

    protected boolean layout(Graph g) {
        int[][] adj = g.neighbours(false);
        int[] order = new int[g.n];
        boolean[] seen = new boolean[g.n];
        int count = 0;
        java.util.ArrayDeque<Integer> stack = new java.util.ArrayDeque<Integer>();
        for (int r = 0; r < g.n; r++) {
            if (seen[r])
                continue;
            stack.push(r);
            while (!stack.isEmpty()) {
                int u = stack.pop();
                if (seen[u])
                    continue;
                seen[u] = true;
                order[count++] = u;
                for (int k = adj[u].length - 1; k >= 0; k--)
                    if (!seen[adj[u][k]])
                        stack.push(adj[u][k]);
            }
        }
        double r = ringRadius(g, order, 30);
        ring(g, order, g.region.x + r + 100, g.region.y + r + 100, r);
        g.shiftToRegion(20);
        return true;
    }
}
