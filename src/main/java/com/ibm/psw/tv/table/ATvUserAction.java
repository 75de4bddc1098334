/*
 * Base class for table commands: it forwards a command event to doUserAction only when the event
 * came from a topology table, passing along the table.
 */
package com.ibm.psw.tv.table;

import com.ibm.psw.reuse.web.RuSelfContainedCommand;
import com.ibm.psw.wcl.core.CommandEvent;

public abstract class ATvUserAction extends RuSelfContainedCommand
{
  protected ATvUserAction(String displayText)
    { super(displayText); }
  
  protected ATvUserAction(String displayText, String scope, String listenerID)
    { super(displayText, scope, listenerID); }

  /**
   * This method is final, so subclasses cannot skip the source check.
   */
  public final void commandPerformed(CommandEvent e)
  { Object s = e.getSource();
    // An event from any other source is silently ignored.
    if (!(s instanceof WTopologyTable)) return;
    WTopologyTable tt = (WTopologyTable)s;
    doUserAction(e, tt);
  }

  protected abstract void doUserAction(CommandEvent e, WTopologyTable tt);

}
