/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   an ImageViewportModel held as scoped data; the model is told when it is disassembled and
   reassembled. */
package com.ibm.psw.wcl.components.viewer;

import com.ibm.psw.wcl.core.AContext;
import com.ibm.psw.wcl.core.ReassembleException;
import com.ibm.psw.wcl.core.scope.ScopedData;

public class ScopedImageViewportModel extends ScopedData {
  private static final long serialVersionUID = 1L;

  public ScopedImageViewportModel(ImageViewportModel model) { super(model); }

  public ScopedImageViewportModel(ImageViewportModel model, String scope, String id) {
    super(model, scope, id);
  }

  /** The model (null while it is parked in its scope). */
  public ImageViewportModel getModel() { return (ImageViewportModel) getData(); }

  public void disassemble(AContext ctx) {
    if (isDisassembled()) { return; }
    ImageViewportModel m = getModel();
    if (m != null) { m.disassemble(ctx); }
    super.disassemble(ctx);
  }

  public void reassemble(AContext ctx) throws ReassembleException {
    if (!isDisassembled()) { return; }
    super.reassemble(ctx);
    ImageViewportModel m = getModel();
    if (m != null) { m.reassemble(ctx); }
  }
}
