/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   the listener that receives a component's command events. */
package com.ibm.psw.wcl.core;

import java.util.EventListener;

public interface ICommandListener extends EventListener {
  /** Called when a command of a component (button, menu item, user action) is invoked. */
  void commandPerformed(CommandEvent e);
}
