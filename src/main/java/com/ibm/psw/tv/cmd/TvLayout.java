package com.ibm.psw.tv.cmd;

import com.ibm.psw.reuse.coll.RuIterators;
import com.ibm.psw.reuse.coll.RuTaggedList;
import com.ibm.psw.reuse.gen.IRuSeqNumber;
import com.ibm.psw.reuse.gen.RuSeqNumber;
import com.ibm.psw.reuse.ras.RuRasUtil;
import com.ibm.psw.tv.api.ITvViewerInstanceProperties;
import com.ibm.psw.tv.impl.TvInternalCmdUtil;
import com.ibm.psw.tv.impl.TvTopoView;
import com.ibm.psw.tv.layout.TvAlgorithm;
import com.ibm.psw.tv.layout.TvBus;
import com.ibm.psw.tv.layout.TvCirc;
import com.ibm.psw.tv.layout.TvGrid;
import com.ibm.psw.tv.layout.TvHier;
import com.ibm.psw.tv.layout.TvLabelLayout;
import com.ibm.psw.tv.layout.TvLinkLayout;
import com.ibm.psw.tv.layout.TvMesh;
import com.ibm.psw.tv.layout.TvNop;
import com.ibm.psw.tv.layout.TvRandom;
import com.ibm.psw.tv.layout.TvSpring;
import com.ibm.psw.tv.layout.TvTree;
import com.ibm.psw.tv.layout.TvUniform;

import java.io.Serializable;
import java.util.Iterator;

/**
 * This command performs a single-shot invocation of a {@link Layout}.
 * 
 * @see #getDefined()
 */
public class TvLayout extends ATvCmd
{
    /**
     * @see com.ibm.psw.tv.cmd.ATvBuiltinObject
     */
    public interface Layout
    extends ITvBuiltinObject
    {
        public boolean isReRun();
        public boolean isOneShot();
        public boolean affectsNodes();
        public boolean affectsLinks();
        public boolean affectsLabels();
        public boolean forApplicationUse();
        public boolean forUI();
        public boolean removeBends();
        public boolean isLayoutStyle();
    }

    /**
     * Parameters used for performing a layout
     */
    public final static class Parms
    implements IRuSeqNumber, Serializable
    {
        private final static String CN = RuRasUtil.classOf(Parms.class);
        static final long serialVersionUID = 353171850511787816L;

        public final boolean isIncremental() { return ivIncremental; }
        /**
         * Setters return this so that calls can be chained on a new Parms.
         */
        public final Parms setIncremental(boolean value)
        {
            ivIncremental = value;
            return this;
        }

        public final boolean forceLayout() { return ivForceLayout; }
        public final Parms setForceLayout(boolean value)
        {
            ivForceLayout = value;
            return this;
        }

        public final boolean isReDraw() { return ivReDraw; }
        public final Parms setReDraw(boolean value)
        {
            ivReDraw = value;
            return this;
        }

        public final boolean preserveFixedObjects() { return ivPreserveFixed; }
        public final Parms setPreserveFixedObjects(boolean value)
        {
            ivPreserveFixed = value;
            return this;
        }

        public String toString()
        {
            return new StringBuffer(300)
                .append(CN).append("@").append(getSeqNumber())
                .append(", force=").append(forceLayout())
                .append(", incr=").append(isIncremental())
                .append(", preserve=").append(preserveFixedObjects())
                .append(", reDraw=").append(isReDraw())
                .toString();
        }

        public final long getSeqNumber() { return ivSeq; }
        /**
         * Each Parms gets a fresh sequence number when created, which toString shows to tell
         * instances apart.
         */
        private final long ivSeq = RuSeqNumber.next();

        private boolean ivForceLayout;
        private boolean ivIncremental;
        private boolean ivPreserveFixed;
        private boolean ivReDraw;
    }
    
    public TvLayout(Layout layout)
    {
        this(layout, new TvLayout.Parms());
    }

    public TvLayout(Layout layout, TvLayout.Parms parms)
    {
        // A null layout leaves the tag null, which makes cmdImpl fall back to the tag held in the
        // model's VIP settings.
        ivLayoutTag = layout == null ? null : layout.getTag();
        ivParms = parms;
    }

    protected final void cmdImpl(TvCmdData cmdData)
    {
        TvTopoView ui = TvInternalCmdUtil.getTopoView(cmdData);

        // A tag that names no defined layout yields DEFAULT, and a null tag from the settings
        // yields RERUN, so layout is never null here.
        Layout layout = findDefinedWithDefault
            (this.ivLayoutTag != null
             ? this.ivLayoutTag
             : cmdData.getModel().getVIC().getVIP().getString
             (ITvViewerInstanceProperties.VPS_LAYOUT_STYLE));
        // The layout must be set on the view before running it, because runGraphicLayout takes
        // only the parameters.
        ui.setGraphicLayout(layout);

        ui.runGraphicLayout(ivParms);

        // Mark the model content as changed only for node affecting layouts:
        if (layout.affectsNodes())
            cmdData.getModel().setContentChanged(true);
    }

    /**
     * @see Layout
     * @see #getDefined()
     * @see #findDefined(String)
     * @see #CIRC
     * @see #GLOBAL
     * @see #GRID
     * @see #HIER
     * @see #LABEL
     * @see #LINK
     * @see #MESH
     * @see #NONE
     * @see #RERUN
     * @see #RANDOM
     * @see #SPRING
     * @see #TREE
     * @see #UNIFORM
     * @see #BUS
     */
    final private static RuTaggedList cvDefined = new RuTaggedList(Layout.class);

