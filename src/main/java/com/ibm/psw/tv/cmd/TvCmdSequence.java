package com.ibm.psw.tv.cmd;

import com.ibm.psw.reuse.ras.RuRasUtil;
import com.ibm.psw.reuse.text.RuEncode;
import com.ibm.psw.uil.ras.IUilServiceability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A composite command that runs a sequence of commands against the same {@link com.ibm.psw.tv.cmd.TvCmdData}.
 *
 * <p>
 * A command whose return code is -100 or less cancels the rest of the sequence. Commands can
 * also alter the flow by throwing an {@link ExitException} or a {@link GoToException}.
 * 
 * @see         com.ibm.psw.tv.cmd.ATvCmd
 * @see         com.ibm.psw.tv.cmd.TvCmdData
 */
public final class TvCmdSequence extends ATvCmd {

  private static final String CN = RuRasUtil.traceNameFor(TvCmdSequence.class);

  //
  // Initialization
  //

  public TvCmdSequence() {}
  
  public TvCmdSequence(String tag) {
    super(tag);
  } // TvCmdSequence(String)
  
  //
  // Execution
  //

  private static final IUilServiceability.Context SC_CP = 
    new IUilServiceability.Context(2, CN, "cmdImpl"); 

  @Override
  final protected void cmdImpl(TvCmdData cmdData) {
    boolean trace = cmdData.isServiceabilityActive();
    if (trace) {
      cmdData.getServiceability().entry(SC_CP, this, cmdData);
    } // if
    RunData runData = new RunData(cmdData);

    // An add error such as a duplicate tag (-101) cancels the sequence before any command runs and
    // leaves that code in the data.
    if (ivAddRC == 0L) {
      // This flag gates the loop, and cancelCommandSequence clears it. Nested sequences share it,
      // so it is restored afterwards: an inner exit ends only the inner sequence.
      boolean outer = cmdData.inCmdSequence();
      cmdData.setInCmdSequence(true);
      runData.run();
      cmdData.setInCmdSequence(outer);
    } else {
      runData.cancelCommandSequence(ivAddRC);
    } // if
    if (trace) {
      cmdData.getServiceability().exit(SC_CP, this);
    } // if
  } // cmdImpl(TvCmdData)

  //
  // Configuration
  //

  /** The contained commands to be processed */
  private final List ivCmds = new ArrayList();

  /** The map of command tags to their index in the sequence */
  private final Map ivTags = new HashMap();

  /** The return code for all of the adds */
  private long ivAddRC = 0L;

  /**
   * Add the specified command to be processed in the context of this command sequence. Adding
   * a second command with an already used tag makes the sequence fail when run.
   * 
   * @param cmd - the command to be processed.
   * @return This command sequence.
   */
  final public TvCmdSequence add(ATvCmd cmd) {
    String tag = cmd.getTag();
    if (tag != null && tag.length() > 0) {
      // A duplicate tag keeps its first index, but the command is still appended. The error only
      // shows up when the sequence runs.
      if (ivTags.containsKey(tag)) {
        ivAddRC = -101L;
      } else {
        // The tag maps to the index the command will have once appended, so this must happen
        // before the add below.
        ivTags.put(tag, new Integer(ivCmds.size())); 
      } // if
    } // if
    ivCmds.add(cmd);
    return this;
  } // add(ATvCmd)

  //
  // Object methods
  //

  @Override
  public String toString() {
    return
      new StringBuffer(400)
        .append(super.toString())
        .append("[")
        .append("cmds=").append(ivCmds.size())
        .append(", tags=").append(ivTags.size())
        .append(", addRC=").append(ivAddRC)
        .append("]")
        .toString();
  } // toString()
  

  //
  // Runtime data manager
  //

  /** The serviceability class name of the run-time data manager */
  private static final String CN_RD = RuRasUtil.traceNameFor(RunData.class);

  /** The serviceability method name for running the next command */
  private final static String MN_RN = "runNext";

  /** The level 1 context for this command */
  private final static IUilServiceability.Context SC_RD_RNI =
    new IUilServiceability.Context(1, CN_RD, MN_RN);

  /** The level 2 context for this command */
  private final static IUilServiceability.Context SC_RD_RN =
    new IUilServiceability.Context(2, CN_RD, MN_RN);
  
  /** The level 3 context for this command */
  private final static IUilServiceability.Context SC_RD_RNA =
    new IUilServiceability.Context(3, CN_RD, MN_RN);
  
  /**
   * Isolate the management of the run-time data associated with the command that is being executed 
   * with the command data for individual commands.
   */
  private class RunData implements Runnable {

    /** The command data being run */
    private final TvCmdData ivData;
    
    /** The index into the ivCmds collection that identifies which command is being processed */
    private int ivCmdIndex = 0;
    
