/*
 * Per-draw context handed to adornment drawing and visibility checks: it exposes zoom level and
 * zoom-scaled sizes, selection and overview state, label colour and visibility setters, and access
 * to the rendering object and global support.
 */
package com.ibm.psw.tv.api;

import com.ibm.psw.tv.data.ITvFieldAccessUIStates;
import com.ibm.psw.tv.data.rendering.ITvRenderingObject;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.Serializable;

public interface ITvRenderInfo
  extends ITvFieldAccessUIStates, Serializable
{
  boolean isOverview();
  
  boolean isSelected();
  
  double getZoomLevel();
  
  int getZoomedHeight(int height);
  
  int getZoomedWidth(int width);
  
  Rectangle getZoomedRect(Rectangle rect);
  
  Color getSelectionColor();
  
  boolean useTivoliHideScheme();
  
  boolean useStatusColoredLabels();
  
  Color getDefaultNodeLabelColor();
  
  void setLabelColor(Color color);
  
  void setLabelBackgroundColor(Color color);
  
  void setLabelVisible(boolean visible);
  
  ITvRenderingObject getRO();
  
  TvGlobalSupport getGlobalSupport();
}
