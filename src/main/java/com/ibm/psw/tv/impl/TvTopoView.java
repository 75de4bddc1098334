/*
 * Drives the grapher of a topology view: centering and zooming on world rectangles, bulk and
 * tag-based selection, hiding and unhiding, and removing link bends. Model objects are matched to
 * graphics by tag through two maps, one for nodes and one shared by links and connections. A
 * hidden object is marked by partial visibility in its rendering object's UI states, together with
 * being unselectable in the grapher; unhiding reverses both. Bulk operations walk only the node
 * and link layers, and most of them end with one repaint or redraw.
 */
package com.ibm.psw.tv.impl;

import com.ibm.psw.reuse.coll.RuIterators;
import com.ibm.psw.reuse.coll.RuTaggedList;
import com.ibm.psw.reuse.data.RuPoint;
import com.ibm.psw.reuse.ras.RuRasUtil;
import com.ibm.psw.tv.api.TvViewerInstanceContext;
import com.ibm.psw.tv.cmd.TvLayer;
import com.ibm.psw.tv.data.ATvDataList;
import com.ibm.psw.tv.data.ATvDataModelObject;
import com.ibm.psw.tv.data.ITvFieldAccessUIStates;
import com.ibm.psw.tv.data.TvUIStates;
import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.data.rendering.TvRenderingObject;
import com.ibm.psw.tv.data.rendering.TvRenderingObjectList;

import ilog.views.IlvGrapher;
import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvManager;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;

