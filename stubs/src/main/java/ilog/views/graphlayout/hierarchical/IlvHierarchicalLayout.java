/* Stand-in for the outside graphics framework's hierarchical layout (not available here): nodes in levels along the link
   direction, with optional swim lanes. */
package ilog.views.graphlayout.hierarchical;

import ilog.views.graphlayout.IlvGraphLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Levels follow the links (from -> to; a node sits below its deepest predecessor), the order inside a level follows
 * the neighbours (a few barycentre sweeps). Flow direction 1 left, 2 right, 4 top, 8 bottom; level justification 1
 * left, 2 right, 4 top, 8 bottom, 16 centre; link style 1 straight, 2 orthogonal, 3 polyline (drawn straight here).
 * Each swim-lane constraint gets a band of its own across all levels.
 */
public class IlvHierarchicalLayout extends IlvGraphLayout {
    private static final double LEVEL_GAP = 60, NODE_GAP = 30;
    private int connectorStyle, justification = 16, flow = 8, linkStyle = 3;
    private final List<IlvConstraint> constraints = new ArrayList<IlvConstraint>();

    public IlvHierarchicalLayout() {
    }

    /** 0 automatic, 1 centred, 2 clipped, 3 evenly spaced (link ends come from the nodes' connectors here). */
    public void setConnectorStyle(int style) { connectorStyle = style; }
    public void setLevelJustification(int j) { justification = j; }
    public void setFlowDirection(int f) { flow = f; }
    public void setGlobalLinkStyle(int s) { linkStyle = s; }

    public void addConstraint(IlvConstraint c) {
        constraints.add(c);
    }

    public void removeAllConstraints() {
        constraints.clear();
    }

    protected boolean layout(Graph g) {
        int n = g.n;
        int[] level = levels(g, true, new int[n]);
        List<IlvSwimLaneConstraint> lanes = new ArrayList<IlvSwimLaneConstraint>();
        for (IlvConstraint c : constraints)
            if (c instanceof IlvSwimLaneConstraint)
                lanes.add((IlvSwimLaneConstraint) c);
        int[] lane = new int[n];
        int nLevels = 0;
        for (int i = 0; i < n; i++) {
            lane[i] = lanes.size();
            for (int k = 0; k < lanes.size(); k++)
                if (lanes.get(k).getGroup().contains(g.node[i])) {
                    lane[i] = k;
                    break;
                }
            nLevels = Math.max(nLevels, level[i] + 1);
        }
        List<List<Integer>> byLevel = new ArrayList<List<Integer>>();
        for (int l = 0; l < nLevels; l++)
            byLevel.add(new ArrayList<Integer>());
        for (int i = 0; i < n; i++)
            byLevel.get(level[i]).add(i);
        // order inside the levels: barycentre of the neighbours in the level above (down sweep) or below (up sweep)
        int[][] adj = g.neighbours(false);
        double[] pos = new double[n], key = new double[n];
        for (List<Integer> lv : byLevel)
            for (int k = 0; k < lv.size(); k++)
                pos[lv.get(k)] = k;
        for (int sweep = 0; sweep < 4; sweep++) {
            boolean down = sweep % 2 == 0;
            for (int s = 1; s < nLevels; s++) {
                int l = down ? s : nLevels - 1 - s, other = down ? l - 1 : l + 1;
                List<Integer> lv = byLevel.get(l);
                for (int i : lv) {
                    double sum = 0;
                    int cnt = 0;
                    for (int j : adj[i])
                        if (level[j] == other) {
                            sum += pos[j];
                            cnt++;
                        }
                    key[i] = cnt > 0 ? sum / cnt : pos[i];
                }
                lv.sort((a, b) -> lane[a] != lane[b] ? lane[a] - lane[b] : Double.compare(key[a], key[b]));
                for (int k = 0; k < lv.size(); k++)
                    pos[lv.get(k)] = k;
            }
        }
        // across the flow: lanes are bands as wide as their widest level; without lanes each level is centred
        int nLanes = lanes.size() + 1;
        double[] laneWidth = new double[nLanes], laneStart = new double[nLanes];
        for (List<Integer> lv : byLevel) {
            double[] sum = new double[nLanes];
            for (int i : lv)
                sum[lane[i]] += acrossSize(g, i, flow) + NODE_GAP;
            for (int k = 0; k < nLanes; k++)
                laneWidth[k] = Math.max(laneWidth[k], sum[k]);
        }
        for (int k = 1; k < nLanes; k++)
            laneStart[k] = laneStart[k - 1] + laneWidth[k - 1]
                    + (laneWidth[k - 1] > 0 ? lanes.get(k - 1).getMinMargin() : 0);
        // along the flow: each level is as thick as its thickest node
        double along = 0;
        for (List<Integer> lv : byLevel) {
            double thick = 0;
            for (int i : lv)
                thick = Math.max(thick, alongSize(g, i, flow));
            double[] used = new double[nLanes], sum = new double[nLanes];
            for (int i : lv)
                sum[lane[i]] += acrossSize(g, i, flow) + NODE_GAP;
            for (int i : lv) {
                double size = alongSize(g, i, flow), a = acrossSize(g, i, flow);
                boolean startSide = justification == 4 && flow == 8 || justification == 8 && flow == 4
                        || justification == 1 && flow == 2 || justification == 2 && flow == 1;
                boolean endSide = justification == 8 && flow == 8 || justification == 4 && flow == 4
                        || justification == 2 && flow == 2 || justification == 1 && flow == 1;
                double c = startSide ? along + size / 2 : endSide ? along + thick - size / 2 : along + thick / 2;
                int k = lane[i];
                double start = lanes.isEmpty() ? -sum[k] / 2 : laneStart[k] + (laneWidth[k] - sum[k]) / 2;
                placeFlow(g, i, c, start + used[k] + a / 2, flow);
                used[k] += a + NODE_GAP;
            }
            along += thick + LEVEL_GAP;
        }
        g.shiftToRegion(20);
        for (int k = 0; k < g.link.length; k++)
            if (linkStyle == 2)
                orthogonalRoute(g, k, flow == 4 || flow == 8, false);
            else
                setBends(g.link[k]);
        return true;
    }
}
