/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   a button; click() fires CommandEvent(this, value, ctx) to its command listeners. */
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;

public class WButton extends WComponent {
  private static final long serialVersionUID = 1L;

  public static final int WBUTTON_TYPE = WComponent.getWComponentType();

  private String value_;
  private String text_;

  public WButton() { this(null, null); }

  /** @param value the command name of the button; @param text its label */
  public WButton(String value, String text) {
    value_ = value;
    text_ = text;
  }

  public boolean isOfType(int componentType) {
    return componentType == WBUTTON_TYPE || super.isOfType(componentType);
  }

  public void setText(String text) { text_ = text; }

  /**
   * The user clicks the button: fires CommandEvent(this, value, ctx) to the command
   * listeners. A disabled button does nothing and returns false.
   */
  public boolean click(TriggerContext ctx) {
    if (!isEnabled()) { return false; }
    fireCommand(ctx, value_);
    return true;
  }
}
