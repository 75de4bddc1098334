/* Stand-in for the outside graphics framework's label layout (not available here): the labeling model over a manager. */
package ilog.views.graphlayout.labellayout;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvLinkImage;
import ilog.views.IlvManager;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Labels are the graphics marked with setLabel; every other graphic of the manager is an obstacle. */
public class IlvDefaultLabelingModel extends IlvLabelingModel {
    private final IlvManager manager;
    private final Map<Object, Boolean> labels = new LinkedHashMap<Object, Boolean>();

    public IlvDefaultLabelingModel(IlvManager manager) {
        this.manager = manager;
    }

    public void setLabel(Object obj, boolean isLabel) {
        if (isLabel)
            labels.put(obj, Boolean.TRUE);
        else
            labels.remove(obj);
    }

    /** Parameters are not written into the graphics here; nothing to do. */
    public void saveParametersToNamedProperties(IlvLabelLayout layout, boolean withDefaults) {
    }

    public void removeParametersFromNamedProperties() {
    }

    public List<Object> getLabels() {
        List<Object> res = new ArrayList<Object>();
        for (Object o : new ArrayList<Object>(labels.keySet()))
            if (o instanceof IlvGraphic && manager.isManaged((IlvGraphic) o))
                res.add(o);
            else
                labels.remove(o); // gone from the manager
        return res;
    }

    public List<Object> getObstacles() {
        List<Object> res = new ArrayList<Object>();
        for (IlvGraphicEnumeration e = manager.getObjects(); e.hasMoreElements();) {
            IlvGraphic g = e.nextElement();
            if (!labels.containsKey(g) && g.isVisible())
                res.add(g);
        }
        return res;
    }

    public IlvRect boundingBox(Object obj) {
        return ((IlvGraphic) obj).boundingBox(null);
    }

    public IlvPoint[] getPolylinePoints(Object obj) {
        return obj instanceof IlvLinkImage ? ((IlvLinkImage) obj).getLinkPoints(null) : null;
    }

    public void moveLabel(Object label, float x, float y, boolean redraw) {
        manager.moveObject((IlvGraphic) label, x, y, redraw);
    }

    public boolean isVisible(Object obj) {
        return ((IlvGraphic) obj).isVisible();
    }

    public void reDraw() {
        manager.reDrawViews();
    }
}