    RunData(TvCmdData cmdData) {
      ivData = cmdData;
    } // RunData(TvCmdData)
    
    /**
     * Run the commands as long as the command data allows running the next command.
     */
    @Override
    final public void run() {

      while (canRunNext()) {
        runNext();
      } // while

    } // run()


    /**
     * Describes the context under which the next command can be executed.
     * 
     * @return boolean true if the next command is allowed to be run; false otherwise. 
     */
    final private boolean canRunNext() {

      // The loop stops when a command ends the sequence or the last index is passed. An empty
      // sequence runs nothing.
      return ivData.inCmdSequence() && ivCmdIndex < ivCmds.size();

    } // canRunNext()

    /**
     * Run the next command in the sequence.
     */
    private final void runNext() {

      boolean trace = ivData.isServiceabilityActive();
      if (trace) {
        ivData.getServiceability().entry(SC_RD_RN, this);
      } // if
      try {
        ATvCmd cmd = (ATvCmd) ivCmds.get(ivCmdIndex);
        if (trace) {
          ivData.getServiceability().text(
            SC_RD_RNA, 
              // +++ DO NOT NLS/I18N ++
              "--> sequence command {0} : {1} - {2}", 
                new Object[] { RuEncode.asString(ivCmdIndex), cmd.getClass().getName(), cmd.toString() });
        } // if

        cmd.execute(ivData);
        
        if (trace) {
          ivData.getServiceability().text(
            SC_RD_RNA, 
              // +++ DO NOT NLS/I18N ++
              "<-- sequence command {0} - {1}", 
                RuEncode.asString(ivCmdIndex), ivData.toString());
        } // if
        long rc = ivData.getRC();
        // -100 is the cutoff: a code above it, such as -99 or a positive value, moves on, while
        // -100 or less cancels and keeps that code.
        if (rc > -100L) {
          ivCmdIndex++;
        } else {
          cancelCommandSequence(rc);
        } // if
      } catch (TvCmdSequence.ExitException exc) {
        // An explicit exit ends the sequence with return code 0, replacing whatever code was there
        // before.
        cancelCommandSequence(0L);
      } catch (TvCmdSequence.GoToException exc) {
        String gotoTag = exc.getMessage();
        // A goto to an unknown or null tag cancels with -102. A valid goto jumps to that index,
        // which may also be backwards, so loops are possible.
        Integer gotoTarget = gotoTag == null ? null : ((Integer) ivTags.get(gotoTag));
        if (gotoTarget == null) {
          cancelCommandSequence(-102L);
          if (ivData.isServiceabilityAvailable()) {
            ivData.getServiceability().exception(SC_RD_RNI, exc);
          } // if
        } else {
          // The target command is run next; the index is not incremented.
          ivCmdIndex = gotoTarget.intValue();
        } // else
      }
      catch (Exception exc) {
        // execute catches ordinary exceptions itself, so this mainly handles failures from the
        // sequence code here, such as tracing.
        cancelCommandSequence(-103L);
        if (ivData.isServiceabilityAvailable()) {
          ivData.getServiceability().exception(SC_RD_RNI, exc);
        } // if
      } // try
      if (trace) {
        ivData.getServiceability().exit(SC_RD_RN, this.toString());
      } // if
    } // runNext()

    /**
     * Cancel the execution of this command sequence, leaving the given return code
     * in the command data.
     * 
     * @param rc The return value from the command sequence as controlled by the command
     *           data management.
     */
    final void cancelCommandSequence(long rc) {
      // The return code is set first, then the flag is cleared, which ends the run loop on its
      // next check.
      ivData.setRC(rc)
            .setInCmdSequence(false);
    } // cancelCommandSequence(long)
    
    

    /**
     * Provide a summary version of the state of this instance.
     */
    @Override
    public String toString() {
      return
        new StringBuffer(400)
        .append(CN)
        .append("[")
        .append("iCmd=").append(ivCmdIndex)
        .append(", cmdData=").append(ivData)
        .toString();
    } // toString()


  } // RunData
  

  //
  // Exceptions
  //

  /** Exception class that allows the caller to explicitly note that all processing should be stopped */
  static public class ExitException extends RuntimeException {
    public ExitException() {
      // The default message "-?-" is only informational; exit handling ignores the message.
      this("-?-");
    } // ExitException()
    public ExitException(String string) {
      super(string);
    } // ExitException(String)
  } // ExitException

  /** Exception class that allows the caller to continue processing at the command with the given tag */
  static public class GoToException extends RuntimeException {
    public GoToException(String gotoTag) {
      // The message carries the target tag, which runNext looks up in the tag map.
      super(gotoTag);
    } // GoToException(String)
  } // GotoException
  
} // TvCmdSequence
