/*
 * Holds the rendering state for one rendering object shown in a topology view: the optional node,
 * the view, and the transformer taken from the view when the object is built. Viewer-instance and
 * global properties are looked up through the view's context on each call. The one exception is
 * the overview-selection flag, which is read once in the constructor. The label color setters pass
 * each change to the node, when there is one, and keep a local copy. The zoom helpers map sizes
 * through the stored transformer. objectHouseKeeping nulls every reference, after which any method
 * that goes through the view or the transformer throws a NullPointerException.
 */
package com.ibm.psw.tv.impl;

import com.ibm.psw.reuse.gen.IRuHouseKeeping;
import com.ibm.psw.tv.api.ITvGlobalProperties;
import com.ibm.psw.tv.api.ITvRenderInfo;
import com.ibm.psw.tv.api.ITvViewerInstanceProperties;
import com.ibm.psw.tv.api.TvGlobalProperties;
import com.ibm.psw.tv.api.TvGlobalSupport;
import com.ibm.psw.tv.api.TvViewerInstanceContext;
import com.ibm.psw.tv.api.TvViewerInstanceProperties;
import com.ibm.psw.tv.data.TvUIStates;
import com.ibm.psw.tv.data.rendering.ITvRenderingObject;
import com.ibm.psw.tv.data.rendering.TvRenderingObject;

import ilog.views.IlvRect;
import ilog.views.IlvTransformer;

import java.awt.Color;
import java.awt.Rectangle;

/**
 * Rendering info for a graphic object, bound to its view and the view's
 * transformer. The node is null for non-node graphics.
 */
