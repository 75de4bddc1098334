/* Stand-in for the outside graphics framework ilog.views (not available here): a view of a manager, with
   its own transformer, size and per-view layer visibility. Headless: images are made on request by the
   servlet support, which paints the view with paintView. */
package ilog.views;

import ilog.views.event.TransformerChangedEvent;
import ilog.views.event.TransformerListener;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;

/**
 * A view: shows the layers of a manager through a transformer (manager to view pixels). Layers are
 * visible by default; hidden layers are kept per view.
 */
public class IlvManagerView extends JComponent {
  private static final long serialVersionUID = 1L;

  private final IlvManager ivManager;
  private IlvTransformer ivTransformer = new IlvTransformer();
  private final Set<IlvManagerLayer> ivHidden = new HashSet<>();
  private final List<TransformerListener> ivTransformerListeners = new ArrayList<>();
  private boolean ivAntialiasing;
  private boolean ivKeepingAspectRatio;
  private boolean ivDoubleBuffering;
  private int ivTripleBufferedLayerCount;
  private int ivRedrawMode;

  public IlvManagerView(IlvManager manager) {
    ivManager = manager;
    if (manager != null) manager.addView(this);
  }

  public IlvManager getManager() {
    return ivManager;
  }

  // ---- transformer --------------------------------------------------------------------------

  /** The current transformer (never null); callers must not change it. */
  public IlvTransformer getTransformer() {
    return ivTransformer;
  }

  /** Sets a copy of t as the transformer and fires a TransformerChangedEvent. */
  public void setTransformer(IlvTransformer t) {
    IlvTransformer old = ivTransformer;
    ivTransformer = new IlvTransformer(t);
    fireTransformerChanged(old, ivTransformer);
  }

  /** Composes t after the current transformer. */
  public void addTransformer(IlvTransformer t) {
    IlvTransformer n = new IlvTransformer(ivTransformer);
    n.compose(t);
    setTransformer(n);
  }

  /** Scales by (sx, sy) about the view point p. */
  public void zoom(IlvPoint p, double sx, double sy, boolean redraw) {
    if (ivKeepingAspectRatio) sy = sx;
    addTransformer(new IlvTransformer(sx, 0, 0, sy, p.x - sx * p.x, p.y - sy * p.y));
  }

  /** Shifts the content by (dx, dy) view pixels. */
  public void translate(float dx, float dy, boolean redraw) {
    addTransformer(new IlvTransformer(1, 0, 0, 1, dx, dy));
  }

  /**
   * The transformer mapping r (manager coordinates) onto (0, 0, w, h): a uniform scale and centring
   * when keeping the aspect ratio. Empty sizes give a scale of 1.
   */
  public static IlvTransformer MapRect(IlvRect r, int w, int h, boolean keepRatio) {
    double sx = r.width > 0 && w > 0 ? w / (double) r.width : 1;
    double sy = r.height > 0 && h > 0 ? h / (double) r.height : 1;
    double ox = 0, oy = 0;
    if (keepRatio) {
      double s = Math.min(sx, sy);
      ox = (w - r.width * s) / 2;
      oy = (h - r.height * s) / 2;
      sx = sy = s;
    }
    return new IlvTransformer(sx, 0, 0, sy, ox - sx * r.x, oy - sy * r.y);
  }

  public void addTransformerListener(TransformerListener l) {
    if (l != null && !ivTransformerListeners.contains(l)) ivTransformerListeners.add(l);
  }

  public void removeTransformerListener(TransformerListener l) {
    ivTransformerListeners.remove(l);
  }

  protected void fireTransformerChanged(IlvTransformer oldT, IlvTransformer newT) {
    TransformerChangedEvent e = new TransformerChangedEvent(this, oldT, newT);
    for (TransformerListener l : new ArrayList<>(ivTransformerListeners)) l.transformerChanged(e);
  }

  // ---- layers -------------------------------------------------------------------------------

  /** Shows or hides the layer with this index in this view. */
  public void setVisible(int layer, boolean visible) {
    IlvManagerLayer l = ivManager.getManagerLayer(layer);
    if (l == null) return;
    if (visible) ivHidden.remove(l);
    else ivHidden.add(l);
  }

  /** The view's own flag for the layer (filters not included). */
  boolean isLayerShown(IlvManagerLayer l) {
    return !ivHidden.contains(l);
  }

  // ---- settings -----------------------------------------------------------------------------

  public void setAntialiasing(boolean on) {
    ivAntialiasing = on;
  }

  public void setKeepingAspectRatio(boolean keep) {
    ivKeepingAspectRatio = keep;
  }

  public boolean isKeepingAspectRatio() {
    return ivKeepingAspectRatio;
  }

  public void setDoubleBuffering(boolean on) {
    ivDoubleBuffering = on;
  }

  public void setTripleBufferedLayerCount(int count) {
    ivTripleBufferedLayerCount = count;
  }

  public void setRedrawMode(int mode) {
    ivRedrawMode = mode;
  }

  // ---- area and drawing ---------------------------------------------------------------------

  /** The visible area in view coordinates: (0, 0, width, height). */
  public Rectangle visibleRect() {
    return new Rectangle(0, 0, getWidth(), getHeight());
  }

  /** Repaint hint (view coordinates); headless, nothing to do. */
  public void invalidateRect(IlvRect r) {
  }

  /** Headless: images are painted on request (paintView), so there is nothing to schedule. */
  @Override
  public void repaint() {
  }

  public void reDrawViews() {
    ivManager.reDrawViews();
  }

  /**
   * Paints the manager as this view shows it into g (view pixels, untransformed): every layer visible
   * in this view, in ascending index, through the layer's own draw (which also draws the selections).
   */
  public void paintView(Graphics g) {
    Graphics2D g2 = (Graphics2D) g;
    if (ivAntialiasing) {
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }
    for (int i = 0; i < ivManager.getLayersCount(); i++) {
      IlvManagerLayer layer = ivManager.getManagerLayer(i);
      if (!layer.isVisible(this)) continue;
      Graphics lg = g.create();
      try {
        layer.draw(lg, this);
      } finally {
        lg.dispose();
      }
    }
  }

  /** Swing painting, should the view ever be shown: background, then the layers. */
  @Override
  protected void paintComponent(Graphics g) {
    Color bg = getBackground();
    if (bg != null) {
      g.setColor(bg);
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    paintView(g);
  }
}
