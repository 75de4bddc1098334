package com.ibm.psw.tv.cmd;

import com.ibm.psw.reuse.coll.RuIterators;
import com.ibm.psw.reuse.coll.RuTaggedList;
import com.ibm.psw.tv.api.ITvGlobalProperties;
import com.ibm.psw.tv.impl.ITvViewer;
import com.ibm.psw.tv.impl.TvInternalCmdUtil;
import com.ibm.psw.tv.impl.TvLayerImpl;
import com.ibm.psw.tv.impl.TvTopoView;

import java.util.Iterator;

/**
 * This command controls visibility of a {@link TvLayer.Layer}.
 *
 * @see #getDefined()
 * @see #getAttributeValue(TvCmdData)
 */
public class TvLayer extends ATvOnOffToggleCmd
{
    /**
     * @see com.ibm.psw.tv.cmd.ATvBuiltinObject
     */
    public static class Layer extends ATvBuiltinObject
    {
        public Layer(int ordinal, String tag, String ttl, String nlsDef,
                     String nlsKey, boolean onTvViewer)
        {
            super(tag, ttl, nlsDef, nlsKey);
            ivIndex = ordinal;
            ivInViewer = onTvViewer;
        }

        /**
         * Retrieve the zero-origin positional index of this Layer
         * among the defined layers.
         *
         * @return zero-based ordinal position representing this Layer.
         */
        public final int getIndex()             { return ivIndex; }

        /**
         * @return whether this Layer was defined as being shown in the viewer.
         *
         * @see com.ibm.psw.tv.cmd.TvLayer#isVisible(ITvViewer, Layer)
         */
        public final boolean isVisibleInViewer() { return ivInViewer; }

        /**
         * @see com.ibm.psw.tv.cmd.ATvBuiltinObject#toString()
         */
        public String toString()
        {
            // The 300-character buffer is only an initial capacity; longer text still grows it.
            return new StringBuffer(300)
                .append(super.toString())
                .append(", index=").append(getIndex())
                .append(", viewer?=").append(isVisibleInViewer())
                .toString();
        }

        private final int ivIndex;
        private final boolean ivInViewer;
    }

    /**
     * @see com.ibm.psw.tv.cmd.ATvOnOffToggleCmd#ATvOnOffToggleCmd(int, byte)
     */
    public TvLayer(Layer layer, int op)
    {
        // The layer index is narrowed to a byte, so it must stay within 0..127 to survive the cast
        // unchanged; only the tag is kept, and the Layer is looked up again on each use.
        super(op, (byte) (layer.getIndex()));
        ivLayerTag = layer.getTag();
    }

    /**
     * @param TvCmdData
     * @return boolean
     */
    final public boolean getAttributeValue(TvCmdData cmdData)
    {
        return isVisible(TvInternalCmdUtil.getTopoView(cmdData), getLayer());
    }

    /**
     * @param boolean
     * @param TvCmdData
     */
    final public void setAttributeValue(boolean value, TvCmdData cmdData)
    {
        // The view is refreshed after the change so that the new visibility shows at once.
        TvTopoView tv = TvInternalCmdUtil.getTopoView(cmdData);
        tv.setLayerVisible(getLayer(), value);
        tv.refreshView();
    }

    /**
     * @return Layer
     */
    private final Layer getLayer()
    {
        // Returns null if no layer with this tag is defined in cvDefined.
        return findDefined(ivLayerTag);
    }

