/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here):
   a command description that is its own command listener. Its value (the command name) is
   generated unique per command; scope and listener ID say where the framework may keep it. */
package com.ibm.psw.reuse.web;

import com.ibm.psw.reuse.gen.RuSeqNumber;
import com.ibm.psw.wcl.core.CommandInfo;
import com.ibm.psw.wcl.core.ICommandListener;

public abstract class RuSelfContainedCommand extends CommandInfo implements ICommandListener {
  private static final long serialVersionUID = 1L;

  private final String listenerScope_;
  private final String listenerID_;

  protected RuSelfContainedCommand(String displayText) {
    this(displayText, null, null);
  }

  protected RuSelfContainedCommand(String displayText, String scope, String listenerID) {
    super(RuSeqNumber.nextTag("cmd."), displayText);
    listenerScope_ = scope;
    listenerID_ = listenerID;
  }

  public String getCommandListenerScope() { return listenerScope_; }

  public String getCommandListenerID() { return listenerID_; }

  public String toString() {
    return super.toString() + " scope=" + listenerScope_ + " listenerID=" + listenerID_;
  }
}
