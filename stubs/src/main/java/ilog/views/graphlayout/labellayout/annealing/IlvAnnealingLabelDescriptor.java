/* Stand-in for the outside graphics framework's annealing label layout (not available here): where a label may go. */
package ilog.views.graphlayout.labellayout.annealing;

import ilog.views.IlvRect;
import ilog.views.graphlayout.labellayout.IlvLabelingModel;

import java.util.List;

/** Describes a label and the object it belongs to; yields candidate boxes, best first. */
public abstract class IlvAnnealingLabelDescriptor {
    private final Object label, related;

    protected IlvAnnealingLabelDescriptor(Object label, Object related) {
        this.label = label;
        this.related = related;
    }

    public Object getRelatedObject() {
        return related;
    }

    /** Adds candidate label boxes of size w x h at distance offset from the related object, preferred first. */
    abstract void candidates(IlvLabelingModel m, double w, double h, double offset, List<IlvRect> out);

    static IlvRect box(double cx, double cy, double w, double h) {
        return new IlvRect((float) (cx - w / 2), (float) (cy - h / 2), (float) w, (float) h);
    }
}
