package com.ibm.psw.tv.rendering;

import com.ibm.psw.tv.api.ATvAdornment;
import com.ibm.psw.tv.api.ITvRenderInfo;
import com.ibm.psw.tv.data.TvUIStates;
import com.ibm.psw.tv.data.rendering.ITvRenderingObject;

import java.awt.Graphics2D;

import javax.swing.ImageIcon;

/**
 * Draws a 32x32 node icon whose image depends on the zoom level compared with two thresholds.
 */
public class TvTivoliNodeIcon extends ATvAdornment
{
  private final double ivZoomThreshold;

  /**************************************************
   * Tivoli node-icon constructor.
   */
  public TvTivoliNodeIcon()
    { this(0.5); } // default

  /**************************************************
   * @param zoomThreshold - The zoom level at or below which the secondary icon is displayed.
   */
  public TvTivoliNodeIcon(double zoomThreshold)
    { ivZoomThreshold = zoomThreshold; }
  
  /**************************************************
   * @see com.ibm.psw.tv.api.ATvAdornment#draw(java.awt.Graphics2D, com.ibm.psw.tv.api.ITvRenderInfo, int, int, int, int)
   */
  public void draw(Graphics2D g, ITvRenderInfo renderInfo, int x, int y, int w, int h)
  { ImageIcon icon = null;
    ITvRenderingObject ro = renderInfo.getRO();
    double zoom = renderInfo.getZoomLevel();
    
    // Above the adornment threshold the node's own resource-type images are used; at or below it
    // the current status's secondary image is used instead.
    if (zoom > ivZoomThreshold) // if not that "small" at all
    { double iconThreshold = ro.getResTypeImageThreshold();
      // Between the two thresholds the secondary image is shown, and at or above the resource-type
      // threshold the primary one. With threshold 0.5 and image threshold 0.8, zoom 0.6 shows the
      // secondary image and zoom 1.0 the primary.
      icon = (zoom < iconThreshold ? ro.getCachedSecondaryImage() : ro.getCachedPrimaryImage());
    }
    else // at or below the threshold - use the status's secondary image
    { icon = ro.getCurrentStatus().getCachedSecondaryImage(); }
    
    // Any of the cached images may be null; in that case nothing is drawn.
    if (icon != null)
      g.drawImage(icon.getImage(), x, y, w, h, null);
  }

  /**************************************************
   * @see com.ibm.psw.tv.api.ATvAdornment#getWidth()
   */
  public short getWidth()
    { return 32; }

  /**************************************************
   * @see com.ibm.psw.tv.api.ATvAdornment#getHeight()
   */
  public short getHeight()
    { return getWidth(); }

  /**************************************************
   * @see com.ibm.psw.tv.api.ATvAdornment#isVisible(com.ibm.psw.tv.api.ITvRenderInfo)
   */
  public boolean isVisible(ITvRenderInfo ri)
  { TvUIStates uis = ri.getUIStates();
    // A partly visible node shows the icon only when the Tivoli hide scheme is on.
    return uis.isFullyVisible() || (uis.isPartiallyVisible() && ri.useTivoliHideScheme());
  }

}
