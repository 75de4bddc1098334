package com.ibm.psw.tv.cmd;

import com.ibm.psw.reuse.coll.RuTagged;
import com.ibm.psw.reuse.gen.IRuSeqNumber;
import com.ibm.psw.reuse.gen.RuSeqNumber;
import com.ibm.psw.reuse.ras.RuRasUtil;
import com.ibm.psw.uil.ras.IUilServiceability;
import com.ibm.psw.uil.util.UilMessageFormat;

/**
 * Specification of a single functional command that can be invoked upon a viewer 
 * instance at some later time.
 * 
 * <p>
 * Supports creation with an optional tag string so that the commands can be marked
 * and later accessed by this tag.
 * 
 * @see         com.ibm.psw.tv.cmd.TvCmdData
 * @see         com.ibm.psw.tv.cmd.TvCmdSequence
 */
public abstract class ATvCmd extends RuTagged
  implements IRuSeqNumber {

  private static final String CN = RuRasUtil.traceNameFor(ATvCmd.class);

  /*
   * Serviceability
   */
  private static final String MN_EXEC = "execute";

  private final static IUilServiceability.Context SC_EXECI =
    new IUilServiceability.Context(1, CN, MN_EXEC);

  private final static IUilServiceability.Context SC_EXEC =
    new IUilServiceability.Context(2, CN, MN_EXEC);

  //
  // Constructor
  //

  /**
   * Default constructor.
   */
  protected ATvCmd() {
    // An empty tag is ignored by TvCmdSequence.add, so commands built this way cannot be goto
    // targets.
    this("");
  }

  /**
   * Constructor that requires a tag value for this command instance.
   */
  protected ATvCmd(String tag) {
    super(tag);
  }

  /**
   * Implementation of the command-specific functionality. Subclasses provide their 
   * customized implementation of this method. The input and output of data is managed 
   * through the <code>TvCmdData</code> supplied to the <code>execute</code> method of 
   * a command.
   * 
   * <p>
   * Implementors need not handle <code>Exception</code> cases by setting the return
   * code because that's done by the caller.
   * 
   * @see com.ibm.psw.tv.cmd.TvCmdSequence.ExitException
   * 
   * @param cmdData The data required for cmd processing. Used for both input and output.
   */
  abstract protected void cmdImpl(TvCmdData cmdData);

  /**
   * Run the given data against this command. Uncaught exceptions are converted into
   * return codes in order to provide a consistent data flow model.
   * 
   * @param cmdData The data required by the destination command. Used for both input
   *                and output.
   * 
   * @return The output data is always returned to minimize the complexity of building chains 
   *         of commands.
   */
  final public TvCmdData execute(TvCmdData cmdData) {
    // Exit and goto requests are passed on to the enclosing command sequence.
    boolean tracing = cmdData.isServiceabilityActive();
    if (tracing) {
      cmdData.getServiceability().entry(SC_EXEC, cmdData, this);
    } // if
    try {
        // Exit and goto exceptions pass through unchanged so the enclosing sequence can act on
        // them. Any other exception is turned into return code -103 below and never escapes.
        cmdImpl(cmdData); 
    } // try
    catch(TvCmdSequence.ExitException exc) { // let it go
        throw exc;
    } // catch
    catch(TvCmdSequence.GoToException exc) { // let it go
        throw exc;
    } // catch
    catch(Exception exc) {
        exc.printStackTrace();
        // -103 is at or below the -100 cutoff that TvCmdSequence uses, so an uncaught exception
        // cancels the rest of the sequence.
        cmdData.setRC(-103L);
        // The exception itself is stored under "cd.uncaught.exc" so later code can inspect it.
        cmdData.putData("cd.uncaught.exc", exc);
        if (cmdData.isServiceabilityAvailable()) {
            // +++ DO NOT NLS/I18N ++
            RuntimeException toLog = 
                new RuntimeException(
                    UilMessageFormat.format(
                        "\n{0}: Uncaught exception detected during command processing\n\n" +
                        "TvCmd:     {1}\n\n" +
                        "TvCmdData: {2}", 
                            new Object[] { "TV0200E", toString(), cmdData.toString() }));
            // The exception is logged twice: first a wrapper carrying the command and data
            // summary, then the original exception with its stack.
            cmdData.getServiceability().exception(SC_EXECI, toLog);
            // now the exception has been created with context, let's 
            // get the info included in a serviceability record too.
            cmdData.getServiceability().exception(SC_EXECI, exc);
        }
    } // catch
    // The exit trace is skipped when an exit or goto exception propagates, because those catches
    // rethrow before reaching here.
    if (tracing) {
        cmdData.getServiceability().exit(SC_EXEC, cmdData);
    } // if
    return cmdData;
  } // execute(TvCmdData)

  //
  // Sequence information
  //

  /** The sequence number of this command. */
  private final long seq_ = RuSeqNumber.next();

  /** Each command can correlate its input filter to a corresponding VC field name */
  private String field_;

  public final long getSeqNumber() {
    return seq_;
  }

  //
  // Object methods
  //

  /** The default implementation which provides containment and tag information */
  @Override
  public String toString() {
    return new StringBuffer(400)
                .append(super.toString())
                .append(", seq=").append(getSeqNumber())
                .append(", field=").append(getFieldName())
                .toString();
  } // toString()

  //
  // Field name management
  //

  public final String getFieldName() {
    return field_;
  } // getFieldName()

  protected final ATvCmd setFieldName(String fieldName) {
    field_ = fieldName;
    return this;
  } // setFieldName(String)

} // ATvCmd
