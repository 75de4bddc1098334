/* Stand-in for the outside graphics framework's circular layout (not available here): a cluster id given by a name. */
package ilog.views.graphlayout.circular;

/** Cluster id compared by its name. */
public class IlvClusterName extends IlvClusterId {
    private final String name;

    public IlvClusterName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean equals(Object o) {
        return o instanceof IlvClusterName && java.util.Objects.equals(name, ((IlvClusterName) o).name);
    }

    public int hashCode() {
        return java.util.Objects.hashCode(name);
    }
}
