/* Stand-in for the outside graphics framework ilog.views.servlet (not available here): renders a manager
   view into an image for a web page. No servlet lifecycle: the project calls it as a plain object. */
package ilog.views.servlet;

import ilog.views.IlvManager;
import ilog.views.IlvManagerView;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

/** Makes images of the view returned by the overridable getManagerView. */
public class IlvManagerServletSupport {

  public IlvManagerServletSupport() {
  }

  /** The view to render; subclasses override it. */
  public IlvManagerView getManagerView(HttpServletRequest request) throws ServletException {
    throw new ServletException("no manager view");
  }

  /**
   * Renders the named layers of the view so that bbox (manager coordinates) fills a width x height
   * image: sizes the view to the image, sets (and leaves) the transformer mapping bbox onto the
   * image, shows exactly the named layers in the view, paints the background, then every visible
   * layer in index order through the layer's draw (graphics, then selections).
   */
  public BufferedImage generateImage(HttpServletRequest request, IlvRect bbox, int width, int height,
                                     String[] layers, Color background, boolean transparent)
      throws ServletException {
    if (width <= 0 || height <= 0) throw new ServletException("bad image size " + width + "x" + height);
    IlvManagerView view = getManagerView(request);
    if (view == null) throw new ServletException("no manager view");
    try {
      IlvManager manager = view.getManager();
      view.setBounds(0, 0, width, height);
      IlvRect area = bbox != null ? bbox : getManagerBBox(request, view);
      IlvTransformer t = IlvManagerView.MapRect(area, width, height, view.isKeepingAspectRatio());
      view.setTransformer(t);
      if (layers != null) {
        Set<String> names = new HashSet<>(Arrays.asList(layers));
        for (int i = 0; i < manager.getLayersCount(); i++) {
          String name = manager.getLayerName(i);
          view.setVisible(i, name != null && names.contains(name));
        }
      }
      BufferedImage img = new BufferedImage(width, height,
          transparent ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
      Graphics2D g = img.createGraphics();
      try {
        if (!transparent) {
          Color bg = background != null ? background : view.getBackground();
          g.setColor(bg != null ? bg : Color.white);
          g.fillRect(0, 0, width, height);
        }
        view.paintView(g);
      } finally {
        g.dispose();
      }
      return img;
    } catch (ServletException e) {
      throw e;
    } catch (RuntimeException e) {
      ServletException se = new ServletException("image generation failed: " + e, e);
      throw se;
    }
  }

  /** The bounding box of all graphics of the view's manager, in manager coordinates; never null. */
  public IlvRect getManagerBBox(HttpServletRequest request, IlvManagerView view) throws ServletException {
    if (view == null || view.getManager() == null) return new IlvRect();
    return view.getManager().computeBBox(null);
  }
}
