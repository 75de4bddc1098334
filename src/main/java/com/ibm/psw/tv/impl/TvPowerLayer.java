package com.ibm.psw.tv.impl;

import com.ibm.psw.reuse.data.RuPoint;
import com.ibm.psw.reuse.gen.IRuHouseKeeping;
import com.ibm.psw.reuse.gen.RuPosUtil;
import com.ibm.psw.tv.data.rendering.TvRenderingObject;

import ilog.views.IlvGraphic;
import ilog.views.IlvManagerLayer;
import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;
import ilog.views.graphic.IlvIcon;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.SwingConstants;

/**
 * A manager layer which stores graphic instances for drawing on the
 * info area layer 
 * 
 */
 public class TvPowerLayer extends IlvManagerLayer implements IRuHouseKeeping {
  /**
   * Image map is for drawing images on the ManagerLayer, text map is for 
   * drawing texts on the ManagerLayer
   */
  private Map ivImageMap  = new HashMap(); 
  private Map ivTextMap   = new HashMap();

  /**
   * The background image of the Info Area, if no Image, this attribute
   * will be null.
   */
  private Image ivBackgroundImage;
  
  /**
   * The style of the background image
   */
  private int ivBackgroundStyle;
  
  /**
   * The position on the Info Area where we need to paint the background image
   */
  private Rectangle ivBackgroundRect;
  
  /**
   * Background Bounding box
   */
  private Rectangle ivBackgroundBBox;
  
  /**
   * Cached value of Infoarea's visible area
   */
  private Rectangle ivVisRect = INVALID_RECT;
  
  /**
   * Set ivVisRect to be INVALID_RECT, the next time the layer is painted, it 
   * will automatically relayout the power graphics
   */
  private static final Rectangle INVALID_RECT = new Rectangle(-1, -1, -1, -1);
  
  /**
   * Used as a default "empty" Bounding Box
   */
  private static final Rectangle DEFAULT_BBOX  = new Rectangle();

  /**
   * Background Styles
   */
  public static final int BKG_STYLE_CENTERED = 0;
  public static final int BKG_STYLE_FIT      = 1;
  public static final int BKG_STYLE_ASPECT   = 2;
  
  /**
   * Alpha composite used to paint the images
   */
  private static final AlphaComposite ALPHA_COMPOSITE = 
    AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f);
  
  /**
   * Wraps an image (IlvIcon) or a text (TvLabel) graphic so that both
   * can be laid out and drawn the same way.
   */
  private class GraphicInstance {
    private boolean ivIsZonedPosition;      // If it has zone position
    private boolean ivIsImage;              // Identify if it hold image or text
    private TvRenderingObject ivRO;         // RO represents the graphic object
    private IlvGraphic ivGraphic;           // The graphic itself, image or text    
    private RuPoint ivPos;
    public GraphicInstance(TvRenderingObject ro, IlvManagerView mv) {
      ivRO       = ro;
      // Type 30 marks an image rendering object, and every other type is treated as text.
      ivIsImage  = (ivRO.getType() == TvRenderingObject.TYPE_IMAGE);
      Point logicLoc = ivRO.getPoint();
      IlvPoint pt = convertPointToCoordinate(logicLoc, mv);
      if (ivIsImage) { 
        // Create an icon for the RO       
        Image image = ro.getCachedPrimaryImage().getImage();
        IlvRect bounds = new IlvRect(pt.xFloor(), 
                                     pt.yFloor(),
                                     image.getWidth(null),
                                     image.getHeight(null));
        ivGraphic = new IlvIcon(image, bounds);
      }
      else { 
        // Create a label for the RO
        ivGraphic = new TvLabel(pt, 
                                null,
                                ro, 
                                null,
                                ((ATvTopoBase)mv).getContext());
      }
      // The stored position is the rendering object's own point, not the inverse-transformed one,
      // so the move here overrides the location given at construction.
      ivPos = ro.getPoint();
      ivGraphic.move(new IlvPoint(ivPos.x, ivPos.y));
    }
    
    /**
     * Get a local Rectangle for layout purpose
     * @param t 
     * @return a local Rectangle for layout usage.
     */
    public Rectangle getBounds(IlvTransformer t) {
      IlvRect bb = ivGraphic.boundingBox(t);
      return new Rectangle(bb.xFloor(),
                           bb.yFloor(),
                           bb.widthFloor(),
                           bb.heightFloor());
    }
    /**
     * Calculate the position of the graphic on DisplayArea.
     * @param t The transformer of ManagerView
     * @param rect - Note that this parameter holds the bounds of
     * the available layout area, not the bounds of the graphic.
     * 
     */
    public void calculateGraphicPosition(IlvTransformer t, Rectangle rect) {
      // A zoned position is resolved inside the layout area using the graphic's current size, and
      // the graphic is then moved to the resolved point.
      ivPos.realizeLogical(rect, getBounds(t));
      ivGraphic.move(new IlvPoint(ivPos.x, ivPos.y));
    }
    /**
     * Answer if this graphic is an image or not
     * @return true if if is image, false otherwise
     */
    public boolean isImage() { return ivIsImage; }
    
    /**
     * Answer if this graphic has a zoned position representation
     * @return true if the graphic has a zoned position representation, 
     * false otherwise
     */
    public boolean isZonedPosition() { return ivPos.isLogical(); }
    
    /**
     * Draw this graphic instance on current canvas.
     * @param g Graphic to be drawn on
     * @param t the transformer to draw with, may be null
     */
    public void paint(Graphics g, IlvTransformer t) {
      ivGraphic.draw(g, t);
    }
    
    /**
     * Convert an AWT point to an IlvPoint using the inverse of the
     * manager view's transformer.
     * 
     * @param point - Point to be converted
     * @param mv - Manager View for certain transformer usage.
     * @return the IlvPoint point representation of the original AWT one.
     */
    private final IlvPoint convertPointToCoordinate(Point point, 
        IlvManagerView mv) {
      IlvPoint pt = new IlvPoint(point.x, point.y);
      mv.getTransformer().inverse(pt);
      return pt;
    }
    public final void destroy() {
      ivRO = null; 
      ivGraphic = null;
      ivPos = null;
    }
  }

  /**
   * Paint the layer: first the background image, then the images with an
   * alpha composite, then the texts. The graphics are laid out again
   * whenever the visible rect of the view has changed or the layout has
   * been invalidated.
   */
  public void draw(Graphics g, IlvManagerView mv) {
    // The order of follows shall not be changed since the text 
    // shall always be painted at the top of the image. 
    
    if (!isVisible(mv)) return;
    final Rectangle thisVisRect = mv.visibleRect();
    
    // The layout runs only when the visible rect differs from the cached one. Invalidation sets
    // the cache to a rect of -1 sizes that no real view rect equals, which forces the next draw to
    // lay out again.
    if (!thisVisRect.equals(ivVisRect)) {
      ivVisRect = thisVisRect;
      performLayout(ivVisRect);
    }
    
    // This relies on performLayout having set ivBackgroundRect for the centered and aspect styles,
    // because setBackgroundImage always invalidates the layout.
    if (ivBackgroundImage != null) {
      switch (ivBackgroundStyle) {
        case BKG_STYLE_CENTERED:
          // The centered style draws the image at its natural size, using the origin computed by
          // performLayout.
          g.drawImage(ivBackgroundImage, 
                      ivBackgroundRect.x,
                      ivBackgroundRect.y,
                      null);
          break;
        case BKG_STYLE_ASPECT:
          g.drawImage(ivBackgroundImage, 
              ivBackgroundRect.x,
              ivBackgroundRect.y,
              ivBackgroundRect.width,
              ivBackgroundRect.height,
              null);
         break;
        case BKG_STYLE_FIT:
        default :
          // With the fit style, and with any unknown style value, the image is stretched over the
          // whole visible rect starting at 0,0.
          g.drawImage(ivBackgroundImage, 0, 0, ivVisRect.width, ivVisRect.height, null);
          break;
      }
    }
      
    // Creates a composition mode over the background
    if (ivImageMap.size() != 0) {
      Graphics2D g2 = (Graphics2D)g;
      Composite oldComposite = g2.getComposite();
      g2.setComposite(ALPHA_COMPOSITE);
      
      paintGIs(ivImageMap, g);
      
      g2.setComposite(oldComposite);
    }
    
    if (ivTextMap.size() != 0) {
      paintGIs(ivTextMap, g);
    }
  }
  
  /**
   * Paint all graphic instances in a <code>map</code> on g.
   * 
   *
   * @param giMap The Map stores graphic instances
   * @param g     The graphic to be drawn on
   */
  private final void paintGIs(final Map giMap, final Graphics g) {
    Iterator iter = giMap.values().iterator();
    while (iter.hasNext()) {
      GraphicInstance gi = (GraphicInstance)iter.next();
      // Graphics are painted with a null transformer, so they are drawn in the coordinates of the
      // view.
      gi.paint(g, null);
    }
  }
  
  /**
   * Add an image for the given RO, keyed by its secondary tag. An image
   * already added with the same tag is replaced.
   *
   * @param ro - RO describing the image
   * @param mv - the view used to convert the position of the image
   */
  public void addImage(TvRenderingObject ro, IlvManagerView mv) {
    // The secondary tag is the key: a second add with the same tag replaces the earlier graphic
    // without calling destroy on it.
    ivImageMap.put(ro.getSecondaryTag(), new GraphicInstance(ro, mv));
    invalidateLayout();
  } 
   
  
  /**
   * Add a text for the given RO, keyed by its secondary tag. A text
   * already added with the same tag is replaced.
   *
   * @param ro - RO describing the text
   * @param mv - the view used to convert the position of the text
   */
  public void addText(TvRenderingObject ro, IlvManagerView mv) {
    ivTextMap.put(ro.getSecondaryTag(), new GraphicInstance(ro, mv));
    invalidateLayout();
  }
    
  /**
   * Remove all power graphics on this TvPowerlayer
   */
  public void clearLayer() {
    ivImageMap.clear();
    ivTextMap.clear();
    ivBackgroundImage = null;
    ivBackgroundBBox  = null;
    ivBackgroundRect  = null;
    
    invalidateLayout();
  }
  
  /**
   * Forces a new layout at the next draw, used whenever the content of
   * the layer changes.
   */
  private final void invalidateLayout() {
    ivVisRect = INVALID_RECT;
  }
  
  
  /**
   * Lay out the zoned graphics and the background image in the given
   * rect. Called from draw when the visible rect has changed or the
   * layout has been invalidated.
   *
   */
  private final void performLayout(Rectangle rect) {
    layoutGIs(ivImageMap, rect);
    layoutGIs(ivTextMap, rect);
    if (ivBackgroundImage != null) {
      if (ivBackgroundStyle == BKG_STYLE_CENTERED) {
        Point pt = RuPosUtil.borderLayoutInRect(rect, ivBackgroundBBox, SwingConstants.CENTER);
        // The centered style keeps only the origin here, with zero width and height, because the
        // draw uses the image's natural size.
        ivBackgroundRect = new Rectangle(pt.x, pt.y, 0, 0);
      }
      else if (ivBackgroundStyle == BKG_STYLE_ASPECT) {
        ivBackgroundRect = RuPosUtil.scaleWithAspectInRect(rect, ivBackgroundBBox);
      }
    }
  }
  
  private final void layoutGIs(final Map giMap, final Rectangle rect) {
    Iterator iter = giMap.values().iterator();
    while (iter.hasNext()) {
      GraphicInstance gi = (GraphicInstance)iter.next();
      // Only graphics with a logical zoned position are moved, while fixed-position graphics keep
      // their location.
      if (gi.isZonedPosition()) gi.calculateGraphicPosition(null, rect);
    }
  }
  
  public void removeImage(TvRenderingObject ro) {
    removeGI(ro, ivImageMap);
  }
  
  public void removeText(TvRenderingObject ro) {
    removeGI(ro, ivTextMap);
  }
  
  private final void removeGI(TvRenderingObject ro, final Map giMap) {
    // A tag that is not present is ignored, and the layout is then left valid.
    String tag = ro.getSecondaryTag();
    GraphicInstance gi = (GraphicInstance)giMap.get(tag);
    if (gi != null) {
      gi.destroy();
      giMap.remove(tag);
      invalidateLayout();
    }
  }
  
  public void setBackgroundImage(Image img, int style) {
    ivBackgroundImage = img;
    ivBackgroundStyle = style;
    // A null image gets an empty bounding box, which keeps the layout helpers from being handed
    // null.
    ivBackgroundBBox  = img == null ? DEFAULT_BBOX :
                        new Rectangle(img.getWidth(null), img.getHeight(null));
    invalidateLayout();
  }
  
  /**
   * Only invalidates the layout, so that it is performed again at the
   * next draw.
   * @param ro
   * @param mv
   */
  public void updateImage(TvRenderingObject ro, IlvManagerView mv) {
    invalidateLayout();
  }
  
    /**
   * Refreshes the label of the text from its RO and invalidates the layout,
   * so that the new text is placed in its zone with its new size at the
   * next draw.
   * @param ro
   * @param mv
   */
  public void updateText(TvRenderingObject ro, IlvManagerView mv) {
    GraphicInstance gi = (GraphicInstance)ivTextMap.get(ro.getSecondaryTag());
    if (gi != null) ((TvLabel)gi.ivGraphic).refresh();
    invalidateLayout();
  }
  
  @Override
  public void objectHouseKeeping() {
    clearLayer();
  }
}
