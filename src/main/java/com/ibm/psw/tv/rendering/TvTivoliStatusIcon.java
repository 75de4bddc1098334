/*
 * Draws a 16 by 16 status adornment for a node, using the image of the rendering object's current
 * status. The zoom level controls two things: below 0.7 the secondary image is drawn, and at 0.5
 * or below the icon is not shown. The icon also appears only when the status shows color and the
 * node is fully visible, or partially visible under the hide scheme.
 */
package com.ibm.psw.tv.rendering;

import com.ibm.psw.tv.api.ATvAdornment;
import com.ibm.psw.tv.api.ITvRenderInfo;
import com.ibm.psw.tv.data.TvUIStates;
import com.ibm.psw.tv.data.rendering.ITvRenderingObject;

import java.awt.Graphics2D;

import javax.swing.ImageIcon;

public class TvTivoliStatusIcon
  extends ATvAdornment
  implements ITvTivoliConstants
{
  /**************************************************
   * @see com.ibm.psw.tv.api.ATvAdornment#draw(java.awt.Graphics2D, com.ibm.psw.tv.api.ITvRenderInfo, int, int, int, int)
   */
  public void draw(Graphics2D g, ITvRenderInfo renderInfo, int x, int y, int w, int h)
  { ITvRenderingObject.StatusInfo si = renderInfo.getRO().getCurrentStatus();
    // At zoom 0.6 the secondary image is chosen; at exactly 0.7 the primary one is chosen.
    boolean useSmall = renderInfo.getZoomLevel() < 0.7;
    ImageIcon icon = (useSmall ? si.getCachedSecondaryImage() : si.getCachedPrimaryImage());
    // When the chosen image is not cached, nothing is drawn.
    if (icon != null) g.drawImage(icon.getImage(), x, y, w, h, null);
  }
  /**************************************************
   * @see com.ibm.psw.tv.api.ATvAdornment#getWidth()
   */
  public short getWidth()
    { return 16; }

  /**************************************************
   * @see com.ibm.psw.tv.api.ATvAdornment#getHeight()
   */
  public short getHeight()
    { return 16; }

  /**************************************************
   * @see com.ibm.psw.tv.api.ATvAdornment#isVisible(com.ibm.psw.tv.api.ITvRenderInfo)
   */
  public boolean isVisible(ITvRenderInfo ri)
  { ITvRenderingObject.StatusInfo si = ri.getRO().getCurrentStatus();
    // Zoom must be strictly above 0.5, so exactly 0.5 hides the icon; the zoom test is checked
    // before the UI states are read.
    boolean visible = si.showsColor() && (ri.getZoomLevel() > 0.5);
    if (visible)
    { TvUIStates uiStates = ri.getUIStates();
      visible = uiStates.isFullyVisible() || (uiStates.isPartiallyVisible() && ri.useTivoliHideScheme());
    }
    return visible;
  }

}
