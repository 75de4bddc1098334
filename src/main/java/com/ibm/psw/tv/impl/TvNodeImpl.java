package com.ibm.psw.tv.impl;

import com.ibm.psw.reuse.data.RuPoint;
import com.ibm.psw.tv.api.TvAdornmentSet;
import com.ibm.psw.tv.api.TvViewerInstanceContext;
import com.ibm.psw.tv.cmd.TvLayer;
import com.ibm.psw.tv.data.TvUIStates;
import com.ibm.psw.tv.data.rendering.TvRenderingObject;
import com.ibm.psw.wcl.core.WComponent;

import ilog.views.IlvPoint;
import ilog.views.IlvPolyPointsInterface;
import ilog.views.IlvRect;
import ilog.views.IlvSelection;
import ilog.views.IlvTransformer;
import ilog.views.graphic.IlvGeneralPath;
import ilog.views.graphic.IlvPolyline;
import ilog.views.graphic.IlvRectangle;
import ilog.views.graphlayout.labellayout.annealing.IlvAnnealingLabelLayout;
import ilog.views.linkconnector.IlvClippingLinkConnector;
import ilog.views.linkconnector.IlvShapePath;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.PathIterator;
import java.util.Iterator;

/**
 * The internal representation of a node of the Topology view.
 *
 */
class TvNodeImpl extends IlvRectangle implements ITvGraphicObject, IlvShapePath {
  static final long serialVersionUID = -447903102496047047L;

  /**
   * The type of this class.
   */
  public final static int TYPE_NODE_IMPL = WComponent.getWComponentType(); 
  
  /**
   * Indicates if this object is of the specified type.
   *
   * @param type the type to test
   * @return true if type matches the type specified
   */
  @Override
  public boolean isOfType(int type) {
    return type == TYPE_NODE_IMPL;
  }


  /**
   * Creates a "selection handle" for this node.
   *
   * @return the selection handle
   */
  @Override
  public final IlvSelection makeSelection() {
    return new TvNodeSelection(this);
  }
  
  /**
   * Create a node to represent a logical node or group.
   *
   * @param ro the logical object represented by this node
   * @param tv the view in which the node is to be rendered
   */
  TvNodeImpl(TvRenderingObject ro, TvTopoView tv) {
    super(new IlvRect());
    setFillOn(true);
    setStrokeOn(true);
    Dimension size = ro.getDefaultIconSize();
    RuPoint pos = ro.getPoint();
    // The draw rectangle starts at the origin with the icon size, and the grapher moveObject call
    // below places it at the rendering object's point.
    drawrect.reshape(0, 0, size.width, size.height);
    ivTopoView = tv;
    ivRenderInfo = new TvRenderInfo(this, ro, ivTopoView);
    setProperty("com.ibm.psw.tv.prop.ro", ro);
    refresh();
    
    // The link connector is created before the node is added to the grapher.
    ivCLC = new IlvClippingLinkConnector(this);
    tv.getGrapher().addNode(this, TvLayer.NODE.getIndex(), false);
    tv.getGrapher().moveObject(this, pos.x, pos.y, false);
  }

