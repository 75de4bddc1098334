/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   a viewport on an ImageViewportModel. It keeps the scoped model, its size (pushed into the model
   as the rendered size), mouse mode and menu callback. The caller (a page or test)
   drives it: renderView/renderOverview, click, requestMenu, chooseMenuItem, zoom and pan. */
package com.ibm.psw.wcl.components.viewer;

import com.ibm.psw.wcl.components.menu.IMenuCallback;
import com.ibm.psw.wcl.components.menu.IMenuModel;
import com.ibm.psw.wcl.components.menu.MenuItemInfo;
import com.ibm.psw.wcl.core.AContext;
import com.ibm.psw.wcl.core.ReassembleException;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

public class WImageViewport extends WComponent {
  private static final long serialVersionUID = 1L;

  public static final int WIMAGEVIEWPORT_TYPE = WComponent.getWComponentType();

  /** Mouse mode: clicks do nothing. */
  public static final byte MOUSE_MODE_NONE = 0;
  /** Mouse mode: a click centres the view on the clicked point. */
  public static final byte MOUSE_MODE_CENTER = 1;
  /** Mouse mode: a click is sent to the model's select. */
  public static final byte MOUSE_MODE_SELECT = 2;

  private final ScopedImageViewportModel scopedModel_;
  private Dimension size_;
  private byte mouseMode_ = MOUSE_MODE_NONE;
  private IMenuCallback menuCallback_;

  /**
   * @param model        the scoped model
   * @param viewportSize the pixel size of the view; it becomes the model's rendered size
   * @param features     feature bits (0x10 = pop-up menu; not kept)
   */
  public WImageViewport(ScopedImageViewportModel model, Dimension viewportSize, int features) {
    scopedModel_ = model;
    setViewportSize(viewportSize);
  }

  public boolean isOfType(int componentType) {
    return componentType == WIMAGEVIEWPORT_TYPE || super.isOfType(componentType);
  }

  /** The model itself (not its scoped holder); null while it is parked in its scope. */
  public ImageViewportModel getViewportModel() { return scopedModel_.getModel(); }

  /** Sets the viewport size and the model's rendered size. */
  public void setViewportSize(Dimension size) {
    size_ = new Dimension(size);
    ImageViewportModel m = getViewportModel();
    if (m != null) { m.setRenderedSize(size_); }
  }

  public void setMouseMode(byte mode) { mouseMode_ = mode; }

  public void setMenuCallback(IMenuCallback cb) { menuCallback_ = cb; }

  // ----- what the host does on a request ----------------------------------------------

  /** Renders the view: model.updateModel(ctx), then model.getView(ctx). */
  public Object renderView(AContext ctx) {
    ImageViewportModel m = getViewportModel();
    m.updateModel(ctx);
    return m.getView(ctx);
  }

  /** Renders the overview: model.updateModel(ctx), then model.getOverview(ctx, maxW, maxH). */
  public Object renderOverview(AContext ctx, int maxWidth, int maxHeight) {
    ImageViewportModel m = getViewportModel();
    m.updateModel(ctx);
    return m.getOverview(ctx, maxWidth, maxHeight);
  }

  /** A left click at pixel (x, y) of the last view image, handled per mouse mode. */
  public void click(AContext ctx, int x, int y) {
    ImageViewportModel m = getViewportModel();
    if (mouseMode_ == MOUSE_MODE_SELECT) {
      m.select(ctx, x, y);
    } else if (mouseMode_ == MOUSE_MODE_CENTER) {
      Rectangle v = m.getViewRectangle();
      double z = m.getZoom();
      m.setFocalPoint(new Point((int) Math.round(v.x + x * z), (int) Math.round(v.y + y * z)));
    }
  }

  /** A right click at pixel (x, y): the menu callback's menu, or null without a callback. */
  public IMenuModel requestMenu(AContext ctx, int x, int y) {
    return menuCallback_ == null ? null : menuCallback_.getMenuModel(this, ctx, x, y);
  }

  /**
   * The user chooses a menu item: fires CommandEvent(this, item value, ctx) to the command
   * listeners. Items that are disabled or have no value fire nothing (returns false).
   */
  public boolean chooseMenuItem(TriggerContext ctx, MenuItemInfo item) {
    if (item == null || !item.isEnabled() || item.getValue() == null) { return false; }
    fireCommand(ctx, item.getValue());
    return true;
  }

  /** Zoom control: zoom = zoom * (1 - zoom increment). */
  public void zoomIn() {
    ImageViewportModel m = getViewportModel();
    m.setZoom(m.getZoom() * (1d - m.getZoomIncrement()));
  }

  /** Zoom control: the inverse of zoomIn. */
  public void zoomOut() {
    ImageViewportModel m = getViewportModel();
    m.setZoom(m.getZoom() / (1d - m.getZoomIncrement()));
  }

  /** Pan control: moves the view by the given numbers of pan steps (pan increment pixels each). */
  public void pan(int xSteps, int ySteps) {
    ImageViewportModel m = getViewportModel();
    double d = m.getPanIncrement() * m.getZoom();
    Point f = m.getFocalPoint();
    m.setFocalPoint(new Point((int) Math.round(f.x + xSteps * d), (int) Math.round(f.y + ySteps * d)));
  }

  // ----- lifecycle --------------------------------------------------------------------

  public void disassemble(AContext context) {
    scopedModel_.disassemble(context);
    super.disassemble(context);
  }

  public void reassemble(AContext context) throws ReassembleException {
    scopedModel_.reassemble(context);
    super.reassemble(context);
  }
}