    /**
     * @return int
     */
    final static public int getDefinedCount()
    {
        return cvDefined.size();
    }

    /**
     * @return Iterator
     */
    final static public Iterator getDefined()
    {
        return new RuIterators.ReadOnly(cvDefined.iterator());
    }

    /**
     * @param String
     * @return Layout
     */
    final static public Layout findDefined(String tag)
    {
        // Returns null when no layout carries the given tag.
        return (Layout) cvDefined.find(tag);
    }

    /**
     * @param String, null if none defined return RERUN, if not found return DEFAULT
     * @return Layout
     */
    final static public Layout findDefinedWithDefault(String tag)
    {
        // Null tag means re-run the current layout; an unknown tag falls back to DEFAULT.
        Layout result = RERUN;
        if ( null != tag )
            result = findDefined(tag);
        return result != null ? result : DEFAULT;
    }

    /**
     * Represents the "Circular layout algorithm"
     * 
     * @see TvCirc.Algorithm
     */
    final static public Layout CIRC = new TvCirc.Algorithm();

    /**
     * Represention the "Global layout parameters" setter
     * 
     * @see TvNop.Algorithm
     */
    final static public Layout GLOBAL =
        new TvNop.Algorithm(
            "global",
            "Global layout parameters",
            "Global Layout Parameters",
            "com.ibm.psw.tv.layout.global",
            TvAlgorithm.Base.F_NOT_FOR_APP);

    /**
     * Represents the "Grid layout algorithm"
     * 
     * @see TvGrid.Algorithm
     */
    final static public Layout GRID = new TvGrid.Algorithm();

    /**
     * Represents the "Hierarchical layout algorithm"
     * 
     * @see TvHier.Algorithm
     */
    final static public Layout HIER = new TvHier.Algorithm();

    /**
     * Represents the "active label layout algorithm"
     * 
     * @see TvLabelLayout.Algorithm
     */
    final static public Layout LABEL = new TvLabelLayout.Algorithm();

    /**
     * Represents the "canonical link layout algorithm"
     * 
     * @see TvLinkLayout.Algorithm
     */
    final static public Layout LINK = new TvLinkLayout.Algorithm();

    /**
     * Represents the "MESH layout algorithm"
     * 
     * @see TvMesh.Algorithm
     */
    final static public Layout MESH = new TvMesh.Algorithm();

    /**
     * Represents the "null layout algorithm"
     * 
     * @see TvNop.Algorithm
     */
    final static public Layout NONE =
        new TvNop.Algorithm(
                        "none",
                        "No automatic layout is performed; a node's current x/y position is used",
                        "None",
                        "com.ibm.psw.tv.layout.none",
                        TvAlgorithm.Base.F_STYLE);

    /**
     * Represents the "rerun last layout algorithm"
     * 
     * @see TvNop.Algorithm
     */
    final static public Layout RERUN =
        new TvNop.Algorithm(
            "rerun",
            "Re-run the current node affecting layout",
            "Re-run",
            "com.ibm.psw.tv.layout.re-run",
            257);

    /**
     * Represents the "Random layout algorithm"
     * 
     * @see TvRandom.Algorithm
     */
    final static public Layout RANDOM = new TvRandom.Algorithm();

    /**
     * Represents the "Spring layout algorithm"
     * 
     * @see TvSpring.Algorithm
     */
    final static public Layout SPRING = new TvSpring.Algorithm();

    /**
     * Represents the "Tree layout algorithm"
     * 
     * @see TvTree.Algorithm
     */
    final static public Layout TREE = new TvTree.Algorithm();

    /**
     * Represents the "Uniform layout algorithm"
     * 
     * @see TvUniform.Algorithm
     */
    final public static Layout UNIFORM = new TvUniform.Algorithm();

    /**
     * Represents the "Bus layout algorithm"
     * 
     * @see TvBus.Algorithm
     */
    final public static Layout BUS = new TvBus.Algorithm();

    static
    {
        // Adding fixes the order in which getDefined lists the layouts; every constant added must
        // already be initialized above this block.
        cvDefined.add(CIRC);
        cvDefined.add(GRID);
        cvDefined.add(HIER);
        cvDefined.add(LABEL);
        cvDefined.add(LINK);
        cvDefined.add(MESH);
        cvDefined.add(NONE);
        cvDefined.add(RERUN);
        cvDefined.add(RANDOM);
        cvDefined.add(SPRING);
        cvDefined.add(TREE);
        cvDefined.add(UNIFORM);
        cvDefined.add(BUS);
    }

    /**
     * Represents the default layout algorithm impl
     * 
     * @see #SPRING
     */
    final static public Layout DEFAULT = SPRING;

    /**
     * Prints a list of defined Layouts
     */
    final static public void main(String[] args)
    {
        System.out.println();
        System.out.println("\nStandard Topology \"Layouts\"\n");

        for ( Iterator iter = getDefined(); iter.hasNext(); )
        {
            TvLayout.Layout al = (TvLayout.Layout) iter.next();
            System.out.println(al);
        }
    }

    private final String ivLayoutTag;
    private final TvLayout.Parms ivParms;
}