  /**
   * The graphical representation of this node.
   *
   * @param g          the graphics in which to paint
   * @param t          the transformer mapping drawrect to screen coordinates
   */
  @Override
  public void draw(Graphics g, IlvTransformer t) {
    
    Graphics2D g2D = (Graphics2D)g;
    
    ivRenderInfo.setRenderingContext(t);
    
    double zoom = t.zoomFactor();
    
    // The assignment inside the condition both records whether the zoom differs from the last draw
    // and publishes that flag to the render info, so adornment layouts can recompute only when the
    // zoom actually changed.
    if (ivRenderInfo.zoomChanged = (ivLastZoom != zoom))
      ivLastZoom = zoom;
   
    TvUIStates uis = ivRenderInfo.getUIStates(); 
    
    // Hidden nodes are skipped after the zoom has been recorded, so a node that becomes visible
    // again does not see a stale zoom change.
    if (uis.isNotVisible()) return;
      
    IlvRect bb = boundingBox(t);
    Rectangle bbRect = new Rectangle(bb.xFloor(),
                                  bb.yFloor(),
                                  bb.widthFloor(),
                                  bb.heightFloor());
    
    // The alpha composite is applied only for partially visible nodes under the Tivoli hide
    // scheme, and the previous composite is restored after the adornments are painted.
    boolean isPartial = uis.isPartiallyVisible() && ivRenderInfo.useTivoliHideScheme();
    Composite oldComposite = null;
    if (isPartial) {
      oldComposite = g2D.getComposite();
      g2D.setComposite(ivAlphaComposite);
    }
    
    // Adornment sets are painted in iteration order, so a later set paints over an earlier one
    // inside the same bounding rectangle.
    Iterator adorns = ivRenderInfo.getRO().getAdornmentSets().iterator();
    while (adorns.hasNext()) {
      TvAdornmentSet set = (TvAdornmentSet)adorns.next();
      ATvAdornmentLayout layout = set.getLayout();
      layout.paintLayout(g2D, set, bbRect, ivRenderInfo);
    }
    
    if (isPartial) 
      g2D.setComposite(oldComposite);
  }
  
  /**
   * Paint the highlight rect for this node.
   * 
   * @param dst - graphics in which to paint the selection
   * @param t   - the transformer for this selection.
   */
  @Override
  public void drawSelected(Graphics dst, IlvTransformer t) {
    IlvRect bBox = boundingBox(t);
    dst.setColor(ivRenderInfo.getSelectionColor());    
    ((Graphics2D)dst).fill(bBox);
    draw(dst, t);
  }
  
  /**
   * Make sure the contents of this node are up-to-date with the data 
   * model: creates or refreshes the owned label and updates the alpha
   * composite used for hidden nodes.
   */
  @Override
  public void refresh() {
    TvLabel label = getOwnedLabel();
    if (label == null) {
      TvLabelFactory.createLabel(null,
                                 ivTopoView.getGrapher(),
                                 ivTopoView.getLabelLayout(),
                                 this, 
                                 getRO(),
                                 getVIC());
   
    }
    else {
       label.refresh();
    }
    
    ivAlphaComposite = ivTopoView.getContext().
                         getHideAlphaCompositeForNodes();
  }
  
  /**
   * Answer the path iterator for this object.
   *
   * @param t          the transformer mapping drawrect to screen coordinates
   */
  public final PathIterator getShapePath(IlvTransformer t) {
    
    // The path is built anew on every call: an iterator is used up once read, and the node or
    // its label may have moved since the last call.
    IlvGeneralPath path = calculateShape();
    if (t != null) path.applyTransform(t);
    return path.getShape().getPathIterator(null);
  }
  
  private final IlvGeneralPath calculateShape() {
    // The clipping shape is the node box joined with its label box, but only while the label layer
    // and the label itself are both visible.
    Area shape = new Area(boundingBox(null));
    TvLabel label = getOwnedLabel();
    boolean labelVisible = ivTopoView.getGrapher().isVisible(ivTopoView, 
        TvLayer.NODE_LABELS.getIndex());
    if (label != null && labelVisible && label.isVisible())
      shape.add(new Area(label.boundingBox(null)));
  
    IlvGeneralPath path = new IlvGeneralPath(shape);
    path.setPointEditionAllowed(true);
    return path;
  }
  
  /**
   * Change the background color of this node's label.
   *
   * @param c the color to use, or null to turn off the label background
   */
  public final void setLabelBackgroundColor(Color c) {
    TvLabel label = getOwnedLabel();
    if (label != null) {
      if (c == null) label.setFillOn(false);
      else {
        label.setFillOn(true);
        label.setBackground(c);
      }
      ivTopoView.getGrapher().invalidateRegion(label);
    }
  }
  
