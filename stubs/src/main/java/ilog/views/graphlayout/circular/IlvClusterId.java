/* Stand-in for the outside graphics framework's circular layout (not available here): the identity of a cluster. */
package ilog.views.graphlayout.circular;

/** Identifies the cluster (ring) a node belongs to; equal ids mean the same cluster. */
public abstract class IlvClusterId {
}
