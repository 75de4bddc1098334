/*
 * Dispatches command events by name to registered TvCommand objects: addTargetCommand files each
 * command under its value, and commandPerformed looks up the event's command name and forwards the
 * event.
 */
package com.ibm.psw.tv.wcl;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * generic web command
 */
public class TvCommander implements ICommandListener, Serializable {
    static final long serialVersionUID = 5137196233772875246L;
    
    private final Map commands_ = new HashMap();
    
    public final void commandPerformed(CommandEvent ce) {
        String name = ce.getCommandName();
        TvCommand c = findTargetCommand(name);
        // Events whose name matches no registered command are dropped silently.
        if (c != null) {
            c.commandPerformed(ce);
        }
    }
    
    
    
    /**
     * add new tv command
     */
    public final void addTargetCommand(TvCommand cmd) {
        // A later command with the same value replaces the earlier one in the map.
        commands_.put(cmd.getValue(), cmd);
    }
    
    
    
    /**
     * find tv command that would normally execute when user invokes cmdName
     */
    public final TvCommand findTargetCommand(String cmdName) {
        return (TvCommand)commands_.get(cmdName);
    }

}
