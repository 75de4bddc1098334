/* Stand-in for the outside graphics framework's label layout (not available here): the base of the label layouts. */
package ilog.views.graphlayout.labellayout;

import ilog.views.IlvManager;

/** Attach to a manager (labels are marked in its labeling model), then run performLayout. */
public abstract class IlvLabelLayout {
    private IlvDefaultLabelingModel model;
    private long allowedTime = 32000;

    public IlvLabelLayout() {
    }

    public void attach(IlvManager manager) {
        model = new IlvDefaultLabelingModel(manager);
    }

    public void detach() {
        model = null;
    }

    public IlvLabelingModel getLabelingModel() {
        return model;
    }

    public void setAllowedTime(long ms) {
        allowedTime = ms;
    }

    public boolean supportsSaveParametersToNamedProperties() {
        return false;
    }

    /** Places the labels of the attached model (nothing to do when not attached or without labels). */
    public IlvLabelLayoutReport performLayout(boolean force, boolean redraw) {
        IlvLabelLayoutReport report = new IlvLabelLayoutReport();
        if (model == null)
            return report;
        long deadline = allowedTime > 0 ? System.currentTimeMillis() + allowedTime : Long.MAX_VALUE;
        report.setCode(layout(model, deadline));
        if (redraw)
            model.reDraw();
        return report;
    }

    /** Runs the placement; returns a report code. */
    protected abstract int layout(IlvLabelingModel model, long deadline);
}
