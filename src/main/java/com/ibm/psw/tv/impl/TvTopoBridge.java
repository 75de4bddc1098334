package com.ibm.psw.tv.impl;

import com.ibm.psw.reuse.coll.RuTaggedList;
import com.ibm.psw.reuse.data.RuPoint;
import com.ibm.psw.reuse.data.RuPointList;
import com.ibm.psw.reuse.gen.IRuHouseKeeping;
import com.ibm.psw.reuse.ras.RuRasUtil;
import com.ibm.psw.tv.api.ITvConstants;
import com.ibm.psw.tv.api.ITvViewerInstanceProperties;
import com.ibm.psw.tv.api.TvGlobalProperties;
import com.ibm.psw.tv.api.TvViewerInstanceContext;
import com.ibm.psw.tv.api.TvViewerInstanceProperties;
import com.ibm.psw.tv.cmd.TvLayer;
import com.ibm.psw.tv.cmd.TvLayout;
import com.ibm.psw.tv.data.ITvDataModelListener;
import com.ibm.psw.tv.data.ITvFieldAccessLinkData;
import com.ibm.psw.tv.data.TvConnection;
import com.ibm.psw.tv.data.TvDataModelEvent;
import com.ibm.psw.tv.data.TvLink;
import com.ibm.psw.tv.data.TvNode;
import com.ibm.psw.tv.data.TvText;
import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.data.rendering.TvRenderingObject;
import com.ibm.psw.tv.data.rendering.TvRenderingObjectList;
import com.ibm.psw.tv.layout.TvAlgorithm;
import com.ibm.psw.tv.layout.TvLabelLayout;
import com.ibm.psw.tv.layout.TvProcessor;
import com.ibm.psw.uil.ras.IUilServiceability;
import com.ibm.psw.uil.util.UilMessageFormat;

import ilog.views.IlvGrapher;
import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvManager;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;
import ilog.views.event.ManagerContentChangedEvent;
import ilog.views.event.ManagerContentChangedListener;
import ilog.views.event.ObjectRemovedEvent;
import ilog.views.event.TransformerChangedEvent;
import ilog.views.event.TransformerListener;
import ilog.views.graphlayout.labellayout.annealing.IlvAnnealingLabelLayout;
import ilog.views.linkconnector.IlvClippingUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

import javax.swing.ImageIcon;

/**
 * Bridges the viewer data model and the grapher view: keeps the graphic
 * objects in sync with model events and runs the graphic layouts.
 */