    /**
     * @param viewer
     * @return true if a layer is visible, false if not
     */
    public static boolean isVisible(ITvViewer viewer, Layer layer)
    {
        // The viewer must be a TvTopoView; any other ITvViewer fails here with a
        // ClassCastException.
        return ((TvTopoView) viewer).isLayerVisible(layer);
    }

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
        // Callers cannot remove entries through this iterator, so the defined list only changes in
        // the static initializers.
        return new RuIterators.ReadOnly(cvDefined.iterator());
    }

    /**
     * @param String
     * @return Layer
     * @see com.ibm.psw.tv.cmd.TvLayer.Layer
     */
    final static public Layer findDefined(String layerTag)
    {
        // Returns null when no defined layer carries the given tag.
        return (TvLayer.Layer) cvDefined.find(layerTag);
    }

    /**
     * @param int
     * @return Layer
     * @see com.ibm.psw.tv.cmd.TvLayer.Layer
     */
    final static public Layer findDefined(int index)
    {
        // Linear search by ordinal rather than list position, so it does not depend on the two
        // agreeing; returns null when no layer has the index.
        Layer result = null;

        int max = getDefinedCount();
        for ( int i = 0; i < max; ++i)
        {
            Layer layer = (Layer) cvDefined.get(i);
            if (layer.getIndex() == index)
            {
                result = layer;
                break;
            }
        }
        return result;
    }

    /**
     * @see Layer
     * @see #getDefined
     * @see #findDefined(String)
     * @see #BG
     * @see #LINK
     * @see #NODE
     * @see #LINK_LABELS
     * @see #NODE_LABELS
     * @see #FREE_TEXT
     * @see #TEXT_IMAGE
     */
    private final static RuTaggedList cvDefined =
        new RuTaggedList(TvLayer.Layer.class);

    /**
     * Represents the "background" layer
     * 
     * @see Layer
     */
    final static public Layer BG =
        new TvLayerImpl(
            getDefinedCount(), "bg", false, true, false,
            "This layer contains the background image", "Background",
            "com.ibm.psw.tv.layer.bg");

    /**
     * Represents the "links" layer
     * 
     * @see Layer
     */
    final static public Layer LINK;

    /**
     * Represents the "node" layer
     * 
     * @see Layer
     */
    final static public Layer NODE;

    /**
     * Represents the "link label" layer
     * 
     * @see Layer
     */
    final static public Layer LINK_LABELS;

    /**
     * Represents the "node label" layer
     * 
     * @see Layer
     */
    final static public Layer NODE_LABELS;

    /**
     * Represents the "free text" layer
     * 
     * @see Layer
     */
    final static public Layer FREE_TEXT;

    /**
     * Represents the "image" layer
     * 
     * @see Layer
     */
    final static public Layer TEXT_IMAGE;

    // This sequencing is important for indexes since it "builds on"
    // those already defined.
    static
    {
        // BG is created in its field initializer with index 0 (count of an empty list), so it must
        // be added before LINK asks for the count, or LINK would also get index 0.
        cvDefined.add(BG);
        // Each layer takes its index from the current count and is then added, so the order of
        // these pairs fixes each index; for example NODE gets 2 after BG and LINK are added.
        LINK = new TvLayerImpl(
            getDefinedCount(),
            "links",
            true, true, true,
            "This layer contains all connections and/or links",
            "Links",
            "com.ibm.psw.tv.layer.link");
        cvDefined.add(LINK);
        NODE = new TvLayerImpl(
            getDefinedCount(),
            "nodes",
            true, true, true,
            "This layer contains all nodes",
            "Nodes",
            "com.ibm.psw.tv.layer.nodel");
        cvDefined.add(NODE);
        LINK_LABELS =
            new TvLayerImpl(
                getDefinedCount(),
                "linklabels",
                true, true, false,
                "This layer contains all connections and/or link labels",
                "Link Labels",
                "com.ibm.psw.tv.layer.linkLabel",
                ITvGlobalProperties.GPD_LINK_LABELS_LOWER);
        cvDefined.add(LINK_LABELS);
        NODE_LABELS =
            new TvLayerImpl(
                getDefinedCount(),
                "nodelabels",
                true, true, false,
                "This layer contains all node labels",
                "Node Labels",
                "com.ibm.psw.tv.layer.nodeLabel",
                ITvGlobalProperties.GPD_NODE_LABELS_LOWER);
        cvDefined.add(NODE_LABELS);
        FREE_TEXT =
            new TvLayerImpl(
                getDefinedCount(),
                "freetext",
                true, true, false,
                "This layer contains all 'free' text",
                "Free Text",
                "com.ibm.psw.tv.layer.freeText",
                ITvGlobalProperties.GPD_TEXT_FREE_LOWER);
        cvDefined.add(FREE_TEXT);
        TEXT_IMAGE =
            new TvLayerImpl(
                getDefinedCount(),
                "textimage",
                false, true, false,
                "This layer contains all 'fixed' text and/or images",
                "Fixed Text and Images",
                "com.ibm.psw.tv.layer.textImage");
        cvDefined.add(TEXT_IMAGE);
    }

    /**
     * Prints every defined layer in definition order.
     */
    static final public void main(String[] args)
    {
        System.out.println();
        System.out.println("\nStandard Topology \"Layers\"\n");

        for ( Iterator iter = getDefined(); iter.hasNext(); )
        {
            Layer layer = (Layer) iter.next();
            System.out.println(layer);
        }
    }

    private final String ivLayerTag;
}