import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TvTopoView extends TvTopoBridge
{
    public TvTopoView(TvViewerInstanceContext vic)
    {
        super(vic);
    }

    public final void centerWindow()
    {
        // getCenterOfGraph gives world coordinates, hence translate is false.
        this.centerOnPoint(getCenterOfGraph(), false);
    }

    /**
     * Centers window on the center of a given rectangle in world coordinates.
     */
    public final void centerWindowOnRect(IlvRect rect)
    {
        IlvPoint center = TvRectUtil.centerPoint(rect);
        this.centerOnPoint(center, false);
    }

    /**
     * Centers the window on a given point. If translate is false, the point is
     * expressed in world coordinates and is transformed to view coordinates first.
     * If translate is true, the point is in view coordinates and the window is
     * moved horizontally and vertically by the delta between the specified point
     * and the center of the visibleRect.
     */
    public final void centerOnPoint(IlvPoint pt, boolean translate)
    {
        if (pt != null)
        {
            if (translate)
            {
                Rectangle vRect = this.visibleRect();
                // The delta is the visible-area center minus the point; for example, a visible
                // rect at x 0 with width 800 has center 400, so a point at x 300 gives deltaX 100,
                // and integer division makes width 801 also give 400.
                float deltaX = vRect.x + vRect.width / 2 - pt.x;
                float deltaY = vRect.y + vRect.height / 2 - pt.y;
                this.translate(deltaX, deltaY, true);
            }
            else
            {
                // The caller's point is transformed in place, so it holds view coordinates
                // afterwards; the recursive call then takes the translate branch.
                getTransformer().apply(pt);
                this.centerOnPoint(pt, true);
            }
        }
    }

    /**
     * Returns the enclosing rectangle of selected objects,
     * or null if the selection is empty.
     */
    public final IlvRect BBoxOfSelectedObjects()
    {
        // Starts as null so that an empty selection returns null, which centerWindowOnSelection
        // and zoomToSelected both check.
        IlvRect bBox = null;
        IlvGraphicEnumeration enumeration = getGrapher().getSelectedObjects();
        while (enumeration.hasMoreElements())
        {
            bBox = accumulateBBox(bBox, enumeration.nextElement());
        }
        return bBox;
    }

    /**
     * Null graphics are skipped; the first non-null graphic's bounding box becomes the
     * accumulator, and later boxes are merged into it with add.
     */
    private final IlvRect accumulateBBox(IlvRect bBox, IlvGraphic g)
    {
        if (g != null)
        {
            if (bBox == null)
            {
                bBox = g.boundingBox();
            }
            else
            {
                bBox.add(g.boundingBox());
            }
        }
        return bBox;
    }

    /**
     * Tags that have no graphic in the map yield null from get, and accumulateBBox ignores them.
     */
    private final IlvRect accumulateBBoxOfList(IlvRect bBox, RuTaggedList dataList, HashMap graphicMap)
    {
        Iterator iter = dataList.iterator();
        while (iter.hasNext())
        {
            ATvDataModelObject instance = (ATvDataModelObject) iter.next();
            bBox = accumulateBBox(bBox, (IlvGraphic) graphicMap.get(instance.getTag()));
        }
        return bBox;
    }

    public final IlvGraphic getImplementation(String tag, boolean isNode)
    {
        // Links and connections share ivLinkMap, so isNode only chooses between two maps; an
        // unknown tag returns null.
        return (IlvGraphic) (isNode ? ivNodeMap : ivLinkMap).get(tag);
    }

    /**
     * Centers window on currently selected Objects.
     */
    public final void centerWindowOnSelection()
    {
        IlvRect bBox = BBoxOfSelectedObjects();
        if (bBox != null)
            this.centerWindowOnRect(bBox);
    }

    /**
     * @return the bounding box of a VC instance, null if empty VC.
     */
    public final IlvRect getBBoxOfVC(TvViewerContent vc)
    {
        // Connections are looked up in the link map; if none of the VC's tags has a graphic, the
        // result stays null even when the VC has lists.
        IlvRect bBox = null;
        if (vc.hasNode())
        {
            bBox = accumulateBBoxOfList(bBox, vc.getNodeList(), ivNodeMap);
        }
        if (vc.hasLink())
        {
            bBox = accumulateBBoxOfList(bBox, vc.getLinkList(), ivLinkMap);
        }
        if (vc.hasConnection())
        {
            bBox = accumulateBBoxOfList(bBox, vc.getConnectionList(), ivLinkMap);
        }
        return bBox;
    }

    public final void deselectAll()
    {
        getGrapher().deSelectAll(true);
    }

    /**
     * @return a viewer content containing all currently hidden objects in the view.
     */
    public final TvViewerContent getCurrentlyHidden()
    {
        TvViewerContent vcl = new TvViewerContent();
        // Only the node and link layers are scanned, and a graphic counts as hidden when its
        // rendering object is partially visible, the same state hide sets.
        gatherHiddenObjects(vcl, getGrapher(), TvLayer.NODE.getIndex());
        gatherHiddenObjects(vcl, getGrapher(), TvLayer.LINK.getIndex());
        return vcl;
    }

    private final void gatherHiddenObjects(TvViewerContent vcl,
                                           IlvManager m,
                                           int layer)
    {
        IlvGraphicEnumeration enumeration = m.getObjects(layer);
        while (enumeration.hasMoreElements())
        {
            IlvGraphic g = enumeration.nextElement();
            TvRenderingObject ro = TvTopoUtil.getGraphicRO(g);
            if (ro != null && ro.getUIStates().isPartiallyVisible())
            {
                vcl.addInstance(ro.getModelObject());
            }
        }
    }

    public final String getDefaultLayout()
    {
        return getContext().getVIP().getString(VPS_LAYOUT_STYLE);
    }


    /**
     * Hides all objects contained in the View Content List.
     */
    public final void hide(TvViewerContent vc)
    {
        // Each tag is tried in the node map first and then in the link map, and tags found in
        // neither are skipped; every graphic found is assumed to implement ITvGraphicObject.
        TvRenderingObjectList rol = getModel().getROs(vc);
        IlvManager m = getGrapher();
        Iterator iter = rol.iterator();
        while (iter.hasNext())
        {
            TvRenderingObject ro = (TvRenderingObject) iter.next();
            String tag = ro.getModelObject().getTag();
            IlvGraphic g = (IlvGraphic) ivNodeMap.get(tag);
            if (g == null)
            {
                g = (IlvGraphic) ivLinkMap.get(tag);
            }
            if (g == null)
            {
                continue;
            }
            ITvGraphicObject tvG = (ITvGraphicObject) g;
            // Marking the UI state, deselecting and hiding the owned label, then deselecting the
            // graphic and making it unselectable keeps hidden objects out of later bulk
            // selections; one redraw after the loop covers every invalidated object.
            ro.getUIStates().setVisibility(UI_VIS_PARTIAL);
            TvLabel label = tvG.getOwnedLabel();
            if (label != null)
            {
                m.setSelected(label, false, false);
                label.setVisible(false);
            }
            m.setSelected(g, false, false);
            m.setSelectable(g, false);
            this.invalidateObject(tvG);
        }
        this.reDrawViews();
    }


    public final void invertSelection()
    {
        // The adjusting bracket batches the selection changes of both layers, and the repaint
        // shows them together.
        startContentsAdjusting();
        layerSelection(getGrapher(), TvLayer.NODE.getIndex(), SM_INVERT);
        layerSelection(getGrapher(), TvLayer.LINK.getIndex(), SM_INVERT);
        completeContentsAdjusting();
        this.repaint();
    }

    /**
     * Removes all bends from the links in the VCL.
     */
    public final void removeBendsFromVCL(TvViewerContent vcl)
    {
        // Links are visited before connections; tags with no entry in ivLinkMap are skipped.
        RuIterators.Sequence seqIter = new RuIterators.Sequence();
        if (vcl.hasLink())
        {
            seqIter.add(vcl.getLinkList().iterator());
        }
        if (vcl.hasConnection())
        {
            seqIter.add(vcl.getConnectionList().iterator());
        }
        while (seqIter.hasNext())
        {
            ATvDataModelObject link = (ATvDataModelObject) seqIter.next();
            String tag = link.getTag();
            if (ivLinkMap.containsKey(tag))
            {
                TvLinkImpl linkObj = (TvLinkImpl) ivLinkMap.get(tag);
                removeBendsFromLink(linkObj);
            }
        }
        this.repaint();
    }

    // assumes link not null
    private final void removeBendsFromLink(TvLinkImpl link)
    {
        // Point 1 is removed until only the two end points remain; for example, a link with 5
        // points loses 3 interior points.
        while (link.getPointsCardinal() > 2)
        {
            link.removePoint(1, getGrapher().getTransformer());
        }
    }

    /**
     * Removes bends from all links.
     */
    public final void removeAllBends(boolean reDraw)
    {
        // reDraw lets callers that remove bends as part of a larger change skip the repaint.
        Iterator iter = ivLinkMap.values().iterator();
        while (iter.hasNext())
        {
            TvLinkImpl linkObj = (TvLinkImpl) iter.next();
            removeBendsFromLink(linkObj);
        }
        if (reDraw)
        {
            this.repaint();
        }
    }

    public final void selectAll()
    {
        startContentsAdjusting();
        // Clearing first makes the result exactly the selectable graphics of the two layers.
        deselectAll();
        layerSelection(getGrapher(), TvLayer.NODE.getIndex(), SM_SELECT);
        layerSelection(getGrapher(), TvLayer.LINK.getIndex(), SM_SELECT);
        completeContentsAdjusting();
    }

    /**
     * Selects all links available in the View Panel.
     */
    public final void selectAllLinks()
    {
        deselectAll();
        layerSelection(getGrapher(), TvLayer.LINK.getIndex(), SM_SELECT);
    }

    /**
     * Selects all nodes available in the View Panel.
     */
    public final void selectAllNodes()
    {
        deselectAll();
        layerSelection(getGrapher(), TvLayer.NODE.getIndex(), SM_SELECT);
    }

    /**
     * A graphic is changed only if its rendering object allows selection (or it has none) and the
     * grapher still treats it as selectable, which hide turns off; in invert mode each state is
     * flipped, for example selected becomes unselected, and only then do owned labels follow.
     */
    private final void layerSelection(IlvManager m, int layer, int selMode)
    {
        boolean inverting = selMode == SM_INVERT;
        boolean selecting = selMode == SM_SELECT;
        IlvGraphicEnumeration enumeration = m.getObjects(layer);
        while (enumeration.hasMoreElements())
        {
            IlvGraphic g = enumeration.nextElement();

            if (!TvTopoUtil.isGraphicSelectable(g))
            {
                continue;
            }

            if (m.isSelectable(g))
            {
                boolean newSelectedState = inverting ? !m.isSelected(g) : selecting;
                m.setSelected(g, newSelectedState, false);
                if (inverting)
                {
                    // This cast is reached only when inverting, so only that mode needs every
                    // selectable graphic in these layers to implement ITvGraphicObject.
                    TvLabel ownedLabel = ((ITvGraphicObject) g).getOwnedLabel();
                    if (ownedLabel != null)
                    {
                        m.setSelected(ownedLabel, newSelectedState, false);
                    }
                }
            }
        }
    }

    /**
     * Only the selectable graphic objects gets selected here
     *
     */
    public final void select(TvViewerContent vcl)
    {
        // Missing lists are allowed because the helper checks for null; existing selections are
        // kept, not cleared.
        IlvGrapher gfr = getGrapher();
        select(gfr, vcl.getNodeList(), ivNodeMap);
        select(gfr, vcl.getLinkList(), ivLinkMap);
        select(gfr, vcl.getConnectionList(), ivLinkMap);
        this.refreshView();
    }

    private final void select(IlvGrapher gfr, ATvDataList list,
                              Map map)
    {
        if (list != null)
        {
            Iterator iter = list.iterator();
            while (iter.hasNext())
            {
                ATvDataModelObject dmo = (ATvDataModelObject) iter.next();

                // Each data object must implement ITvFieldAccessUIStates; objects whose UI states
                // forbid selection are skipped before the map lookup.
                if (!((ITvFieldAccessUIStates) dmo).getUIStates().isSelectable())
                {
                    continue;
                }

                String tag = dmo.getTag();

                if (map.containsKey(tag))
                {
                    IlvGraphic go = (IlvGraphic) map.get(tag);

                    gfr.setSelected(go, true, false);
                }
            }
        }
    }

    /**
     * Causes all hidden Objects to appear and gets labels to appear where permitted
     */
    public final void unhideAll()
    {
        unhideEnum(getNodes());
        unhideEnum(getLinks());
        this.reDrawViews();
    }

    private final void unhideEnum(IlvGraphicEnumeration enumeration)
    {
        getGrapher();
        while (enumeration.hasMoreElements())
        {
            IlvGraphic g = enumeration.nextElement();
            unhide(g);
        }
    }

    /**
     * Each list is handled by tag lookup, so objects without a graphic are ignored, and one redraw
     * covers all three lists.
     */
    public final void unhide(TvViewerContent vc)
    {
        unhideList(vc.getNodeList(), ivNodeMap);
        unhideList(vc.getConnectionList(), ivLinkMap);
        unhideList(vc.getLinkList(), ivLinkMap);
        this.reDrawViews();
    }

    private final void unhideList(ATvDataList list,
                                  Map objectMap)
    {
        if (list != null)
        {
            Iterator iter = list.iterator();
            while (iter.hasNext())
            {
                ATvDataModelObject dmo = (ATvDataModelObject) iter.next();
                if (objectMap.containsKey(dmo.getTag()))
                {
                    IlvGraphic g = (IlvGraphic) objectMap.get(dmo.getTag());
                    unhide(g);
                }
            }
        }
    }

    /**
     * Only partially visible objects are touched; after full visibility is requested the state is
     * read back, and both the label's visibility and the graphic's selectability follow that
     * result.
     */
    private final void unhide(IlvGraphic g)
    {
        TvRenderingObject ro = TvTopoUtil.getGraphicRO(g);
        if (ro != null)
        {
            TvUIStates uis = ro.getUIStates();
            if (uis.isPartiallyVisible())
            {
                uis.setVisibility(UI_VIS_FULL);
                boolean fully = uis.isFullyVisible();
                // Graphics that do not implement ITvGraphicObject get their UI state changed but
                // their grapher selectability left as it was.
                if (g instanceof ITvGraphicObject)
                {
                    ITvGraphicObject obj = (ITvGraphicObject) g;
                    TvLabel label = obj.getOwnedLabel();
                    if (label != null)
                    {
                        label.setVisible(fully);
                        this.invalidateObject(label);
                    }
                    getGrapher().setSelectable(g, fully);
                    this.invalidateObject(obj);
                }
            }
        }
    }

    public final void updateDataModel()
    {
        // Rebuilds the view from the model's entire contents rather than a subset.
        updateVCL(this.getModel().getContents());
    }

    /**
     * Zooms so that the selected nodes and links fill the visible area, then
     * centers the window on them. Does nothing if the selection is empty.
     */
    public final void zoomToSelected()
    {
        IlvRect selBBox = BBoxOfSelectedObjects();
        if (selBBox != null)
        {
            Rectangle visRect = visibleRect();
            IlvTransformer t = getTransformer();
            // The box is transformed in place into view coordinates, so it can be compared with
            // the visible rect, which is in the same space.
            t.apply(selBBox);
            double curZoom = t.zoomFactor();
            // For example, a visible area of 800 by 600 and a selection of 400 by 100 at zoom 1
            // give factors 2 and 6, and the smaller one, 2, is used so both dimensions fit; a zero
            // height makes hFactor infinite, so the width factor decides.
            double wFactor = visRect.getWidth() / selBBox.getWidth();
            double hFactor = visRect.getHeight() / selBBox.getHeight();
            double hTargetZoom = curZoom * hFactor;
            double wTargetZoom = curZoom * wFactor;
            double targetZoom = Math.min(hTargetZoom, wTargetZoom);
            this.setZoom(targetZoom);
            // The bounding box is recomputed here in world coordinates, because the earlier one
            // was transformed and the zoom has changed.
            centerWindowOnSelection();
        }
    }

    //--------------------------------- LIFE CYCLE ---------------------
    /**
     * @see com.ibm.psw.reuse.gen.IRuHouseKeeping#objectHouseKeeping()
     */
    @Override
    public void objectHouseKeeping()
    {
        objectHouseKeeping(true);
    }

    /**
     * Deletes all graphics from the grapher, clears the icon sizes at end of
     * life, then delegates to the superclass.
     */
    @Override
    final void objectHouseKeeping(boolean endOfLife)
    {
        // Graphics are removed from the grapher in every case, while the cached sizes are cleared
        // only at end of life; the no-argument form always passes true.
        getGrapher().deleteAll(false);
        if (endOfLife)
        {
            ivConnIconSize = null;
            ivLinkIconSize = null;
            ivNodeSize = null;
        }
        super.objectHouseKeeping(endOfLife);
    }

    // Selection state values
    private static final int SM_DESELECT = 0;
    private static final int SM_SELECT = 1;
    /**
     * layerSelection tests only for SM_SELECT and SM_INVERT, so any other value, including
     * SM_DESELECT, deselects.
     */
    private static final int SM_INVERT = -1;

    private final static String CN = RuRasUtil.traceNameFor(TvTopoView.class);

    private RuPoint ivConnIconSize;
    private RuPoint ivLinkIconSize;
    private RuPoint ivNodeSize;
}
