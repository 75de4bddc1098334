/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   an image viewer: it holds its viewport as a child, and a list of user actions (CommandInfos). */
package com.ibm.psw.wcl.components.viewer;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.CommandInfo;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class WImageViewer extends WComponent {
  private static final long serialVersionUID = 1L;

  public static final int WIMAGEVIEWER_TYPE = WComponent.getWComponentType();

  private final WImageViewport viewport_;
  private final Vector userActions_ = new Vector();

  /** @param viewport becomes this viewer's child; @param features feature bits (-1 = all; not kept) */
  public WImageViewer(WImageViewport viewport, int features) {
    viewport_ = viewport;
    add(viewport);
  }

  public boolean isOfType(int componentType) {
    return componentType == WIMAGEVIEWER_TYPE || super.isOfType(componentType);
  }

  public WImageViewport getViewport() { return viewport_; }

  // ----- user actions -------------------------------------------------------------------

  public void addUserAction(CommandInfo action) { userActions_.add(action); }

  public boolean hasUserActions() { return !userActions_.isEmpty(); }

  /** The user actions in the order added (read only). */
  public List getUserActions() { return Collections.unmodifiableList(userActions_); }

  /**
   * The user invokes the action with that value: CommandEvent(this, value, ctx) goes to the
   * action itself when it is a command listener, otherwise to this viewer's command listeners.
   * Unknown, hidden or disabled actions do nothing (returns false).
   */
  public boolean invokeUserAction(TriggerContext ctx, String value) {
    for (int i = 0; i < userActions_.size(); i++) {
      CommandInfo ci = (CommandInfo) userActions_.get(i);
      if (value != null && value.equals(ci.getValue())) {
        if (!ci.isVisible() || !ci.isEnabled()) { return false; }
        CommandEvent e = new CommandEvent(this, value, ctx);
        if (ci instanceof ICommandListener) {
          ((ICommandListener) ci).commandPerformed(e);
        } else {
          fireCommandEvent(e);
        }
        return true;
      }
    }
    return false;
  }
}
