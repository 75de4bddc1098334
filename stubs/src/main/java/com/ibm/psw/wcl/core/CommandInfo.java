/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   the description of a command (value, display text, visible and enabled flags). */
package com.ibm.psw.wcl.core;

import java.io.Serializable;

public class CommandInfo implements Serializable {
  private static final long serialVersionUID = 1L;

  private final String value_;
  private final String displayText_;
  private boolean enabled_ = true;
  private boolean visible_ = true;

  /**
   * @param value       the command name reported back in CommandEvent.getCommandName();
   *                    callers keep it unique per command
   * @param displayText the label
   */
  public CommandInfo(String value, String displayText) {
    value_ = value;
    displayText_ = displayText;
  }

  public String getValue() { return value_; }

  public String getDisplayText() { return displayText_; }

  public boolean isEnabled() { return enabled_; }

  public void setEnabled(boolean enabled) { enabled_ = enabled; }

  public boolean isVisible() { return visible_; }

  public void setVisible(boolean visible) { visible_ = visible; }

  public String toString() {
    return getClass().getName() + "[value=" + value_ + ", text=" + displayText_
        + ", enabled=" + enabled_ + ", visible=" + visible_ + "]";
  }
}
