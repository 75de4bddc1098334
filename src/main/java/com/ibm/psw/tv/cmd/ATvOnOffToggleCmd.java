package com.ibm.psw.tv.cmd;

import com.ibm.psw.reuse.text.RuEncode;
import com.ibm.psw.uil.ras.IUilServiceability;

/**
 * Abstract ability to set any boolean-valued attribute of an object to be on, off, 
 * or toggled from the present state based on the constructor-specified state of 
 * this command.
 * 
 * <p>
 * Subclasses provide both <code>getAttributeValue</code> and <code>setAttributeValue</code>
 * methods for a particular boolean-valued property that they want to operate upon.
 * 
 * @see         com.ibm.psw.tv.cmd.TvCmdData
 * @see         com.ibm.psw.tv.cmd.TvCmdSequence
 */
abstract public class ATvOnOffToggleCmd extends ATvCmd {

    // ============================================================
    // On and off operations
    // ============================================================

    static public final int OP_ON = 1;

    static public final int OP_OFF = 0;

    static public final int OP_TOGGLE = -1;

    // ============================================================
    // Fields of data manipulating object
    // ============================================================

    /**
     * The operation to be performed on this boolean attribute value:
     * <ul>
     * <li>OP_ON - force the value to be set to <code>true</code>.
     * <li>OP_OFF - force the value to be set to <code>false</code>.
     * <li>OP_TOGGLE - invert the current boolean value.
     * </ul>
     * @see #OP_ON
     * @see #OP_OFF
     * @see #OP_TOGGLE
     */
    private final int op_;

    /**
     * The index value that identifies which attribute is to be updated.
     */
    private final byte index_;

    /**
     * The default constructor which defines the operation to be performed and the
     * index of the attribute to be operated on. 
     * 
     * @param op One of the <code>OP_*</code> constants defined in this class; values
     *   above <code>OP_ON</code> mean on, values below <code>OP_OFF</code> mean toggle.
     * @param pIndex Index of the attribute to be manipulated.  
     */
    public ATvOnOffToggleCmd(int op, byte pIndex) {
        // Any op of 1 or more becomes OP_ON, 0 becomes OP_OFF, and every negative value becomes
        // OP_TOGGLE. For example, 5 gives on and -7 gives toggle. Only the three constants are
        // ever stored.
        if (op >= OP_ON) {
            op_ = OP_ON;
        } else if (op == OP_OFF) {
            op_ = OP_OFF;
        } else {
            op_ = OP_TOGGLE;
        } // else
        index_ = pIndex;
    } // ATvOnOffToggleCmd(int, byte)

    /**
     * Interface that returns the current value of the attribute for which this command
     * is interested. The specific attribute for which this property is to return a value 
     * is provided by the constructor of this class.
     */
    abstract protected boolean getAttributeValue(TvCmdData pCmdData);

    /**
     * Interface that sets the value of the attribute for which this command
     * is interested. The specific attribute to be set is provided by the constructor
     * of this class.
     */
    abstract protected void setAttributeValue(boolean pValue, TvCmdData pCmdData);

    /**
     * Return the index that is associated with the attribute for which this command
     * is interested.
     */
    final public byte getAttributeIndex() {
        return index_;
    } // getAttributeIndex()

    /**
     * Useful String summary used for serviceability and debugging purposes.
     */
    @Override
    public String toString() {
        // Index 3 prints as ", index=3".
        return
            new StringBuffer(400)
                .append(super.toString())
                .append(", index=").append(getAttributeIndex())
                .append(", op=").append(op_)
                .toString();
    } // toString()

    // ============================================================
    // Command Execution
    // ============================================================

    /** Used for serviceability purposes. */
    public final String getCN() {
        return getClass().getName();
    } // getCN()

    /** Used for serviceability purposes. */
    private final static String MN_CP = "cmdImpl";
    
    /**
     * Perform the boolean operation associated with this command and store the
     * old and new values in the <code>TvCmdData</code>.
     * 
     * @param cmdData Context associated with the data model instance upon which the attributes
     *                associated with this command is to be set.
     */
    @Override
    final protected void cmdImpl(TvCmdData cmdData) {
        boolean tracing = cmdData.isServiceabilityActive();
        // The old value is read before tracing and before any change, so toggle inverts the state
        // as it was before this command ran.
        boolean oldValue = getAttributeValue(cmdData);
        IUilServiceability.Context sc = null;
        if (tracing) {
            // The context is built per call because the class name comes from the runtime
            // subclass.
            sc = new IUilServiceability.Context(3, getCN(), MN_CP);
            cmdData.getServiceability().entry(sc, this, RuEncode.asString(oldValue));
        } // if
        boolean newValue;
        if (op_ == OP_ON) {
            newValue = true;
        } else if (op_ == OP_OFF) {
            newValue = false;
        } else {
            newValue = !oldValue;
        } // else
        // The result is stored only after the new value has been set. Keys are indexed by
        // attribute, for example "attr.old.3" and "attr.new.3". A second command with the same
        // index overwrites the first one's entries.
        setAttributeValue(newValue, cmdData);
        cmdData.putData("attr.old." + getAttributeIndex(), new Boolean(oldValue));
        cmdData.putData("attr.new." + getAttributeIndex(), new Boolean(newValue));
        if (tracing) {
            cmdData.getServiceability().exit(sc, RuEncode.asString(newValue));
        } // if
    } // cmdImpl(CmdData) 
} // ATvOnOffToggleCmd
