/* Stand-in for the outside graphics framework's annealing label layout (not available here): a label along a link. */
package ilog.views.graphlayout.labellayout.annealing;

import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.graphlayout.labellayout.IlvLabelingModel;

import java.util.List;

/**
 * A label beside its link: near the middle first, then towards the ends, on either side, at the label offset from
 * the line. The int is kept as given (style).
 */
public class IlvAnnealingPolylineLabelDescriptor extends IlvAnnealingLabelDescriptor {
    private static final double[] AT = { 0.5, 0.4, 0.6, 0.3, 0.7, 0.2, 0.8 };
    private final int style;

    public IlvAnnealingPolylineLabelDescriptor(Object label, Object relatedLink, int style) {
        super(label, relatedLink);
        this.style = style;
    }

    void candidates(IlvLabelingModel m, double w, double h, double offset, List<IlvRect> out) {
        IlvPoint[] p = m.getPolylinePoints(getRelatedObject());
        if (p == null || p.length < 2) {
            IlvRect r = m.boundingBox(getRelatedObject());
            out.add(box(r.getCenterX(), r.getCenterY(), w, h));
            return;
        }
        double total = 0;
        for (int i = 0; i + 1 < p.length; i++)
            total += p[i].distance(p[i + 1]);
        for (double at : AT) {
            // walk to the point at this share of the length
            double rest = at * total;
            int i = 0;
            while (i + 2 < p.length && rest > p[i].distance(p[i + 1])) {
                rest -= p[i].distance(p[i + 1]);
                i++;
            }
            double len = Math.max(p[i].distance(p[i + 1]), 1e-6);
            double ux = (p[i + 1].x - p[i].x) / len, uy = (p[i + 1].y - p[i].y) / len;
            double px = p[i].x + ux * Math.min(rest, len), py = p[i].y + uy * Math.min(rest, len);
            double nx = -uy, ny = ux, d = offset + Math.abs(nx) * w / 2 + Math.abs(ny) * h / 2;
            out.add(box(px + nx * d, py + ny * d, w, h));
            out.add(box(px - nx * d, py - ny * d, w, h));
        }
    }
}
