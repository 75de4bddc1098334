/* Stand-in for the outside graphics framework's uniform-length-edges layout (not available here): force iterations towards
   one link length. */
package ilog.views.graphlayout.uniformlengthedges;

import ilog.views.graphlayout.IlvGraphLayout;

/** Force-directed placement that aims at the preferred link length for every link. */
public class IlvUniformLengthEdgesLayout extends IlvGraphLayout {
    private float preferredLength = 128f;
    private float repulsionWeight;
    private int iterations = 1000;

    public IlvUniformLengthEdgesLayout() {
    }

    public void setPreferredLinksLength(float length) {
        preferredLength = length;
    }

    public void setAdditionalNodeRepulsionWeight(float weight) {
        repulsionWeight = weight;
    }

    public void setAllowedNumberOfIterations(int n) {
        iterations = n;
    }

    protected boolean layout(Graph g) {
        boolean done = forceDirected(g, Math.max(10, preferredLength), repulsionWeight, Math.max(1, iterations));
        g.shiftToRegion(20);
        return done;
    }
}
