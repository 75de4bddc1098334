package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.data.ATvDataModelObject;
import com.ibm.psw.tv.data.TvViewerContent;

import java.util.Iterator;

/**
 * Abstract implementation of the generic pattern of Viewer Content instance
 * processing: every instance of the VC named by the field name is passed to
 * <code>processInstance(...)</code>.
 * 
 * <p>
 * Subclasses are expected to specify the name of the input VC to be processed
 * and then provide implementation of the <code>processInstance(...)</code> method.
 * 
 * @see         com.ibm.psw.tv.cmd.TvCmdData
 * @see         com.ibm.psw.tv.cmd.TvCmdSequence
 * @see         com.ibm.psw.tv.cmd.TvCmdUtil
 */
abstract public class ATvVCBased extends ATvCmd {

    // =======================================================================
    // Initialization
    // =======================================================================

    /**
     * The default implementation which processes the data provided in the standard
     * VC field.
     */
    protected ATvVCBased () {
        // The field name is "cd.vc", the same default that TvCenterOnVC uses.
        this(getStandardDataName());
    } // ATvVCBased()

    /**
     * The implementation which processes the data provided in the specified field.
     *  
     * @param vcFieldName The field name in the <code>TvCmdData</code> that identifies
     * the collection of data over which this command is supposed to operate.
     */
    protected ATvVCBased (String vcFieldName) {
        setFieldName(vcFieldName);
    } // ATvVCBased(String)

    // =======================================================================
    // Execution
    // =======================================================================

    /**
     * Process the collection of instances associated with the VC identified by the
     * field name in the <code>TvCmdData</code> instance.
     */
    @Override
    final protected void cmdImpl(TvCmdData cmdData) {
        TvViewerContent vc = (TvViewerContent) cmdData.getData(getFieldName());
        // A missing VC field sets an error, and neither hook runs. When the field is present,
        // processingStarting, every instance, and then processingComplete run in that order.
        if (vc == null) {
            TvCmdUtil.setError(cmdData);
        } else {
            processingStarting(cmdData);
            Iterator iter = vc.iterator();
            while (iter.hasNext()) {
                // Every element must be an ATvDataModelObject, otherwise the cast throws.
                // ATvCmd.execute then turns that into return code -103.
                processInstance((ATvDataModelObject)iter.next());
            } // while
            processingComplete(cmdData);
        } // else
    } // cmdImpl(CmdData)

    /**
     * The subclass-specific hook to initialize the data before processing starts
     * for all the instances.
     */
    protected void processingStarting(TvCmdData cmdData) {
    } // processingStarting

    /**
     * The subclass-specific hook to process a particular instance of a data model
     * in the desired fashion.
     */
    abstract protected void processInstance(ATvDataModelObject dmo);

    /**
     * The subclass-specific hook to perform cleanup, if necessary, and to set the
     * global return code.
     */
    protected void processingComplete(TvCmdData cmdData) {
        // Overrides that do not call this leave the return code as the instances left it.
        TvCmdUtil.setOK(cmdData);
    } // processingComplete

    // =======================================================================
    // Configuration
    // =======================================================================

    /**
     * Return the name of the standard input VC data field.
     */
    static final public String getStandardDataName() {
        return "cd.vc";
    } // getStandardDataName()

} // ATvVCBased
