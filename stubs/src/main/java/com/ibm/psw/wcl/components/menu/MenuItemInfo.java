/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   a menu item: a value (the command name reported when it is chosen), a text and an enabled
   flag. An item made from a text only has no value and fires nothing. */
package com.ibm.psw.wcl.components.menu;

public class MenuItemInfo extends MenuInfo {
  private static final long serialVersionUID = 1L;

  private final String value_;
  private final String text_;
  private boolean enabled_ = true;

  /** An item with a text only (no command). */
  public MenuItemInfo(String text) { this(null, text); }

  public MenuItemInfo(String value, String text) {
    value_ = value;
    text_ = text;
  }

  public String getValue() { return value_; }

  public String getText() { return text_; }

  public boolean isEnabled() { return enabled_; }

  public void setEnabled(boolean enabled) { enabled_ = enabled; }

  public String toString() { return "MenuItemInfo[" + value_ + ", " + text_ + ", enabled=" + enabled_ + "]"; }
}
