/* Stand-in for the outside graphics framework's label layout (not available here): what a label layout sees. */
package ilog.views.graphlayout.labellayout;

import ilog.views.IlvPoint;
import ilog.views.IlvRect;

import java.util.List;

/** Labels to place, obstacles to avoid, and the way labels are moved. */
public abstract class IlvLabelingModel {
    /** The labels (movable). */
    public abstract List<Object> getLabels();

    /** The obstacles (visible non-label objects). */
    public abstract List<Object> getObstacles();

    /** Bounding box in manager coordinates. */
    public abstract IlvRect boundingBox(Object obj);

    /** The points of a line-like obstacle (a link), or null for a box-like one. */
    public abstract IlvPoint[] getPolylinePoints(Object obj);

    /** Moves the label so that the top-left of its bounding box is at (x, y). */
    public abstract void moveLabel(Object label, float x, float y, boolean redraw);

    public abstract boolean isVisible(Object obj);
}
