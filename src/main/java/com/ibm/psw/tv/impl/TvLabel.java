/*
 * A zoom-limited wrapper around a text graphic that shows a rendering object's name as the label
 * of a node, link, connection or free text. The constructor sets the margins, and whether an
 * anchor line is drawn, from the rendering object's type. refresh then takes the font, colors and
 * label attributes from the viewer instance properties and the rendering object. draw can paint a
 * fading line from the owner to the label before the text, and drawSelected wraps a normal draw in
 * temporary selection colors and wider margins. objectHouseKeeping clears every reference, after
 * which refresh and draw can no longer run.
 */
package com.ibm.psw.tv.impl;

import com.ibm.psw.tv.api.ITvGlobalProperties;
import com.ibm.psw.tv.api.ITvViewerInstanceProperties;
import com.ibm.psw.tv.api.TvViewerInstanceContext;
import com.ibm.psw.tv.api.TvViewerInstanceProperties;
import com.ibm.psw.tv.data.TvLabelAttributes;
import com.ibm.psw.tv.data.rendering.ITvRenderingObject;
import com.ibm.psw.tv.data.rendering.TvRenderingObject;
import com.ibm.psw.wcl.core.WComponent;

import ilog.views.IlvGraphic;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvSelection;
import ilog.views.IlvTransformer;
import ilog.views.graphic.IlvText;
import ilog.views.sdm.graphic.IlvHalfZoomingGraphic;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Paint;

public class TvLabel extends IlvHalfZoomingGraphic implements ITvGraphicObject, ITvViewerInstanceProperties {

    private static final String COPYRIGHT =
        "Examplesoft Licensed Internal Code (See Note)\n" +
        "(C) Copyright Examplesoft 1990-2006\n" +
        "Property of Examplesoft. All rights reserved.\n" +
        "US Government Users Restricted Rights -\n" +
        "Use, duplication or disclosure restricted by\n" +
        "General Services Administration Automatic Data\n" +
        "Processing Schedule Contract with Examplesoft.\n" +
        "Note: The designation 'Internal Code' is used on\n" +
        "panels to refer to 'Licensed Internal Code'.";



    //-------------------------------------------------------------------------
    //                         Types of TvLabel
    //-------------------------------------------------------------------------
    /** the component type of labels */
    public static final int TYPE_LABEL = WComponent.getWComponentType();

    
    
    //------------------------------------------------------------------------------
    //                        Margins
    //------------------------------------------------------------------------------
    static final float LR_MARGIN = 2.0f;  // left and right text margin
    static final float TB_MARGIN = 2.0f;  // top and bottom text margin
    /**
     * With the current margins this equals 2.0.
     */
    static final float MAX_MARGIN = Math.max(LR_MARGIN, TB_MARGIN); // for calculations
    
    //---------------------------------------------------------------------------
    // Instance Data
    //---------------------------------------------------------------------------
    private boolean ivDrawingLabelAnchor;
    /**
     * This is true for link and connection labels; when drawing the anchor, draw then casts the
     * owner to TvLinkImpl.
     */
    private boolean ivLinkOrConnectionLabel;
    /**
     * This is null for a free-standing label, whose owner property points at the label itself
     * instead.
     */
    private IlvGraphic ivOwner;
    private TvRenderingObject ivRO;
    private TvViewerInstanceContext ivVIC;
    private IlvText ivText;



