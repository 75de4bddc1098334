/* Stand-in for the outside graphics framework's hierarchical layout (not available here): base of the placement constraints. */
package ilog.views.graphlayout.hierarchical;

/** A placement constraint for the hierarchical layout. */
public abstract class IlvConstraint {
}
