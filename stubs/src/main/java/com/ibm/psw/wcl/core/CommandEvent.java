/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   a command event: the component that fired, the command name and the request context. */
package com.ibm.psw.wcl.core;

import java.util.EventObject;

public class CommandEvent extends EventObject {
  private static final long serialVersionUID = 1L;

  private final String commandName_;
  private final transient TriggerContext triggerContext_;

  /**
   * @param source      the component that fired (must not be null)
   * @param commandName the value of the chosen widget, item or action
   * @param ctx         the context of the request that triggered the command
   */
  public CommandEvent(Object source, String commandName, TriggerContext ctx) {
    super(source);
    commandName_ = commandName;
    triggerContext_ = ctx;
  }

  public String getCommandName() { return commandName_; }

  public TriggerContext getTriggerContext() { return triggerContext_; }

  public String toString() {
    return "CommandEvent[name=" + commandName_ + ", source=" + getSource() + "]";
  }
}