    //-------------------------------------------------------------------------
    //                            Constructor
    //-------------------------------------------------------------------------
    public TvLabel(IlvPoint pt, String label, TvRenderingObject ro, IlvGraphic owner,
                   TvViewerInstanceContext vic)
    {
        // The wrapped text is placed at pt, and the upper zoom bound is read from the global
        // property GPD_LABELS_ZOOM_UPPER.
        super(new IlvText(pt,label),
              16,
              null,
              0.1,
              vic.getGlobalSupport().
                    getGlobalProperties().getDouble(ITvGlobalProperties.GPD_LABELS_ZOOM_UPPER),
              1.0);

        ivOwner = owner;
        ivRO = ro;
        ivVIC = vic;
        // The first object enumerated by the wrapper is taken to be the IlvText built in the super
        // call.
        ivText = (IlvText) (getObjects().nextElement());	// fetch the wrapped text

        // a label without owner is its own owner and carries the RO itself
        if (owner == null) {
            setProperty("tv.label.owner",
                        this);
            setProperty("com.ibm.psw.tv.prop.ro", ro);
        }
        else {
            setProperty("tv.label.owner", owner);
        }
	
        ivText.setAntialiasing(true);

        // The type decides margins and anchor. Nodes get both, links get both plus the link flag,
        // connections get the flag and an anchor but no margins, and text gets no anchor. Any
        // other type leaves both flags false and the text without margins.
        switch (ro.getType()) {
            case ITvRenderingObject.TYPE_NODE: {
                setMargins();
                setDrawLabelAnchor(true);
                break;
            }
            case ITvRenderingObject.TYPE_LINK: {
                ivLinkOrConnectionLabel = true;
                setMargins();
                setDrawLabelAnchor(true);
                break;
            }
            case ITvRenderingObject.TYPE_CONN: {
                ivLinkOrConnectionLabel = true;
                setDrawLabelAnchor(true);
                break;
            }
            case ITvRenderingObject.TYPE_TEXT: {
                // margins only for labels with an outline
                if (ro.getLabelAttributes().hasOutlineColor()) {
                    setMargins();
                }
                setDrawLabelAnchor(false);
                break;
            }
            default: {
                // keep them initialized
            }
        }
        
        // This runs last because refresh needs ivText, ivRO and ivVIC, which are set above.
        refresh();
    } // TvLabel
    

    
    private final void setMargins() {
        // supports margins:
        ivText.setLeftMargin(LR_MARGIN);
        ivText.setRightMargin(LR_MARGIN);
        ivText.setTopMargin(TB_MARGIN);
        ivText.setBottomMargin(TB_MARGIN);
    }
    
    final IlvText getTextComponent() {
        return ivText;
    }

    
    
    //------------------------------------------------------------------------------
    //                       Implementation of ITvWComponent
    //------------------------------------------------------------------------------
    public boolean isOfType(int type) {
        return type == TYPE_LABEL;
    }

    
    
    //------------------------------------------------------------------------------
    //                      Implementation of ITvGraphicObject
    //------------------------------------------------------------------------------
    public TvRenderingObject getRO() {
        return ivRO;
    }

    public TvRenderInfo getRenderInfo() {
        // This needs an owner that implements ITvGraphicObject; for a label built without an
        // owner, ivOwner is null here.
        return ((ITvGraphicObject) ivOwner).getRenderInfo();
    }

    // a label owns no label
    public final TvLabel getOwnedLabel() {
        return null;
    }

    // releases all references
    public final void objectHouseKeeping() {
        // Clearing the property drops the owner reference kept by the graphic, including the
        // self-reference of an ownerless label.
        setProperty("tv.label.owner", null);
        ivOwner = null;
        ivRO = null;
        ivVIC = null;
        ivText = null;
    }

    
    
    //------------------------------------------------------------------------------
    //                         Label attributes and refresh
    //------------------------------------------------------------------------------
    private final void applyLabelAttributes() {
        TvLabelAttributes la = ivRO.getLabelAttributes();
        int modelValue = la.getAlignment().getValue();
        // Model values are mapped to the values the text graphic takes: alignment 2 becomes 257, 1
        // becomes 16, and anything else falls back to 256.
        int ilogValue = 256;
        if (modelValue==2) {
            ilogValue = 257;
        }
        else if (modelValue==1) {
            ilogValue = 16;
        }
        ivText.setAlignment(ilogValue);
        // The outline is drawn as a text stroke; without an outline color the stroke is switched
        // off, so an earlier outline does not persist after a refresh.
        if (la.hasOutlineColor()) {
            ivText.setStrokeOn(true);
            ivText.setStrokeColor(la.getOutlineColor());
        }
        else {
            ivText.setStrokeOn(false);
        }
        modelValue = la.getWrapMode().getValue();
        // Wrap modes 1 to 3 pass through unchanged, and every other value becomes 0.
        ilogValue = 0;
        if (modelValue==1) {
            ilogValue = 1;
        }
        else if (modelValue==2) {
            ilogValue = 2;
        }
        else if (modelValue==3) {
            ilogValue = 3;
        }
        ivText.setWrappingMode((short)ilogValue);
        ivText.setWrappingWidth(la.getWidth());
        ivText.setWrappingHeight(la.getHeight());
    }

