/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   the model behind an image viewport. It keeps the geometry of the view: the rendered size in
   pixels, the zoom as world units per pixel, and the focal point (the centre of the view) in
   world coordinates; the view rectangle follows from them. Subclasses produce the images. */
package com.ibm.psw.wcl.components.viewer;

import com.ibm.psw.wcl.core.AContext;
import com.ibm.psw.wcl.core.ReassembleException;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;

public abstract class ImageViewportModel implements Serializable {
  private static final long serialVersionUID = 1L;

  private int renderedW_;
  private int renderedH_;
  /** World units per pixel. */
  private double zoom_ = 1d;
  /** Lower bound of the zoom (the maximum magnification); 0 = none. */
  private double minZoom_ = 0d;
  /** Focal point; until set, the centre of (0, 0, renderedW, renderedH). */
  private boolean focalSet_;
  private double focalX_;
  private double focalY_;

  /** @param source the content behind the model (may be null; not kept) */
  public ImageViewportModel(Object source) { }

  // ----- rendered size --------------------------------------------------------------

  public Dimension getRenderedSize() { return new Dimension(renderedW_, renderedH_); }

  public int getRenderedWidth() { return renderedW_; }

  public int getRenderedHeight() { return renderedH_; }

  /** Sets the pixel size of the view image (the viewport does this); zoom and focal point stay. */
  public void setRenderedSize(Dimension size) {
    renderedW_ = size.width;
    renderedH_ = size.height;
  }

  // ----- zoom -------------------------------------------------------------------------

  /** World units per pixel. */
  public double getZoom() { return zoom_; }

  /**
   * Sets the zoom (world units per pixel), keeping the focal point; it is raised to the min zoom.
   * @throws IllegalArgumentException for a zoom that is not a positive finite number
   */
  public void setZoom(double zoom) {
    if (!(zoom > 0d) || Double.isInfinite(zoom)) {
      throw new IllegalArgumentException("Invalid zoom: " + zoom);
    }
    zoom_ = Math.max(zoom, minZoom_);
  }

  /**
   * Sets the lower bound of the zoom (0 = none); a current zoom below it is raised to it.
   * @throws IllegalArgumentException for a negative or not finite value
   */
  public void setMinZoom(double minZoom) {
    if (!(minZoom >= 0d) || Double.isInfinite(minZoom)) {
      throw new IllegalArgumentException("Invalid min zoom: " + minZoom);
    }
    minZoom_ = minZoom;
    if (zoom_ < minZoom_) { zoom_ = minZoom_; }
  }

  /** Step for zooming in and out (a fraction of the zoom). */
  public double getZoomIncrement() { return 0.2d; }

  /** Step for panning, in pixels. */
  public int getPanIncrement() { return 40; }

  // ----- focal point and view ---------------------------------------------------------

  private double focalX() { return focalSet_ ? focalX_ : renderedW_ / 2d; }

  private double focalY() { return focalSet_ ? focalY_ : renderedH_ / 2d; }

  /** The centre of the view rectangle, in world coordinates. */
  public Point getFocalPoint() {
    return new Point((int) Math.round(focalX()), (int) Math.round(focalY()));
  }

  /** Moves the view so that its centre is p; the zoom stays. */
  public void setFocalPoint(Point p) {
    setFocalPoint(p.getX(), p.getY());
  }

  private void setFocalPoint(double x, double y) {
    focalX_ = x;
    focalY_ = y;
    focalSet_ = true;
  }

  /** The visible part of the world: rendered size times zoom, centred on the focal point. */
  public Rectangle getViewRectangle() {
    double w = renderedW_ * zoom_;
    double h = renderedH_ * zoom_;
    return new Rectangle((int) Math.round(focalX() - w / 2d), (int) Math.round(focalY() - h / 2d),
        (int) Math.round(w), (int) Math.round(h));
  }

  /**
   * Centres the view on r and zooms so that all of r is visible (zoom = the larger of
   * r.width / renderedWidth and r.height / renderedHeight, raised to the min zoom).
   * Null does nothing; an empty r or an unset rendered size only centres.
   */
  public void fitViewToRectangle(Rectangle r) {
    if (r == null) { return; }
    setFocalPoint(r.getCenterX(), r.getCenterY());
    if (renderedW_ > 0 && renderedH_ > 0) {
      double z = Math.max(r.getWidth() / renderedW_, r.getHeight() / renderedH_);
      if (z > 0d) { setZoom(z); }
    }
  }

  /** Fits the view to the world rectangle; nothing while there is none. */
  public void fitToView() { fitViewToRectangle(getWorldRectangle()); }

  /** The bounds of all content, in world coordinates; null if unknown. */
  public Rectangle getWorldRectangle() { return null; }

  // ----- hooks called by the viewport ----------------------------------------------------

  /** Called by the viewport before each rendering (getView/getOverview). */
  public void updateModel(AContext ctx) { }

  /** The image of the view rectangle at the rendered size. */
  public abstract Object getView(AContext ctx);

  /** A thumbnail of the whole world within maxWidth x maxHeight. */
  public abstract Object getOverview(AContext ctx, int maxWidth, int maxHeight);

  /** A click at pixel (x, y) of the last view image, in select mouse mode. */
  public void select(AContext ctx, int x, int y) { }

  public void disassemble(AContext ctx) { }

  public void reassemble(AContext ctx) throws ReassembleException { }
}