  /**
   * Change the color of this node's label.
   *
   * @param c the color to use, or null to reset to the default color
   */
  public final void setLabelColor(Color c) {
    TvLabel label = getOwnedLabel();
    if (label != null) {
      label.setForeground(c == null ? 
                          ivRenderInfo.getDefaultNodeLabelColor() : c);
      ivTopoView.getGrapher().invalidateRegion(label);
    }
  }
  
  /**
   * Answer the logical object associated with this node.
   *
   * @return The logical object.
   */
  @Override
  public final TvRenderingObject getRO() {
    return (TvRenderingObject)getProperty("com.ibm.psw.tv.prop.ro");
  }

  /**
   * Answer the VIC associated with this node.
   *
   * @return The VIC.
   */
  @Override
  public final TvViewerInstanceContext getVIC() {
    return ivTopoView.getContext();
  }
   
  /**
   * Answer the label that this node owns.
   * Note: this is not the label of a label device, but rather this node's label.
   * 
   * @return the label or null if there is none
   */
  @Override
  public TvLabel getOwnedLabel() {
    return (TvLabel)getProperty("tv.owned.label");
  }
  
  /**
   * Answer the render info for this node. 
   */
  @Override
  public final TvRenderInfo getRenderInfo() {
    return ivRenderInfo;
  }
  
  /**
   * Select or deselect the label owned by this node. Note: this is 
   * not the label of a label device, but the label of the node itself
   * @param select
   * @param redraw
   */
  public final void selectLabel(boolean select, boolean redraw) {
    TvLabel label = getOwnedLabel();
    if (label != null)
      ivTopoView.getGrapher().setSelected(label, select, redraw);
  }
    
  /**
   * Show or hide the label belonging to this node.
   * 
   * @param show
   */
  public void showLabel(boolean show) {
    if (show != ivLabelVisible) {
      TvLabel label = getOwnedLabel();
      if (label != null) label.setVisible(show);
      ivLabelVisible = show;
      // The region is invalidated even when no owned label exists, so the grapher receives a null
      // label in that case.
      ivTopoView.getGrapher().invalidateRegion(label);
    }
  }
  
  final TvTopoView getTopoView() {
    return ivTopoView;
  }

 
//////////   PRIVATE DATA     ///////////////////
  
  private boolean ivLabelVisible = true;
  private boolean ivRecalculateShape = true;
  private double ivLastZoom;
  private TvTopoView ivTopoView;
  private IlvClippingLinkConnector ivCLC;
  private TvRenderInfo ivRenderInfo;
  /**
   * The composite that this node's view context gives hidden nodes, set on each refresh.
   */
  private Composite ivAlphaComposite;
 
  @Override
  public final void objectHouseKeeping() {
    TvLabel label = getOwnedLabel();
    if (label != null) {
      IlvAnnealingLabelLayout labelLayout = ivTopoView.getLabelLayout();
      labelLayout.cleanLabel(labelLayout.getLabelingModel(), label);
      // The label property is cleared before the label is torn down, so getOwnedLabel returns null
      // during and after the teardown.
      setProperty("tv.owned.label", null);
      label.objectHouseKeeping();
      // Exceptions from removing the label are ignored, so the rest of the node teardown always
      // runs.
      try {
        ivTopoView.getGrapher().removeObject(label, false);
      } catch(Exception e) {}
    }
    
    setProperty("com.ibm.psw.tv.prop.ro", null);
    ivTopoView = null;
    if (ivRenderInfo != null) {
      ivRenderInfo.objectHouseKeeping();
      ivRenderInfo = null;
    }
    ivCLC = null;
  }
  
   

 /* (non-Javadoc)
  * @see com.ibm.psw.tv.impl.ITvGraphicObject#getBusNodeImpl()
  */
 public IlvPolyPointsInterface getBusNodeImpl() {
   // A single-point polyline at the origin is returned.
   IlvPoint[] points = { new IlvPoint() };
   return new IlvPolyline(points);
 }

}