    public final void refresh() {
        TvRenderingObject ro = getRO();
        TvViewerInstanceContext vic = getVIC();
        TvViewerInstanceProperties vip = vic.getVIP();
        // The label text is always the rendering object's name, including for TYPE_TEXT.
        ivText.setLabel(ro.getName());
        switch (ro.getType()) {
            // Node and link labels may be tinted by status through refreshStatus, whereas
            // connection labels always use the plain connection label color.
            case ITvRenderingObject.TYPE_NODE : {
                ivText.setFont(vip.getFont(VPF_NODE_LABEL));
                refreshStatus(vip.getColor(VPC_NODE_TEXT), vic);
                break;
            }
            case ITvRenderingObject.TYPE_LINK : {
                ivText.setFont(vip.getFont(VPF_LINK_LABEL));
                refreshStatus(vip.getColor(VPC_LINK_LABEL), vic);
                break;
            }
            case ITvRenderingObject.TYPE_CONN : {
                ivText.setFont(vip.getFont(VPF_CONN_LABEL));
                ivText.setForeground(vip.getColor(VPC_CONN_LABEL));
                break;
            }
            case ITvRenderingObject.TYPE_TEXT: {
                // font and color come from the rendering object itself
                ivText.setFont(ro.getTextFont(vic));
                ivText.setForeground(ro.getTextColor(vic));
            }
        } // switch

        // This runs for every type, including types the switch skips; those keep whatever font and
        // colors they had before.
        applyLabelAttributes();
    } // refresh

    private final void refreshStatus(Color defaultColor, TvViewerInstanceContext vic) {
        Color fg;
        Color bg = null;
        // With status coloring on, the text takes the status contrast color, and the status color
        // fills the background only when the status shows one. With it off, the caller's default
        // color is used and the fill is switched off.
        boolean show = vic.getVIP().getBoolean(VPB_STATUS_COLORED_LABELS);
        if (show) {
            ITvRenderingObject.StatusInfo si = getRO().getCurrentStatus();
            if (si.showsColor()) {
                bg = si.getColor();
            }
            fg = si.getContrastColor();
        }
        else {
            fg = defaultColor;
        }
        
        ivText.setForeground(fg);
        if (bg == null) {
            ivText.setFillOn(false);
        }
        else {
            ivText.setFillOn(true);
            ivText.setBackground(bg);
        }
    }



    //---------------------------------------------------------------------------
    //                 Selection management
    //---------------------------------------------------------------------------
    public final IlvSelection makeSelection() {
        return new TvLabelSelection(this);
    }



    //------------------------------------------------------------------------------
    //                                  Drawings
    //------------------------------------------------------------------------------
    /**
     * Draws this graphic in the given graphics with the given transform.
     */
    public void draw(Graphics dst, IlvTransformer t) {
        // A hidden label draws nothing at all, including its anchor.
        if (ivRO.getUIStates().isNotVisible()) {
            // this is invisible.
            return;
        }
        // The anchor is drawn before super.draw, so the text paints over the end of the line at
        // the label center.
        if (isDrawingLabelAnchor()) {
            if (ivLinkOrConnectionLabel) {
                TvLinkImpl link = (TvLinkImpl) ivOwner;
                // This is the point halfway along the owner's polyline under the same transformer,
                // so both ends of the anchor are in view coordinates.
                IlvPoint centerPt = TvLinkImpl.getPolylinePosition(link, 0.5f, null, t);
                // the anchor starts at the middle of the link
                IlvRect lb = ivText.getLabelBBox(t); // label bounding box
                drawLabelAnchor(dst, centerPt.xFloor(), centerPt.yFloor(),
                                (int) lb.getCenterX(),
                                (int) lb.getCenterY()
                                );
            }
            else {
                IlvRect labelBounds = ivText.getLabelBBox(t);
                IlvRect ownerBounds = ivOwner.boundingBox(t);
                drawLabelAnchor(dst,
                                (int) ownerBounds.getCenterX(),
                                (int) ownerBounds.getCenterY(),
                                (int) labelBounds.getCenterX(),
                                (int) labelBounds.getCenterY()
                                );
            }
        }
        super.draw(dst, t);
    } // draw