public class TvTopoBridge extends ATvTopoBase implements IRuHouseKeeping,
        ITvConstants, ITvDataModelListener, ITvViewerInstanceProperties,
        TransformerListener {

    private static final String COPYRIGHT_NOTICE = "Example Vendor Licensed Internal Code (See Note)\n"
            + "(C) Copyright Example Vendor 1990-2006\n"
            + "Property of Example Vendor. All rights reserved.\n"
            + "US Government Users Restricted Rights -\n"
            + "Use, duplication or disclosure restricted by\n"
            + "General Services Administration Automatic Data\n"
            + "Processing Schedule Contract with Example Vendor.\n"
            + "Note: The designation 'Internal Code' is used on\n"
            + "panels to refer to 'Licensed Internal Code'.";

    private static final String CN = RuRasUtil.traceNameFor(TvTopoBridge.class);

    public static final double ZOOM_MIN_LEVEL = 0.00000001;

    private static final IUilServiceability.Context SC_AL = new IUilServiceability.Context(
            1, CN, "addLink");

    private static final IUilServiceability.Context SC_MC = new IUilServiceability.Context(
            2, CN, "modelChanged");

    private static final IUilServiceability.Context SC_RL = new IUilServiceability.Context(
            1, CN, "runGraphicLayout");

    /*
     * Members used to support the layout processors
     */
    private TvLabelLayout.Processor ivLabelLayoutProcessor;

    private TvLayoutImpl ivLayoutImpl;

    /**
     * @param vic
     *            MUST NOT be null
     */
    protected TvTopoBridge(TvViewerInstanceContext vic) {
        super(vic);
        // Contents adjusting wraps the whole setup, so the grapher sees one batch of changes. The
        // content listener is added only after the view is populated, so the initial adds raise no
        // events.
        startContentsAdjusting();
        oneTimeSetupView();
        setupView();
        populateView();
        getGrapher().addManagerContentChangedListener(ivVCCL);
        completeContentsAdjusting();
    }

    /**
     * @param ro
     *            RO to add
     */
    final void addImage(TvRenderingObject ro) {
        TvPowerLayer imgLayer = (TvPowerLayer) getGrapher().getManagerLayer(
                TvLayer.TEXT_IMAGE.getIndex());
        imgLayer.addImage(ro, this);
    }

    /**
     * @param list
     *            ROs to add
     */
    final void addImages(RuTaggedList list) {
        Iterator images = list.iterator();
        while (images.hasNext())
            addImage((TvRenderingObject) images.next());
    }

    /**
     * @param ro
     *            RO to add
     */
    private final void addLink(TvRenderingObject ro) {
        ITvFieldAccessLinkData connOrLink = (ITvFieldAccessLinkData) ro
                .getModelObject();

        ITvGraphicObject fromNode = (ITvGraphicObject) ivNodeMap.get(connOrLink
                .getFromNodeRefTag());
        ITvGraphicObject toNode = (ITvGraphicObject) ivNodeMap.get(connOrLink
                .getToNodeRefTag());
        // A link is created only when both end nodes are already in the node map. Otherwise
        // nothing is added, and the TV0102E error is reported only when serviceability is
        // available.
        if (fromNode != null && toNode != null) {
            TvLinkImpl link = new TvLinkImpl((IlvGraphic) fromNode,
                    (IlvGraphic) toNode, ro, this);
            ivLinkMap.put(ro.getModelObject().getTag(), link);
        } else {
            if (isServiceabilityAvailable()) {
                IllegalArgumentException e = new IllegalArgumentException(
                        UilMessageFormat
                                .format("\n{0}: TO and/or FROM nodes are undefined.\nTO  : {1} = {2}\nFROM: {3} = {4}\nRO:   {5}",
                                        new Object[] { "TV0102E",
                                                connOrLink.getToNodeRefTag(),
                                                toNode,
                                                connOrLink.getFromNodeRefTag(),
                                                fromNode, ro }));
                getServiceability().exception(SC_AL, e);
            }
        }
    }

    private final void addLinks(RuTaggedList linkList) {
        Iterator links = linkList.iterator();
        while (links.hasNext()) {
            TvRenderingObject linkObj = (TvRenderingObject) links.next();
            addLink(linkObj);
        }
    }

    /**
     * @param ro
     *            TvRenderingObject
     */
    private final void addNode(TvRenderingObject ro) {
        /*
         * Make distinction between busses and nodes.
         */
        TvNode nodeDef = (TvNode) ro.getModelObject();
        // A node whose layout is a bus gets a bus graphic; both kinds share the node map, keyed by
        // the model tag.
        if (nodeDef.getLayoutIsBus()) {
            TvBusImpl bus = new TvBusImpl(ro, (TvTopoView) this);
            ivNodeMap.put(ro.getModelObject().getTag(), bus);
        } else {
            TvNodeImpl node = new TvNodeImpl(ro, (TvTopoView) this);
            ivNodeMap.put(ro.getModelObject().getTag(), node);
        }
    }

    private final void addNodes(RuTaggedList nodeList) {
        Iterator nodes = nodeList.iterator();
        while (nodes.hasNext()) {
            addNode((TvRenderingObject) nodes.next());
        }
    }

    /**
     * @param ro
     *            ro
     */
    final void addText(TvRenderingObject ro) {
        RuPoint pos = ro.getPoint();
        // Text with a logical position is drawn by the text and image layer. Any other text
        // becomes a label kept in the text map.
        if (pos.isLogical()) {
            TvPowerLayer txtLayer = (TvPowerLayer) getGrapher()
                    .getManagerLayer(TvLayer.TEXT_IMAGE.getIndex());
            txtLayer.addText(ro, this);
        } else {
            TvLabel label = TvLabelFactory.createLabel(ro.getName(),
                    getGrapher(), null, null, ro, getContext());
            ivTextMap.put(ro.getModelObject().getTag(), label);
        }
    }

    /**
     * @param list
     *            list
     */
    final void addText(RuTaggedList list) {
        Iterator text = list.iterator();
        while (text.hasNext())
            addText((TvRenderingObject) text.next());
    }

    /**
     * @return the model objects of the currently selected graphics
     */
    public final TvViewerContent getCurrentlySelected() {
        TvViewerContent vcl = new TvViewerContent();
        IlvManager manager = getGrapher();
        for (IlvGraphicEnumeration enumeration = manager.getSelectedObjects(); enumeration
                .hasMoreElements();) {
            IlvGraphic graphic = enumeration.nextElement();
            TvRenderingObject ro = (TvRenderingObject) graphic
                    .getProperty("com.ibm.psw.tv.prop.ro");
            if (ro != null) {
                vcl.addInstance(ro.getModelObject());
            }
        }
        return vcl;
    }

    /**
     * @return true if the topology is locked
     */
    public final boolean isLocked() {
        return ivIsLocked;
    }

    /**
     * @see com.ibm.psw.tv.data.ITvDataModelListener#modelChanged(TvDataModelEvent)
     */
    @Override
    public final void modelChanged(TvDataModelEvent e) {
        boolean tracing = isServiceabilityActive();
        if (tracing)
            getServiceability().entry(SC_MC, this.toString(), e);

        // Every model event is applied inside one adjusting block, and the views are redrawn only
        // after that block ends.
        startContentsAdjusting();
        switch (e.getEventType()) {
        case TvDataModelEvent.DME_CONTENTS_REPLACED:
            // Event type 0 rebuilds the whole view. Housekeeping with false empties the maps and
            // layers but keeps the layouts and the content listener for the rebuilt view.
            objectHouseKeeping(false);
            hideAllLayers();
            setupView();
            populateView();
            break;

        case TvDataModelEvent.DME_ADDED_TO:
            processAddedData(e);
            break;

        case TvDataModelEvent.DME_OBJECTS_UPDATED:
            processUpdatedROs(e);
            break;

        case TvDataModelEvent.DME_REMOVED_FROM:
            processRemovedData(e);
            break;
        default:
        }
        completeContentsAdjusting();
        reDrawViews();

        if (tracing)
            getServiceability().exit(SC_MC, this.toString());
    }

    @Override
    public void objectHouseKeeping() {
        objectHouseKeeping(true);
    }

    /**
     * @param endOfLife
     *            if true, also release the layouts and the content listener.
     */
    @Override
    void objectHouseKeeping(boolean endOfLife) {
        // Listeners are removed first, so clearing the layers and maps raises no model or
        // transformer callbacks on half-released state.
        cleanupListeners();
        TvPowerLayer pl = (TvPowerLayer) getGrapher().getManagerLayer(
                TvLayer.BG.getIndex());
        pl.clearLayer();
        pl = (TvPowerLayer) getGrapher().getManagerLayer(
                TvLayer.TEXT_IMAGE.getIndex());
        pl.clearLayer();
        mapHouseKeeping(ivImageMap);
        mapHouseKeeping(ivLinkMap);
        mapHouseKeeping(ivNodeMap);
        mapHouseKeeping(ivTextMap);
        // Layouts, the label processor and the content listener are released only at end of life;
        // a rebuild keeps them.
        if (endOfLife) {
            cleanupGraphicLayout();
            cleanupGraphicLabelLayout();

            /*
             * Watch for null in case the listener was already removed.
             */
            if (ivVCCL != null) {
                getGrapher().removeManagerContentChangedListener(ivVCCL);
                ivVCCL = null;
            }
        }
        super.objectHouseKeeping(endOfLife);
    }

    /**
     * Set up model and layout
     */
    private final void populateView() {
        // Nodes must be added before links and connections, because addLink looks up both end
        // nodes in the node map.
        startContentsAdjusting();
        addNodes(getModelImpl().getNodes());
        addLinks(getModelImpl().getLinks());
        addLinks(getModelImpl().getConns());
        addImages(getModelImpl().getImages());
        addText(getModelImpl().getText());

        TvViewerInstanceProperties vp = getContext().getVIP();
        String defaultLayout = vp.getString(VPS_LAYOUT_STYLE);
        TvLayout.Layout defLAYOUT = TvLayout.findDefinedWithDefault(defaultLayout);
        // A stored layout that is not a layout style falls back to DEFAULT, so the view always
        // opens with a layout style.
        if (!defLAYOUT.isLayoutStyle())
            defLAYOUT = TvLayout.DEFAULT;
        setGraphicLayout(defLAYOUT);
        /*
         * Depending on layoutOnOpen property, do layout now, or connect to
         * nodes. After layout, enable listeners
         */
        boolean layoutOnOpen = vp.getBoolean(VPB_LAYOUT_ON_OPEN);
        // When layout runs on open, it is forced even if nothing changed. Otherwise the label
        // layout runs and connects links to centers, or the links are connected directly.
        if (layoutOnOpen) {
            /* spread nodes */
            TvLayout.Parms parms = new TvLayout.Parms();
            parms.setForceLayout(true);
            runGraphicLayout(parms);
        } else {
            /* connect nodes */
            boolean useLabelLayout = vp.getBoolean(VPB_HONOR_AUTO_LABEL_LAYOUT);
            /*
             * if useLabelLayout, Run it and connect, else just connect
             */
            if (useLabelLayout) {
                // LABEL is pushed above the default, so the run below pops it and leaves the
                // default layout on top.
                setGraphicLayout(TvLayout.LABEL); // set the layout
                runGraphicLayout(new TvLayout.Parms(), true); // then layout &
                // connect
            } else {
                connectToCenterOfNodes();
            }
        }
        // Listeners are enabled only after the first layout, so the layout's own changes are not
        // handled as model events.
        setupListeners();

        /* Apply the initial zoom if one is set */
        double initZoomLevel = vp.getDouble(VPD_ZOOM);
        // A zoom of zero or below means no initial zoom and is ignored.
        if (initZoomLevel > 0.0)
            setZoom(initZoomLevel);
        completeContentsAdjusting();
    }

    /**
     * Connect the links of every node to the center of that node.
     */
    final void connectToCenterOfNodes() {
        /* for performance reasons, avoid if no content yet */
        TvViewerContent vc = getModel().getContents();
        int nodes = vc.getNodeCount();
        int links = (vc.getConnectionCount() + vc.getLinkCount());
        // This is skipped when there are no nodes or no links, because there is then nothing to
        // connect.
        if (nodes != 0 && links != 0) {
            IlvTransformer transformer = getTransformer();
            IlvGrapher grapher = getGrapher();
            for (IlvGraphicEnumeration e = grapher
                    .getObjects(TvLayer.NODE.getIndex()); e.hasMoreElements();) {
                IlvGraphic graphic = e.nextElement();
                IlvRect bounds = graphic.boundingBox(null);
                // This is the center of the bounding box. For example, a box at (10, 20) that is
                // 40 wide and 30 high gives the point (30, 35).
                IlvPoint center = new IlvPoint(bounds.x + bounds.width * 0.5F,
                        bounds.y + bounds.height * 0.5F);
                IlvClippingUtil.ConnectLinksToPoint(grapher, graphic, center,
                        transformer, false);
            }
        }
    }

    /**
     * @param e
     *            TvDataModelEvent
     */
    private final void processAddedData(TvDataModelEvent e) {
        TvRenderingObjectList roList = e.getROs();
        Iterator iter = roList.iterator();
        boolean linkAdded = false;
        while (iter.hasNext()) {
            TvRenderingObject ro = (TvRenderingObject) iter.next();
            switch (ro.getType()) {
            case TvRenderingObject.TYPE_NODE:
                addNode(ro);
                break;

            case TvRenderingObject.TYPE_LINK:
            case TvRenderingObject.TYPE_CONN:
                addLink(ro);
                linkAdded = true;
                break;

            case TvRenderingObject.TYPE_IMAGE:
                addImage(ro);
                break;

            case TvRenderingObject.TYPE_TEXT:
                addText(ro);
                break;

            default:
            }
        }
        // Links are connected to node centers once, after the whole batch, and only when at least
        // one link or connection was added.
        if (linkAdded)
            connectToCenterOfNodes();
    }

    /**
     * @param e
     *            TvDataModelEvent
     */
    private final void processRemovedData(TvDataModelEvent e) {
        TvRenderingObjectList roList = e.getROs();
        Iterator iter = roList.iterator();
        while (iter.hasNext()) {
            TvRenderingObject ro = (TvRenderingObject) iter.next();
            switch (ro.getType()) {
            case TvRenderingObject.TYPE_NODE:
                removeNode(ro);
                break;

            case TvRenderingObject.TYPE_LINK:
            case TvRenderingObject.TYPE_CONN:
                removeLink(ro);
                break;

            case TvRenderingObject.TYPE_IMAGE:
                removeImage(ro);
                break;

            case TvRenderingObject.TYPE_TEXT:
                removeText(ro);
                break;

            default:
            }
        }
    }

    /**
     * @param e
     *            TvDataModelEvent
     */
    private final void processUpdatedROs(TvDataModelEvent e) {
        TvRenderingObjectList roList = e.getROs();
        Iterator updates = roList.iterator();
        startContentsAdjusting();
        while (updates.hasNext()) {
            TvRenderingObject ro = (TvRenderingObject) updates.next();
            String tag = ro.getTag();
            switch (ro.getType()) {
            case TvRenderingObject.TYPE_NODE:
                if (ivNodeMap.containsKey(tag))
                    invalidateAndRefresh((ITvGraphicObject) ivNodeMap.get(tag));
                break;

            case TvRenderingObject.TYPE_LINK:
            case TvRenderingObject.TYPE_CONN:
                if (ivLinkMap.containsKey(tag))
                    invalidateAndRefresh((ITvGraphicObject) ivLinkMap.get(tag));
                break;

            case TvRenderingObject.TYPE_IMAGE: {
                TvPowerLayer imgLayer = (TvPowerLayer) getGrapher()
                        .getManagerLayer(TvLayer.TEXT_IMAGE.getIndex());
                imgLayer.updateImage(ro, this);
            }
                break;

            case TvRenderingObject.TYPE_TEXT:
                // Free text is refreshed through its label in the text map. Other text is updated
                // in the text and image layer.
                if (ro.isFreeText()) {
                    invalidateAndRefresh((ITvGraphicObject) ivTextMap.get(ro
                            .getTag()));
                } else {
                    TvPowerLayer txtLayer = (TvPowerLayer) getGrapher()
                            .getManagerLayer(TvLayer.TEXT_IMAGE.getIndex());
                    txtLayer.updateText(ro, this);
                }
                break;

            default:
            }
        }
        completeContentsAdjusting();
    }

    /**
     * @param obj
     *            graphic object
     */
    private final void invalidateAndRefresh(ITvGraphicObject obj) {
        // Invalidating both before and after the refresh repaints the old area and the new area. A
        // null object, such as an unknown tag, is ignored.
        if (obj != null) {
            invalidateObject(obj);
            obj.refresh();
            invalidateObject(obj);
        }
    }

    /**
     * @param dispInfo
     *            RO info
     */
    final void removeImage(TvRenderingObject dispInfo) {
        TvPowerLayer imgLayer = (TvPowerLayer) getGrapher().getManagerLayer(
                TvLayer.TEXT_IMAGE.getIndex());
        imgLayer.removeImage(dispInfo);
    }

    /**
     * Remove a link from the map and the grapher.
     * 
     * @param dispInfo
     *            RO info
     */
    final void removeLink(TvRenderingObject dispInfo) {
        String tag = dispInfo.getModelObject().getTag();
        TvLinkImpl link = (TvLinkImpl) ivLinkMap.get(tag);
        // The map entry is removed even when no graphic exists. The false argument is passed
        // straight to the grapher.
        ivLinkMap.remove(tag);
        if (link != null)
            getGrapher().removeLink(link, false);
    }

    /**
     * @param ro
     *            RO info
     */
    final void removeNode(TvRenderingObject ro) {
        String tag = ro.getModelObject().getTag();
        IlvGraphic node = (IlvGraphic) ivNodeMap.get(tag);
        ivNodeMap.remove(tag);
        if (node != null)
            getGrapher().removeNode(node, false);
    }

    /**
     * Remove the text from the layer or view if needed
     * 
     * @param ro
     *            RO
     */
    public final void removeText(TvRenderingObject ro) {
        if (ro.isFreeText()) {
            TvLabel label = (TvLabel) ivTextMap.get(ro.getTag());
            ivTextMap.remove(ro.getTag());
            if (label != null) {
                getGrapher().removeObject(label, false);
            }
        } else {
            TvPowerLayer txtLayer = (TvPowerLayer) getGrapher()
                    .getManagerLayer(TvLayer.TEXT_IMAGE.getIndex());
            txtLayer.removeText(ro);
        }
    }

    /**
     * @return the layout of the processor on top of the stack, or null if none
     */
    public final TvLayout.Layout getGraphicLayout() {
        TvProcessor.Base proc = getGraphicLayoutProcessor(false);
        return proc == null ? null : proc.getAlgorithm();
    }

    /**
     * The current layout is the one on the top of the stack. But there could be
     * more under it, so this method will look on the stack for "current"
     * information (what ever is on the top). Under certain conditions, the
     * caller may want to get the top processor, run it, then leave it for later
     * when it's time to run again (same or equivalent layout).
     * 
     * @return the processor at the top of the stack, or null if none. When
     *         'true' is passed, the stack is reduced by one.
     * 
     * @param popOffStack
     *            remove the one on top.
     */
    public final TvProcessor.Base getGraphicLayoutProcessor(boolean popOffStack) {
        // The stack is checked for empty first, so an empty stack yields null instead of an
        // EmptyStackException.
        return ivLayoutStack.empty() ? null
                : ((TvProcessor.Base) (popOffStack ? ivLayoutStack.pop()
                        : ivLayoutStack.peek()));
    }

    /**
     * Check active layout
     * 
     * @param layout
     *            layout
     * @return false when different
     */
    private final boolean isSameGraphicLayout(TvLayout.Layout layout) {
        TvProcessor.Base proc = getGraphicLayoutProcessor(false);
        // With no processor on the stack, the layout never counts as the same one, so the caller
        // installs a new layout.
        return proc == null ? false : proc.getAlgorithm().equals(layout);
    }

    private final void cleanupGraphicLayout() {
        // Each processor popped off the stack gets its housekeeping, so the stack is empty
        // afterwards.
        while (!ivLayoutStack.empty()) { // remove previous layout
            TvProcessor.Base proc = (TvProcessor.Base) ivLayoutStack.pop();
            proc.objectHouseKeeping();
        }
    }

    private final void cleanupGraphicLabelLayout() {
        if (ivLabelLayoutProcessor != null)
            ivLabelLayoutProcessor.objectHouseKeeping();

        // This is set to null even if the processor was never made, so the next call to
        // getLabelLayoutProcessor creates a fresh one.
        ivLabelLayoutProcessor = null;
    }

    /**
     * @param layout
     *            the layout to activate
     */
    public final void setGraphicLayout(TvLayout.Layout layout) {
        // RERUN keeps whatever is on the stack and only installs the default layout when the stack
        // is empty, so a later run always has a processor.
        if (layout.equals(TvLayout.RERUN)) {
            /* Keep the stored layout; use the default if there is none. */
            if (ivLayoutStack.empty())
                setNewGraphicLayout(TvLayout.DEFAULT);
        } else if (layout.equals(TvLayout.LABEL)) {
            // The shared label processor is pushed without clearing the stack, so it sits on top
            // of the current layout and is popped by the next run. It is not saved as the default
            // layout.
            ivLayoutStack.push(getLabelLayoutProcessor());
        } else if (layout.isOneShot()) {
            /* Always activate a new one-shot layout. */
            setNewGraphicLayout(layout);
        } else {
            /* Skip if already in the requested layout. */
            if (!isSameGraphicLayout(layout))
                setNewGraphicLayout(layout);
        }
    }

    /**
     * @param layout
     *            layoutCMD
     */
    private final void setNewGraphicLayout(TvLayout.Layout layout) {
        // Only a non-one-shot layout clears the stack and is saved as the default layout property.
        // A one-shot layout is pushed on top of the current one, so the earlier layout comes back
        // once the one-shot has run.
        if (!layout.isOneShot()) {
            cleanupGraphicLayout(); // start with a clean stack
            getContext().getVIP().setString(VPS_LAYOUT_STYLE, layout.getTag()); // set if not one-shot
        }
        TvAlgorithm.Base algo = (TvAlgorithm.Base) layout;
        ivLayoutStack.push(algo.makeProcessor(this));
    }

    /**
     * @param parms
     *            layout parameters
     */
    public final void runGraphicLayout(TvLayout.Parms parms) {
        runGraphicLayout(parms, false);
    }

    /**
     * Run the layout with an option that forces it to connect the nodes back to
     * the center.
     * 
     * @param parms
     *            layout parameters
     * @param forceConnectToCenter
     *            if true, connect to center of node.
     */
    public final void runGraphicLayout(TvLayout.Parms parms,
            boolean forceConnectToCenter) {
        // The processor is popped before it runs. A one-shot processor is never pushed back, so
        // the layout under it becomes current again; any other processor is pushed back and stays
        // current. This throws a NullPointerException if the stack is empty.
        TvProcessor.Base proc = getGraphicLayoutProcessor(true);
        runGraphicLayout(proc, parms, forceConnectToCenter);
        // A one-shot processor's housekeeping runs only when its algorithm asks for it; otherwise
        // the processor is simply dropped.
        if (proc.getAlgorithm().isOneShot()) {
            if (proc.getAlgorithm().doOneShotHouseKeeping()) {
                proc.objectHouseKeeping();
            }
        } else {
            ivLayoutStack.push(proc);
        }
    }

    /**
     * Run one-shot layouts without disturbing the stack. If the layout is free
     * to move nodes (affectsNodes), they get connected to the center of the
     * node.
     * 
     * @param proc
     *            the processor to run. It may be discarded.
     * @param parms
     *            parms to pass to it.
     * @param forceConnectToCenter
     *            if true, connect to center of node regardless of the layout.
     */
    private final void runGraphicLayout(TvProcessor.Base proc,
            TvLayout.Parms parms, boolean forceConnectToCenter) {
        try {
            // Any failure is caught and reported here, so a layout error never reaches the caller
            // and never stops the finally step.
            getLayoutProvider().layout(proc, parms, getLabelLayoutProcessor());
        } catch (Exception e) {
            e.printStackTrace();
            if (isServiceabilityAvailable()) {
                getServiceability().exception(SC_RL, e);
                getServiceability().stackTrace(SC_RL);
            }
        } finally {
            // This runs in the finally block, so links are still connected to node centers when
            // the layout throws. It runs only when the caller forces it or the algorithm moves
            // nodes.
            if (forceConnectToCenter || proc.getAlgorithm().affectsNodes())
                connectToCenterOfNodes();
        }
    }

    /**
     * @return TvLayoutImpl
     */
    private final TvLayoutImpl getLayoutProvider() {
        // The layout provider is created lazily on first use and then kept.
        if (ivLayoutImpl == null) {
            ivLayoutImpl = new TvLayoutImpl();
        }
        return ivLayoutImpl;
    }

    /**
     * Register for model and transformer changes.
     */
    private final void setupListeners() {
        getModelImpl().addDataModelListener(this);
        addTransformerListener(this);
    }

    private final void cleanupListeners() {
        getModelImpl().removeDataModelListener(this);
        removeTransformerListener(this);
    }

    /**
     * Setup the view for display
     */
    final void setupView() {
        TvViewerInstanceProperties vp = getContext().getVIP();
        int bkgStyle = vp.getEnum(VPE_BKG_STYLE).getValue();
        TvPowerLayer bkgLayer = (TvPowerLayer) getGrapher().getManagerLayer(
                TvLayer.BG.getIndex());
        bkgLayer.clearLayer();

        /* Set up background */
        setBackground(vp.getColor(VPC_BKG));
        // Style 0 means no background image. Styles 1, 2 and 3 map to image modes 0, 1 and 2; any
        // other style sets no image.
        if (bkgStyle != BKG_STYLE_COLOR) {
            String imageName = vp.getString(VPS_BKG_IMAGE);
            /*
             * Load image from registered directory.
             */
            ImageIcon image = getContext().getGlobalSupport()
                    .getExternalImage(imageName);

            if (bkgStyle == BKG_STYLE_IMAGE_CENTER)
                bkgLayer.setBackgroundImage(image.getImage(), TvPowerLayer.BKG_STYLE_CENTERED);
            else if (bkgStyle == BKG_STYLE_IMAGE_FIT)
                bkgLayer.setBackgroundImage(image.getImage(), TvPowerLayer.BKG_STYLE_FIT);
            else if (bkgStyle == BKG_STYLE_IMAGE_ASPECT)
                bkgLayer.setBackgroundImage(image.getImage(), TvPowerLayer.BKG_STYLE_ASPECT);
        }
        applyLayerVisibility(this, vp.getLayerVisibility(true));
    }

    /**
     * This method is called from the constructor when the view is created from
     * scratch. If things are setup here, they will apply for the entire session
     * and any files opened (into the view).
     */
    private final void oneTimeSetupView() {
        setZoomRange();
    }

    /**
     * Update the list with the positions held by the view.
     * 
     * @param vcl
     *            the viewer content list to be updated
     */
    public final void updateVCL(TvViewerContent vcl) {
        if (vcl.hasNode()) {
            Iterator iter = vcl.getNodeList().iterator();
            while (iter.hasNext()) {
                TvNode nfr = (TvNode) iter.next();
                ITvGraphicObject gob = (ITvGraphicObject) ivNodeMap.get(nfr
                        .getTag());
                // Only plain nodes save their position; buses are skipped. The position is the
                // floored top-left corner of the bounding box.
                if (gob != null && gob.isOfType(TvNodeImpl.TYPE_NODE_IMPL)) {
                    TvNodeImpl node = (TvNodeImpl) gob;
                    IlvRect bbox = node.boundingBox();
                    nfr.setPosition(new RuPoint(bbox.xFloor(), bbox.yFloor()));
                }
            }
        }

        if (vcl.hasLink()) {
            Iterator iter = vcl.getLinkList().iterator();
            while (iter.hasNext()) {
                TvLink lfr = (TvLink) iter.next();
                TvLinkImpl link = (TvLinkImpl) ivLinkMap.get(lfr.getTag());
                if (link != null)
                    updateLinkBendpointsInModel(link);
            }
        }

        if (vcl.hasConnection()) {
            Iterator iter = vcl.getConnectionList().iterator();
            while (iter.hasNext()) {
                TvConnection cl = (TvConnection) iter.next();
                TvLinkImpl link = (TvLinkImpl) ivLinkMap.get(cl.getTag());
                if (link != null)
                    updateLinkBendpointsInModel(link);

            }
        }

        if (vcl.hasText()) {
            Iterator iter = vcl.getTextList().iterator();
            while (iter.hasNext()) {
                TvText text = (TvText) iter.next();
                // Only absolutely positioned text takes its position back from its label.
                if (text.getPosition().isAbsolute()) {
                    TvLabel label = (TvLabel) ivTextMap.get(text.getTag());
                    IlvRect bbox = label.boundingBox();
                    text.setPosition(new RuPoint(bbox.xFloor(), bbox.yFloor()));
                }
            }

        }
    }

    /**
     * If link has any bendpoints, update the model; otherwise clear them.
     * 
     * @param link
     *            the link
     */
    protected void updateLinkBendpointsInModel(TvLinkImpl link) {
        ITvFieldAccessLinkData linkData = (ITvFieldAccessLinkData) link.getRO()
                .getModelObject();

        // A link with only its two end points has no bends, so null is stored. Otherwise the inner
        // points are saved; with four points, indexes 1 and 2 are kept.
        if (link.getPointsCardinal() > 2) {
            IlvPoint[] pts = link.getLinkPoints(getGrapher().getTransformer());
            RuPointList ptList = new RuPointList();
            for (int i = 1; i < pts.length - 1; i++) {
                // the end points are not saved
                ptList.add(new RuPoint(pts[i].xFloor(), pts[i].yFloor()));
            }
            linkData.setBends(ptList);
        } else {
            /*
             * No bendpoints.
             */
            linkData.setBends(null);
        }
    }

    /**
     * Lazily creates the label layout processor.
     */
    final TvLabelLayout.Processor getLabelLayoutProcessor() {
        // The label processor is created lazily and shared by the stack and by every layout run.
        if (ivLabelLayoutProcessor == null) {
            ivLabelLayoutProcessor = (TvLabelLayout.Processor) ((TvLabelLayout.Algorithm) TvLayout.LABEL)
                    .makeProcessor(this);
        }
        return ivLabelLayoutProcessor;
    }

    /**
     * @return the label layout of the label layout processor
     */
    public final IlvAnnealingLabelLayout getLabelLayout() {
        return getLabelLayoutProcessor().getLabelLayout();
    }

    private final void setZoomRange() {
        TvGlobalProperties gp = getContext().getGlobalSupport()
                .getGlobalProperties();
        double min;

        min = ZOOM_MIN_LEVEL;

        gp.getDouble(TvGlobalProperties.GPD_ZOOM_MAX);
    }

    /**
     * @see ilog.views.event.TransformerListener
     */
    public final void transformerChanged(TransformerChangedEvent e) {
        double newZoom = e.getNewValue().zoomFactor();
        double oldZoom = e.getOldValue().zoomFactor();

        double lsThreshold = TvLinkImpl.getLinkStyleThreshold();

        // Dashes are refreshed on every zoom change below the threshold, and once when the zoom
        // crosses back up to it. Zooming while already at or above it leaves them alone.
        if (newZoom < lsThreshold) {
            updateLinkDashes();
        } else if (newZoom >= lsThreshold && oldZoom < lsThreshold) {
            updateLinkDashes();
        }
    }

    /**
     * Tell link to refresh its link style
     */
    private void updateLinkDashes() {
        Iterator iter = ivLinkMap.values().iterator();
        while (iter.hasNext()) {
            TvLinkImpl linkObj = (TvLinkImpl) iter.next();
            linkObj.updateLinkStyle();
        }
    }

    /**
     * Refresh every graphic object in the grapher.
     */
    final void refreshTopologyObjects() {
        for (IlvGraphicEnumeration enumeration = getGrapher().getObjects(); enumeration
                .hasMoreElements();) {
            // Every object in the grapher is cast to ITvGraphicObject, so only such objects may be
            // added to it.
            ITvGraphicObject obj = (ITvGraphicObject) enumeration
                    .nextElement();
            obj.refresh();
        }
    }

    /**
     * Reload the externally updated properties and refresh the view.
     */
    public final void onDemandRefresh() {
        TvViewerInstanceContext vic = getContext();
        // Both property sets are reloaded before the view is set up again, so the background and
        // the objects use the new values.
        vic.gpExternallyUpdated();
        vic.vipExternallyUpdated();
        setupView();
        refreshTopologyObjects();
    }

    Stack ivLayoutStack = new Stack();

    HashMap ivImageMap = new HashMap();
    HashMap ivLinkMap = new HashMap();
    HashMap ivNodeMap = new HashMap();
    HashMap ivTextMap = new HashMap();

    /*
     * Mapped by TAG inside RO
     */

    /**
     * Lock state of the topology.
     */
    boolean ivIsLocked;

    private ViewContentChangedListener ivVCCL = new ViewContentChangedListener();

    private class ViewContentChangedListener implements
            ManagerContentChangedListener {
        public void contentsChanged(ManagerContentChangedEvent evt) {
            // Only events of type 2 are acted on, and the cast below assumes type 2 is always an
            // ObjectRemovedEvent; every other content change returns at once.
            if (evt.getType() != 2) {
                // Only removals are handled.
                return;
            }
            // Remove, so handle objectHouseKeeping.
            ITvGraphicObject obj = (ITvGraphicObject) ((ObjectRemovedEvent) evt)
                    .getGraphicObject();
            // The object is invalidated before its entries and resources are released, so its last
            // drawn area is still known when the view repaints.
            invalidateObject(obj);
            TvRenderingObject ro = obj.getRO();
            if (ro != null) {
                // The map entry is dropped only when the rendering object has not yet done its own
                // housekeeping; either way the graphic's own housekeeping runs below.
                if (!ro.objectHouseKeepingPerformed()) {
                    switch (ro.getType()) {
                    case TvRenderingObject.TYPE_NODE:
                        ivNodeMap.remove(ro.getTag());
                        break;
                    case TvRenderingObject.TYPE_LINK:
                    case TvRenderingObject.TYPE_CONN:
                        ivLinkMap.remove(ro.getTag());
                        break;
                    case TvRenderingObject.TYPE_TEXT:
                        ivTextMap.remove(ro.getTag());
                        break;
                    default:
                    }
                }
            }
            obj.objectHouseKeeping();
        }
    }

}
