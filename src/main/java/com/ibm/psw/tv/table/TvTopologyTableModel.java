package com.ibm.psw.tv.table;

import com.ibm.psw.reuse.gen.IRuSeqNumber;
import com.ibm.psw.reuse.gen.RuSeqNumber;
import com.ibm.psw.reuse.ras.RuRasUtil;
import com.ibm.psw.tv.api.TvViewerInstanceContext;
import com.ibm.psw.tv.data.ITvDataModelListener;
import com.ibm.psw.tv.data.TvDataModel;
import com.ibm.psw.tv.data.TvDataModelEvent;
import com.ibm.psw.tv.data.TvUIStates;
import com.ibm.psw.tv.data.rendering.TvRenderingObject;
import com.ibm.psw.tv.data.rendering.TvRenderingObjectList;
import com.ibm.psw.uil.ras.IUilServiceability;
import com.ibm.psw.uil.ras.IUilServiceabilityProvider;
import com.ibm.psw.wcl.components.table.AbstractExtendedTableModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * 
 * Implements the TableModel to be used by the topology table.
 * It listens to our TvDataModel and fires a TableModelEvent
 * whenever the backend TvDataModel changes.
 * The method getColumnModel returns this object's own TvColumnModel.
 */
public final class TvTopologyTableModel extends AbstractExtendedTableModel
implements IRuSeqNumber, ITvDataModelListener
{
	// ==========================================================================
	// CONSTANTS
	// ==========================================================================
    
    private static final String CN = RuRasUtil.traceNameFor(TvTopologyTableModel.class);

    private static final IUilServiceability.Context SC_CON = new IUilServiceability.Context(
    		2, CN, RuRasUtil.classOf(TvTopologyTableModel.class));

    private static final IUilServiceability.Context SC_ADD = new IUilServiceability.Context(
    		3, CN, "handleAdditions");

    private static final IUilServiceability.Context SC_FIRE = new IUilServiceability.Context(
    		3, CN, "fireTableChanged");

    private static final IUilServiceability.Context SC_MC = new IUilServiceability.Context(
    		2, CN, "modelChanged");

    private static final IUilServiceability.Context SC_NEW = new IUilServiceability.Context(
    		2, CN, "handleNewModel");

    private static final IUilServiceability.Context SC_REM = new IUilServiceability.Context(
    		3, CN, "handleRemovals");

    private static final IUilServiceability.Context SC_RESYNC = new IUilServiceability.Context(
    		3, CN, "resyncMappingWithDataModel");

    private static final IUilServiceability.Context SC_UPD = new IUilServiceability.Context(
    		3, CN, "handleUpdates");

	// ==========================================================================
	// ATTRIBUTES
	// ==========================================================================

    /** Unique class instance number: */
    private final long seq_;

	// column model
	private TvColumnModel columns_ = null;

	// access to the Visualization Toolkit
	private TvViewerInstanceContext vic_ = null;

	/**
	 * This list maps a TableModelEvent row number to the corresponding rendering
	 * object.
	 */
	private ArrayList roByRow_ = new ArrayList();

    /**
     * This map maps the rendering object's SecondaryTag to the
     * corresponding current row.
     */
    private Map rowOfRO_ = new HashMap();

	// ==========================================================================
	// CONSTRUCTION
	// ==========================================================================

    /**
     * 
     * Constructor. Requires the vic.
     * 
     * @param vic
     * @param columns
     */
    public TvTopologyTableModel(TvViewerInstanceContext vic,TvColumnModel columns) {
        // Taken first so toString, which the entry and exit traces call, already has this
        // instance's number.
        this.seq_ = RuSeqNumber.next();
        columns_=columns;
        this.vic_ = vic;

        // The flag is read once, so entry and exit are traced as a pair even if serviceability is
        // switched during construction.
        boolean tracing = vic.isServiceabilityActive();
        if (tracing) vic.getServiceability().entry(SC_CON);

        // The rows are built before registering as a listener, so the first event already finds a
        // filled mapping.
        resyncMappingWithDataModel(vic);

        // From here on the data model drives all row changes through modelChanged; close removes
        // this listener again.
        this.getDataModel().addDataModelListener(this);

        if (tracing) vic.getServiceability().exit(SC_CON, this.toString());
    }

	// ==========================================================================
	// SYNC OF TABLE ROWS AND DATA MODEL OBJECTS
	// ==========================================================================

    private final void resyncMappingWithDataModel(IUilServiceabilityProvider sp) {

        boolean tracing = sp.isServiceabilityActive();
        if (tracing) sp.getServiceability().entry(SC_RESYNC, this.toString());

        // Both structures are cleared together so that roByRow_ and rowOfRO_ always describe the
        // same rows.
        resetDataMapping();

        TvRenderingObjectList nodeList = this.getDataModel().getNodes();
        TvRenderingObjectList linkList = this.getDataModel().getLinks();
        TvRenderingObjectList connList = this.getDataModel().getConns();

        // Sized for every rendering object, although filtered ones are not added, so the list need
        // not grow during the rebuild.
        roByRow_.ensureCapacity(nodeList.size() + linkList.size() + connList.size());

        // Nodes first, then links, then connections:
        addROList(nodeList);
        // The list order sets the row order: all node rows precede link rows, which precede
        // connection rows.
        addROList(linkList);
        addROList(connList);

        if (tracing) sp.getServiceability().exit(SC_RESYNC,this.toString());
    }

    private final void resetDataMapping() {
        this.roByRow_.clear();
        this.rowOfRO_.clear();
    }

    /**
     * Appends each shown object at the end, so rows already present keep their numbers.
     */
    private final void addROList(TvRenderingObjectList list) {
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            // The next row number is the current size, taken before the add; for example, with 5
            // rows the next shown object gets row 5.
            int newRow = roByRow_.size();
            TvRenderingObject ro = (TvRenderingObject) iter.next();

            TvUIStates uis = ro.getUIStates();
            // Only nodes, links and connections that are not secure and are fully visible get a
            // row (an addition event also carries image and text objects); the others have no
            // entry in either structure.
            if (ro.getType() <= TvRenderingObject.TYPE_CONN && uis.isSecure()==false && uis.isFullyVisible()) {
                this.roByRow_.add(ro);
                // The key is the secondary tag, so a later object with the same tag replaces the
                // row lookup of the earlier one.
                this.rowOfRO_.put(ro.getSecondaryTag(), new Integer(newRow));
            }
        }
    }

    /**
     * @return a new RowList holding the rows of those ROs that appear in this table.
     */
    private final RowList getRowsOfROList(TvRenderingObjectList list) {
        RowList rows = new RowList();
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            TvRenderingObject ro = (TvRenderingObject) iter.next();
            // Objects without a row, such as filtered ones, give null and are left out of the
            // list.
            Integer row = getRowOfRO(ro);
            if (row != null) rows.addRow(row);
        }
        return rows;
    }

    private final Integer getRowOfRO(TvRenderingObject ro) {
        // The lookup goes by secondary tag, so a different instance with the same tag finds the
        // same row.
        return (Integer) this.rowOfRO_.get(ro.getSecondaryTag());
    }

	// ==========================================================================
	// DESTRUCTION
	// ==========================================================================

    /**
     * Detaches from the data model and releases all references.
     */
    public final void close() {
        // Detaches first, so no data model event can arrive while the mapping is being released.
        this.getDataModel().removeDataModelListener(this);
        resetDataMapping();
        this.roByRow_ = null;
        this.vic_ = null;
        this.columns_ = null;
    }

	// ==========================================================================
	// CONTRACT javax.swing.table.TableModel
	// ==========================================================================

    /**
     * {@inheritDoc}
     * @see javax.swing.table.TableModel#getRowCount()
     */
    public final int getRowCount() {
        return this.roByRow_.size();
    }

    /**
     * Returns the column model of this table.
     */
    public final TvColumnModel getColumnModel() {
        return columns_;
    }

    /**
     * {@inheritDoc}
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    public final int getColumnCount() {
        return this.getColumnModel().getColumnCount();
    }

    /**
     * Gets the column object. May return null.
     */
    private final ATvTableColumn getColumnObject(int columnIndex) {
        return this.getColumnModel().getTvColumn(columnIndex);
    }

    /**
     * {@inheritDoc}
     * @see javax.swing.table.TableModel#getColumnClass(int)
     */
    public final Class getColumnClass(int columnIndex) {
        ATvTableColumn tc = getColumnObject(columnIndex);
        // A column index without a column object is reported as Object.
        return tc==null ? Object.class : tc.getColumnClass();
    }

    /**
     * {@inheritDoc}
     * @see javax.swing.table.TableModel#getColumnName(int)
     */
    public final String getColumnName(int column) {
        ATvTableColumn tc = getColumnObject(column);
        return tc==null ? "-?-" : tc.getColumnName();
    }

    /**
     * {@inheritDoc}
     */
    public final Object getValueAt(int rowIndex, int columnIndex) {
        TvRenderingObject row = rowRO(rowIndex);
        ATvTableColumn tc = getColumnObject(columnIndex);
        // The column object derives the cell value from the row's rendering object and the viewer
        // context.
        return tc==null ? "" : tc.getValue(row, getVIC());
    }

    /**
     * Returns the TvRenderingObject of the table row at rowIndex.
     * @param rowIndex 0-based!
     * @return The TvRenderingObject of that row.
     */
    final TvRenderingObject rowRO(int rowIndex) {
        // Throws for an index outside 0 to getRowCount()-1.
        return (TvRenderingObject) this.roByRow_.get(rowIndex);
    }

	// ==========================================================================
	// ITvDataModelListener
	// ==========================================================================

    public final void modelChanged(TvDataModelEvent e) {
        TvViewerInstanceContext vic = e.getVIC();

        boolean tracing = vic.isServiceabilityActive();
        if (tracing) vic.getServiceability().entry(SC_MC, this.toString(), e);

        // Type 1 is handled as additions, 2 as updates and 3 as removals; every other type
        // rebuilds the whole mapping.
        switch(e.getEventType()) {
        case TvDataModelEvent.DME_ADDED_TO:
            this.handleAdditions(e);
            break;
        case TvDataModelEvent.DME_REMOVED_FROM:
            this.handleRemovals(e);
            break;
        case TvDataModelEvent.DME_OBJECTS_UPDATED:
            this.handleUpdates(e);
            break;
        default:
            this.handleNewModel(e);
        }

        if (tracing) vic.getServiceability().exit(SC_MC, this.toString());
    }

    private final void handleAdditions(TvDataModelEvent e) {
        TvViewerInstanceContext vic = e.getVIC();

        boolean tracing = vic.isServiceabilityActive();
        if (tracing) vic.getServiceability().entry(SC_ADD);

        // The first new row is the old row count, because additions are only ever appended.
        int firstRow = this.getRowCount();
        addROList(e.getROs());
        // The inserted range runs from the old count to the new count minus one; for example,
        // going from 10 to 13 rows gives rows 10 to 12.
        fireTableChanged(vic, new TableModelEvent(this,firstRow,this.getRowCount()-1,TableModelEvent.ALL_COLUMNS,TableModelEvent.INSERT));

        if (tracing) vic.getServiceability().exit(SC_ADD);
    }

    private final void handleUpdates(TvDataModelEvent e) {
        TvViewerInstanceContext vic = e.getVIC();

        boolean tracing = vic.isServiceabilityActive();
        if (tracing) vic.getServiceability().entry(SC_UPD);

        RowList rows = getRowsOfROList(e.getROs());
        // One update event covers the span from the lowest to the highest changed row, including
        // unchanged rows in between, in all columns; none is sent when no changed object has a row.
        if (!rows.isEmpty()) fireTableChanged(vic, new TableModelEvent(this,rows.getMinRow(),rows.getMaxRow(),TableModelEvent.ALL_COLUMNS,TableModelEvent.UPDATE));

        if (tracing) vic.getServiceability().exit(SC_UPD, rows);
    }

    private final void handleRemovals(TvDataModelEvent e) {
        TvViewerInstanceContext vic = e.getVIC();
        boolean tracing = vic.isServiceabilityActive();
        if (tracing) vic.getServiceability().entry(SC_REM);

        // Sort the rows
        RowList rows = getRowsOfROList(e.getROs());
        // Sorting ascending and then deleting from the end keeps the indexes that are still to be
        // removed valid; for example, removing rows 2 and 5 deletes 5 first, so row 2 still means
        // the same object.
        Collections.sort(rows);

        // go backwards deleting the given rows, with a Delete event for each row as it goes, so
        // rows kept between two removed ones are never reported as deleted
        ListIterator li = rows.listIterator(rows.size());
        while (li.hasPrevious()) {
            Integer row = (Integer) li.previous();
            // The int overload removes by position, not by the Integer value.
            roByRow_.remove(row.intValue());
            fireTableChanged(vic,new TableModelEvent(this,row.intValue(),row.intValue(),TableModelEvent.ALL_COLUMNS,TableModelEvent.DELETE));
        }

        // Rebuild the ROs-by-row map
        rebuildRowOfRO();

        if (tracing) vic.getServiceability().exit(SC_REM, rows);
    }

    private final void handleNewModel(TvDataModelEvent e) {
        TvViewerInstanceContext vic = e.getVIC();
        boolean tracing = vic.isServiceabilityActive();
        if (tracing) vic.getServiceability().entry(SC_NEW);

        resyncMappingWithDataModel(vic);
        // The single-argument event tells listeners that all rows may have changed.
        fireTableChanged(vic,new TableModelEvent(this));

        if (tracing) vic.getServiceability().exit(SC_NEW);
    }

    /**
     * Needed after removals because every row after a deleted one moves up and its number in the
     * map changes.
     */
    private final void rebuildRowOfRO() {
        // go through existing mappings and re-build
        rowOfRO_.clear();
        for(int row=0,maxRow=roByRow_.size();row<maxRow;row++) {
            TvRenderingObject ro = (TvRenderingObject)roByRow_.get(row);
            rowOfRO_.put(ro.getSecondaryTag(),new Integer(row));
        }
    }

    private final void fireTableChanged(IUilServiceabilityProvider sp, TableModelEvent e) {
        boolean tracing = sp.isServiceabilityActive();
        if (tracing) sp.getServiceability().entry(SC_FIRE, e);

        // Passes the event to the superclass's listener dispatch; this overload only adds tracing
        // around it.
        fireTableChanged(e);

        if (tracing) sp.getServiceability().exit(SC_FIRE, this.getListeners(TableModelListener.class).length);
    }

	// ==========================================================================
	// IMPLEMENTATION SPECIFIC
	// ==========================================================================

    /**
     * 
     * Get the data model.
     * 
     * @return
     */
    public final TvDataModel getDataModel() {
        // Always resolved through the viewer context, so it reflects that context's current data
        // model.
        return this.vic_.getDM();
    }

    /**
     * 
     * Get the vic.
     * 
     * @return
     */
    public final TvViewerInstanceContext getVIC() {
        return this.vic_;
    }

	// ==========================================================================
	// UTILITIES
	// ==========================================================================

    /**
     * 
     * Get the unique instance number. Equal to the number this instance was constructed in. Useful for debugging.
     *
     * @return
     * @see com.ibm.psw.reuse.gen.IRuSeqNumber#getSeqNumber()
     */
    public final long getSeqNumber() {
        return this.seq_;
    }

    /**
     * 
     * Get a description of this instance.
     *
     * @return The description.
     */
    public final String toString() {
        return new StringBuffer(400)
        .append(CN)
        .append("@")
        .append(getSeqNumber())
        .append("[dm=").append(this.getDataModel().getSeqNumber())
        .append(", byRow=").append(this.roByRow_.size())
        .append(", rowOf=").append(this.rowOfRO_.size())
        .append(", rows=").append(this.getRowCount())
        .append(", cols=").append(this.getColumnCount())
        .toString();
    }

    private static final class RowList extends ArrayList {
        /**
         * Adds a row number if it is not null.
         */
        final void addRow(Integer rowIndexObject) {
            // The minimum and maximum are updated with each add, so they are known without
            // sorting.
            if (rowIndexObject != null) {
                this.add(rowIndexObject);
                int rowIndex = rowIndexObject.intValue();
                if (rowIndex < this.ivMinValue) {
                    this.ivMinValue = rowIndex;
                }
                if (rowIndex > this.ivMaxValue) {
                    this.ivMaxValue = rowIndex;
                }
            }
        }

        final int getMinRow() {
            return this.ivMinValue;
        }
        final int getMaxRow() {
            return this.ivMaxValue;
        }
        /**
         * With no rows added, the minimum stays Integer.MAX_VALUE and the maximum stays
         * Integer.MIN_VALUE.
         */
        private int ivMinValue = Integer.MAX_VALUE;
        private int ivMaxValue = Integer.MIN_VALUE;

        public final String toString() {
            return new StringBuffer(400)
            .append("RowList[size=").append(this.size())
            .append(", min=").append(this.getMinRow())
            .append(", max=").append(this.getMaxRow())
            .append(", rows=").append(super.toString())
            .toString();
        }
    }

}
