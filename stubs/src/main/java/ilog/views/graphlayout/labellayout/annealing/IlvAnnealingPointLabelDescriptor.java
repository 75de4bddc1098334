/* Stand-in for the outside graphics framework's annealing label layout (not available here): a label around a node. */
package ilog.views.graphlayout.labellayout.annealing;

import ilog.views.IlvRect;
import ilog.views.graphlayout.labellayout.IlvLabelingModel;

import java.util.List;

/**
 * A label placed around the box of its node: the preferred side first (1 left, 2 right, 4 top, 8 bottom), then the
 * other sides and the corners, then the same a step farther out. The first int is kept as given (style).
 */
public class IlvAnnealingPointLabelDescriptor extends IlvAnnealingLabelDescriptor {
    private static final int[] ORDER = { 8, 4, 2, 1, 10, 9, 6, 5 }; // sides, then corners (bottom-right, ...)
    private final int style, preferred;

    public IlvAnnealingPointLabelDescriptor(Object label, Object relatedNode, int style, int preferredDirection) {
        super(label, relatedNode);
        this.style = style;
        this.preferred = preferredDirection;
    }

    void candidates(IlvLabelingModel m, double w, double h, double offset, List<IlvRect> out) {
        IlvRect r = m.boundingBox(getRelatedObject());
        for (int ring = 0; ring < 2; ring++) {
            double d = offset + ring * (offset + h);
            if (ring == 0)
                add(r, w, h, d, preferred, out);
            for (int dir : ORDER)
                if (dir != preferred || ring > 0)
                    add(r, w, h, d, dir, out);
        }
    }

    /** A box at distance d from r on the side(s) given by the direction bits (1 left, 2 right, 4 top, 8 bottom). */
    private static void add(IlvRect r, double w, double h, double d, int dir, List<IlvRect> out) {
        double cx = (dir & 1) != 0 ? r.x - d - w / 2 : (dir & 2) != 0 ? r.x + r.width + d + w / 2 : r.getCenterX();
        double cy = (dir & 4) != 0 ? r.y - d - h / 2 : (dir & 8) != 0 ? r.y + r.height + d + h / 2 : r.getCenterY();
        if (cx == r.getCenterX() && cy == r.getCenterY())
            cy = r.y + r.height + d + h / 2; // centre (16) or unknown: below
        out.add(box(cx, cy, w, h));
    }
}
