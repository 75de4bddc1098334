package com.ibm.psw.tv.impl;

import ilog.views.IlvRect;
import ilog.views.IlvSelection;
import ilog.views.IlvTransformer;

import java.awt.Graphics;

public class TvNodeSelection extends IlvSelection {
  /**
   * @see IlvSelection#boundingBox(IlvTransformer)
   */
  public final IlvRect boundingBox(IlvTransformer t) {
    return ivNode.boundingBox(t);
  }
  
  /**
   * @see IlvSelection#draw(Graphics, IlvTransformer)
   */
  public void draw(Graphics dst, IlvTransformer t) {
    // The node is drawn with a highlight only when its render info allows the selection to be
    // rendered.
    if (ivNode.getRenderInfo().renderSelection())
      ivNode.drawSelected(dst, t);
  }
  
  /**
   * Constructor for the selection handle on a node
   * @param obj The node to select.
   */
  public TvNodeSelection(TvNodeImpl obj) {
    super(obj);
    ivNode = obj;
    // Creating the selection handle also selects the node's own label and redraws it.
    ivNode.selectLabel(true, true);
  }
  
  private final TvNodeImpl ivNode;
}
