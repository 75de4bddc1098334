/*
 * Shows topology data in a table whose rows and columns both come from one TvTopologyTableModel.
 * Construction lets each topology column install its own renderer. Selection is turned back into
 * model objects by looking up the rendering object behind each selected model row. destroy closes
 * the model before the table is torn down, and user actions and separators are added through
 * WTable's generic action entry.
 */
package com.ibm.psw.tv.table;

import com.ibm.psw.reuse.gen.RuSeqNumber;
import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.data.rendering.TvRenderingObject;
import com.ibm.psw.wcl.components.table.ITableColumnModel;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.components.table.WTableColumn;
import com.ibm.psw.wcl.core.WComponent;

/**
 * Implements the Table to be used in the TopologyViewer.
 */
public class WTopologyTable extends WTable
{
    // ==========================================================================
    // CONSTANTS
    // ==========================================================================

    public static final int WTOPOLOGYTABLE_TYPE = WComponent.getWComponentType();


    /************************************************************************
     * Constructor
     *
     * @param model TvTopologyTableModel
     ************************************************************************/
    public WTopologyTable(int features, TvTopologyTableModel model,
    		String tmScope, String tmID, String cmScope, String cmID) {
    	// The model doubles as the column source, so row content and column definitions stay in
    	// one object.
    	super(model,tmScope,tmID,model.getColumnModel(),cmScope,cmID,features);

        ITableColumnModel cm = this.getColumnModel();
        for(int index=0;index < cm.getColumnCount(); index++) {
            WTableColumn c = cm.getColumn(index);
            // Only ATvTableColumn instances can contribute a renderer; any other column is left as
            // it is.
            if(c instanceof ATvTableColumn==false) {
                continue;
            }
            ATvTableColumn tvc = (ATvTableColumn)c;
            // Each topology column contributes its own renderer:
            tvc.contributeColumnRenderer(this,index);
        }
    }


    /************************************************************************
     * Overrides {@link com.ibm.psw.wcl.components.table.WTable#isOfType
     * WTable.isOfType} to also match <code>WTOPOLOGYTABLE_TYPE</code>
     ************************************************************************/
    public boolean isOfType(final int type) {
        // Lets callers test for this subtype while still matching every type WTable itself
        // reports.
        if (WTOPOLOGYTABLE_TYPE == type) return true;
        else return super.isOfType(type);
    }


    /************************************************************************
     * Get the topology table model
     ************************************************************************/
    public final TvTopologyTableModel getTopologyTableModel() {
        return (TvTopologyTableModel)this.getModel();
    }

    public final TvViewerContent getCurrentlySelected() {
        TvViewerContent vc = new TvViewerContent();
        // These indices are model rows, so they index the model's row list directly through rowRO.
        int[] modelRows = this.getSelectedModelRows();
        for(int i=0;i < modelRows.length;i++) {
            TvRenderingObject ro = this.getTopologyTableModel().rowRO(modelRows[i]);
            if (ro!=null) vc.addInstance(ro.getModelObject());
        }
        return vc;
    }

	// ==========================================================================
	// DESTRUCTION
	// ==========================================================================

	/**
	 * Called when the table is finally to be destroyed.
	 */
	public void destroy() {
		// Closing first unregisters the model from the data model, so it stops firing row events;
		// afterwards its row list is released and it must not be queried.
		this.getTopologyTableModel().close();
		super.destroy();
	}


    // User actions

    public void addUserAction(ATvUserAction ua) {
    	// The action object itself travels with the item, next to its text, value and listener
    	// scope and ID.
    	addUserAction(ua.getDisplayText(), ua.getValue(), "WTABLE_ACTION_ITEM", ua,
    			ua.getCommandListenerScope(), ua.getCommandListenerID());
    }

    public void addUserActionSeparator(String text) {
    	// A new tag from RuSeqNumber gives each separator its own value.
    	addUserAction(text, RuSeqNumber.nextTag("table.sep"), "WTABLE_ACTION_SEPARATOR", null);
    }

}
