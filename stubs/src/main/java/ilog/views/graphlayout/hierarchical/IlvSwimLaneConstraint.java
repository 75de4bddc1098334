/* Stand-in for the outside graphics framework's hierarchical layout (not available here): keeps a group of nodes in one lane. */
package ilog.views.graphlayout.hierarchical;

/** Keeps the nodes of a group together in one swim lane, with a minimum margin to other lanes. */
public class IlvSwimLaneConstraint extends IlvConstraint {
    private final IlvNodeGroup group;
    private float minMargin;

    public IlvSwimLaneConstraint(IlvNodeGroup group) {
        this.group = group;
    }

    public IlvNodeGroup getGroup() {
        return group;
    }

    public void setMinMargin(float margin) {
        minMargin = margin;
    }

    public float getMinMargin() {
        return minMargin;
    }
}