    /**
     * Draws the current label always as selected:<br>
     * The text with the selection foreground and background color of the viewer instance.
     * The previous look is restored afterwards.
     */
    public final void drawSelected(Graphics dst, IlvTransformer t) {
        // The foreground, fill paint and fill flag are saved here so they can be put back after
        // the selected draw.
        Color fg = ivText.getForeground();
        Paint bg = ivText.getFillPaint();
        boolean bgOn = ivText.isFillOn();
        ivText.setForeground(getVIC().getSelectionFgColor());
        ivText.setBackground(getVIC().getSelectionBgColor());
        ivText.setFillOn(true);

        // try with larger margins to get a nice "drawSelected" look:
        float lrMargin = ivText.getLeftMargin();
        float tbMargin = ivText.getTopMargin();
        ivText.setLeftMargin(lrMargin + 1);
        ivText.setRightMargin(lrMargin + 1);
        ivText.setTopMargin(tbMargin + 1);
        ivText.setBottomMargin(tbMargin + 1);

        // This goes through draw, so a hidden label still draws nothing and the anchor is drawn as
        // well.
        draw(dst, t);

        // restore margins and standard look. From now again on usual draw
        ivText.setLeftMargin(lrMargin);
        ivText.setRightMargin(lrMargin);
        ivText.setTopMargin(tbMargin);
        ivText.setBottomMargin(tbMargin);
        ivText.setForeground(fg);
        // setFillPaint puts back the saved paint, undoing the setBackground call above.
        ivText.setFillPaint(bg);
        ivText.setFillOn(bgOn);
    } // drawSelected

    // draws a line between the two points, more opaque the longer it is
    private final void drawLabelAnchor(Graphics g, int cp1x, int cp1y, int cp2x, int cp2y) {
        double dist = this.getDistance(cp1x, cp1y, cp2x, cp2y);
        g.setColor(getAnchorColorBasedOnDistance(dist));
        g.drawLine(cp1x, cp1y, cp2x, cp2y);
    } // drawLabelAnchor

    public final boolean isDrawingLabelAnchor() {
        return ivDrawingLabelAnchor;
    }

    public void setDrawLabelAnchor(boolean draw) {
        ivDrawingLabelAnchor = draw;
    }
    

    /**
     * Returns the distance between 2 points, given as ints.
     */
    private double getDistance(int x1, int y1, int x2, int y2) {
        double dx = x1 - x2;
        double dy = y1 - y2;
        // For example, (0,0) and (3,4) give 5.
        return Math.sqrt((dx * dx) + (dy * dy));
    }

    public final TvViewerInstanceContext getVIC() {
        return ivVIC;
    }

    
    /**
     * Determine color to be used to draw the line between a label and
     * its owner based on the distance between the two.
     * The alpha is set from 0 to 250 mapped to 0 to 50 pixel distance
     * between owner and label.
     *
     * @param dist the distance in pixels
     * @return the color used to draw the anchor at the given distance of the owner
     */
    private Color getAnchorColorBasedOnDistance(double dist) {
        // Distances are capped at 50, so alpha runs from 0 to 250: 12.5 pixels gives 62, 20 gives
        // 100, and anything from 50 up gives 250.
        double distOffset = Math.min(dist, 50.0);
        // The anchor takes the RGB of the viewer's selection background color, and only the alpha
        // varies.
        Color selColor = getVIC().getVIP().getColor(VPC_SELECTION_BG);
        return new Color(selColor.getRed(), selColor.getGreen(),
                         selColor.getBlue(),
                         (int) (distOffset * 5)
                         );
    } // getAnchorColor

} // TvLabel
