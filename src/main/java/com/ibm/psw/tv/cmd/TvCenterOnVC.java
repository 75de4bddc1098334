package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.impl.TvInternalCmdUtil;
import com.ibm.psw.tv.impl.TvRectUtil;

import ilog.views.IlvRect;

/**
 * Command responsible for centering the current view on the specified data, 
 * held in the command data field (by default {@code cd.vc}).
 *
 * <p>
 * Underlying implementation:
 * <ul>
 * <li>extract the VC from the TvCmdData
 * <li>if there is no VC, do nothing
 * <li>determine the bounding rectangle of the VC and set the underlying viewer
 *     model's focal point to be in the middle.
 * </ul>
 * 
 * @see       com.ibm.psw.tv.cmd.TvCenterOnPoint
 */
public class TvCenterOnVC extends ATvCmd {

  //
  // Initialization
  //

  public TvCenterOnVC() {
    this("cd.vc");
  } // TvCenterOnVC()

  /**
   * Constructor responsible for caching the input field name for the duration of the 
   * instance's lifetime.
   */
  public TvCenterOnVC(String fieldName) {
    super();
    setFieldName(fieldName);
  } // TvCenterOnVC(String)

  //
  // Execution
  //

  /**
   * Extracts a VC from the command data, locates its bounding rectangle, and then
   * sets the viewer's model's focal point to the center point of this bounding rectangle.
   */
  @Override
  final protected void cmdImpl(TvCmdData cmdData) {
    // If there is no VC or no bounding box, nothing is done and the return code is left untouched.
    TvViewerContent vc = TvCmdUtil.getVC(cmdData, getFieldName());
    if (vc != null) {
      IlvRect rect = TvInternalCmdUtil.getTopoView(cmdData).getBBoxOfVC(vc);
      if (rect != null) {
        // The focal point becomes the center of the VC's bounding rectangle, converted to an AWT
        // point.
        cmdData.getModel().setFocalPoint(TvRectUtil.awtCenterPoint(rect)); 
      } // if
    } // if
  } // cmdImpl(TvCmdData)
  
} // TvCenterOnVC