class TvRenderInfo
    implements ITvRenderInfo, ITvGlobalProperties, ITvCommonRenderInfo, IRuHouseKeeping
{
    static final long serialVersionUID = 7505566072703799404L;

    /**
     * Used for graphics without a node; for these, isSelected is always false, setLabelVisible
     * does nothing and the label setters only update the local copies.
     */
    TvRenderInfo(TvRenderingObject dispInfo, TvTopoBridge view)
    {
        this(null, dispInfo, view);
    }

    /**
     * ivView must be assigned before the last statement, because getGlobalProperties reaches the
     * properties through getGlobalSupport, getContext and getGraphWindow, which all start from
     * ivView.
     */
    TvRenderInfo(TvNodeImpl node, TvRenderingObject dispInfo, TvTopoBridge view)
    {
        ivNode = node;
        ivRO = dispInfo;
        ivView = view;
        // Only the reference is stored and it is not refreshed when the view changes;
        // setRenderingContext is the only way to replace it.
        setRenderingContext(view.getTransformer());
        ivShowOverviewSelection =
            getGlobalProperties().getBoolean(GPB_OVERVIEW_SELECTION);
    }

    /**
     * @see com.ibm.psw.tv.api.ITvViewerImpl#getGlobalSupport()
     */
    @Override
    public final TvGlobalSupport getGlobalSupport()
    {
        return getContext().getGlobalSupport();
    }

    final TvGlobalProperties getGlobalProperties()
    {
        return getGlobalSupport().getGlobalProperties();
    }

    public final TvTopoView getGraphWindow()
    {
        // The view is held as a TvTopoBridge but is cast to TvTopoView here, so any other bridge
        // type makes this throw ClassCastException; every context and property lookup depends on
        // this cast.
        return (TvTopoView) ivView;
    }

    /**
     * The default is cached in ivLabelColor once it is found, so later changes to the viewer's
     * node text color are not picked up until setLabelColor(null) clears the cache and the next
     * call reloads the default.
     */
    public final Color getLabelColor()
    {
        // This is CRITICAL. The getter MUST ensure it returns the "actual" color
        // to be used, e.g. the default color when there isn't a custom one.
        if (ivLabelColor == null)
        {
            // we find the default color as instructed
            ivLabelColor = getDefaultNodeLabelColor();
        }
        return ivLabelColor;
    }

    public final Color getLabelBackgroundColor()
    {
        // Unlike the label color, no default is substituted, so this returns null when no
        // background color has been set.
        return ivLabelBkgColor;
    }

    final IlvTransformer getTransformer()
    {
        return ivTransformer;
    }

    private final TvNodeImpl getTvNode()
    {
        return ivNode;
    }

    final TvViewerInstanceContext getContext()
    {
        return getGraphWindow().getContext();
    }

    final TvViewerInstanceProperties getViewerProperties()
    {
        return getContext().getVIP();
    }

    final void setRenderingContext(IlvTransformer transformer)
    {
        ivTransformer = transformer;
    }

    public final boolean renderSelection()
    {
        // In the overview this uses the global flag captured at construction; in the main view
        // selection is always rendered.
        return isOverview() ? ivShowOverviewSelection : true;
    }

    /**
     * @see com.ibm.psw.tv.impl.ITvCommonRenderInfo#getDefaultNodeLabelColor()
     */
    @Override
    public final Color getDefaultNodeLabelColor()
    {
        return getViewerProperties().getColor(ITvViewerInstanceProperties.VPC_NODE_TEXT);
    }

    /**
     * @see com.ibm.psw.tv.impl.ITvCommonRenderInfo#getRO()
     */
    @Override
    public final ITvRenderingObject getRO()
    {
        return ivRO;
    }

    /**
     * @see com.ibm.psw.tv.impl.ITvCommonRenderInfo#getSelectionColor()
     */
    @Override
    public final Color getSelectionColor()
    {
        return getViewerProperties().getColor(ITvViewerInstanceProperties.VPC_SELECTION_BG);
    }

    /**
     * @see com.ibm.psw.tv.api.ITvRenderInfo#getZoomedHeight(int)
     */
    @Override
    public int getZoomedHeight(int height)
    {
        // A zero-width rectangle at the origin is mapped through the transformer and only its
        // height is kept; for example, with a pure zoom factor of 2, a height of 10 becomes 20.
        Rectangle r = getZoomedRect(new Rectangle(0, 0, 0, height));
        return r.height;
    }

    @Override
    public final Rectangle getZoomedRect(Rectangle rect)
    {
        // The integer rectangle is widened to the float-based IlvRect and transformed in place,
        // then converted back to integers through the floor accessors, so fractional results do
        // not round up.
        IlvRect r = new IlvRect(rect.x, rect.y, rect.width, rect.height);
        getTransformer().applyFloor(r);
        return new Rectangle(r.xFloor(), r.yFloor(), r.widthFloor(), r.heightFloor());
    }

    /**
     * @see com.ibm.psw.tv.api.ITvRenderInfo#getZoomedWidth(int)
     */
    @Override
    public int getZoomedWidth(int width)
    {
        Rectangle r = getZoomedRect(new Rectangle(0, 0, width, 0));
        return r.width;
    }

    /**
     * @see com.ibm.psw.tv.api.ITvRenderInfo#getZoomLevel()
     */
    @Override
    public final double getZoomLevel()
    {
        return getTransformer().zoomFactor();
    }

    /**
     * @see com.ibm.psw.tv.api.ITvRenderInfo#isOverview()
     */
    @Override
    public final boolean isOverview()
    {
        return getGraphWindow().renderingOverview();
    }

    /**
     * @see com.ibm.psw.tv.api.ITvRenderInfo#isSelected()
     */
    @Override
    public boolean isSelected()
    {
        // Graphics without a node are never reported as selected; nodes are checked against the
        // view's grapher.
        TvNodeImpl node = getTvNode();
        if (node != null)
        {
            return ivView.getGrapher().isSelected(node);
        }
        return false;
    }

    /**
     * @see com.ibm.psw.tv.impl.ITvCommonRenderInfo#setLabelBackgroundColor(java.awt.Color)
     */
    @Override
    public void setLabelBackgroundColor(Color c)
    {
        // This is an identity comparison, so an equal but distinct Color instance still counts as
        // a change; the node is updated before the local copy.
        if (ivLabelBkgColor != c)
        {
            TvNodeImpl node = getTvNode();
            if (node != null)
            {
                node.setLabelBackgroundColor(c);
            }
            ivLabelBkgColor = c;
        }
    }

    @Override
    public final void setLabelColor(Color c)
    {
        // Same identity check as the background setter; setting null here makes the next
        // getLabelColor fall back to the viewer's default text color.
        if (ivLabelColor != c)
        {
            TvNodeImpl node = getTvNode();
            if (node != null)
            {
                node.setLabelColor(c);
            }
            ivLabelColor = c;
        }
    }

    /**
     * @see com.ibm.psw.tv.impl.ITvCommonRenderInfo#setLabelVisible(boolean)
     */
    @Override
    public final void setLabelVisible(boolean visible)
    {
        // No local state is kept for label visibility; the node alone holds it.
        TvNodeImpl node = getTvNode();
        if (node != null)
        {
            node.showLabel(visible);
        }
    }

    /**
     * @see com.ibm.psw.tv.impl.ITvCommonRenderInfo#useStatusColoredLabels()
     */
    @Override
    public final boolean useStatusColoredLabels()
    {
        return getViewerProperties().
            getBoolean(ITvViewerInstanceProperties.VPB_STATUS_COLORED_LABELS);
    }

    /**
     * @see com.ibm.psw.tv.impl.ITvCommonRenderInfo#useTivoliHideScheme()
     */
    @Override
    public final boolean useTivoliHideScheme()
    {
        return getGlobalProperties().getBoolean(GPB_TIVOLI_HIDE);
    }

    /**
     * @see ITvRenderInfo#getUIStates
     */
    @Override
    public final TvUIStates getUIStates()
    {
        return getRO().getUIStates();
    }

    /**
     * @see com.ibm.psw.reuse.gen.IRuHouseKeeping#objectHouseKeeping()
     */
    @Override
    public void objectHouseKeeping()
    {
        // Only object references are released; ivShowOverviewSelection and zoomChanged keep their
        // values.
        ivRO = null;
        ivLabelBkgColor = null;
        ivLabelColor = null;
        ivNode = null;
        ivTransformer = null;
        ivView = null;
    }

    //--------------------------------- VARIABLES SPECIFIC TO NODE ---------------------------

    protected boolean zoomChanged = true;

    //--------------------------------- END VARIABLES SPECIFIC TO NODE ---------------------------

    private boolean ivShowOverviewSelection;
    /**
     * A null value means no label background color, and it is reported as null.
     */
    private Color ivLabelBkgColor;
    /**
     * Null until the first getLabelColor call or after setLabelColor(null); otherwise it is either
     * a custom color or the cached default.
     */
    private Color ivLabelColor;
    private TvNodeImpl ivNode;
    private TvTopoBridge ivView;
    private TvRenderingObject ivRO;
    private IlvTransformer ivTransformer;
}
