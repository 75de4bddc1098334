/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   a toggle button; click() flips its selected state, then fires like a WButton. It has no
   value unless one is given, so its command name is null by default. */
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;

public class WToggleButton extends WButton {
  private static final long serialVersionUID = 1L;

  public static final int WTOGGLEBUTTON_TYPE = WComponent.getWComponentType();

  private boolean selected_;

  public WToggleButton() { super(); }

  public boolean isOfType(int componentType) {
    return componentType == WTOGGLEBUTTON_TYPE || super.isOfType(componentType);
  }

  public boolean click(TriggerContext ctx) {
    if (!isEnabled()) { return false; }
    selected_ = !selected_;
    return super.click(ctx);
  }
}
