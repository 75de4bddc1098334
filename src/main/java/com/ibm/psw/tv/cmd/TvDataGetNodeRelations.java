package com.ibm.psw.tv.cmd;

import com.ibm.psw.reuse.coll.ARuHomogenousList;
import com.ibm.psw.reuse.ras.RuAssert;
import com.ibm.psw.tv.data.ATvDataModelObject;
import com.ibm.psw.tv.data.ITvFieldAccessLinkData;
import com.ibm.psw.tv.data.TvViewerContent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Return information about nodes and their links/connections.
 */
public class TvDataGetNodeRelations extends ATvCmd {
    /**
     * Each Relation represents the collection of links and/or connections
     * between two nodes, in either direction.  These connections
     * or links are defined in a TvViewerContent, and are referred to as
     * the <b>Relations</b>.
     */
    public static class Relation {
        /**
         * Create an instance of a Relation.
         */
        public Relation(String node1Ref, String node2Ref) {
            ivRef1 = node1Ref;
            ivRef2 = node2Ref;
        }

        public final String getNode1Ref() {
            return ivRef1;
        }

        public final String getNode2Ref() {
            return ivRef2;
        }

        public final TvViewerContent getRelations() {
            return ivVC;
        }

        public final void addRelation(ATvDataModelObject relation) {
            getRelations().addInstance(relation);
        }

        private final String ivRef1;

        private final String ivRef2;

        private final TvViewerContent ivVC = new TvViewerContent();

        @Override
        public final String toString() {
            StringBuffer s = new StringBuffer(200);

            s.append("Relation[")
             .append("n1=").append(getNode1Ref())
             .append(", n2=").append(getNode2Ref())
             .append(", rel=(").append(getRelations())
             .append(")");

            return s.toString();
        }

        /**
         * Key that is the same for both orders of the two node references.
         */
        public static final String getRelationKey(String node1Ref,
            String node2Ref) {
            // Orders the refs so (a,b) and (b,a) give one key, e.g. "x","a" yields "a\tx"; a tab
            // in a ref could make keys collide.
            return (node1Ref.compareTo(node2Ref) < 0) ? node1Ref +
                '\t' + node2Ref : node2Ref + '\t' + node1Ref;
        }
    }

    public static class RelationList extends ARuHomogenousList {
        /**
         * List of instances of Relation objects.
         */
        public RelationList() {
            super(Relation.class);
        }
    }

    /**
     * Creates a TvDataGetNodeRelations command with default values.
     */
    public TvDataGetNodeRelations() {
        // The default minimum of 1 keeps every node pair that has at least one relation.
        this(1);
    }

    /**
     * Creates a TvDataGetNodeRelations command with the value that will
     * be used as a selection criteria in the number of relations in each node.
     *
     * @param minRelations Minimum number of relations;
     * must be a positive integer.
     */
    public TvDataGetNodeRelations(int minRelations) {
        this(minRelations, Integer.MAX_VALUE);
    }

    /**
     * Creates a TvDataGetNodeRelations command with the values that will
     * be used as a selection criteria in the number of relations in each node.
     *
     * @param minRelations Minimum number of relations;
     * must be a positive integer.
     * @param maxRelations Maximum number of relations.
     * must also be a positive integer; must be >= minRelations.
     */
    public TvDataGetNodeRelations(int minRelations, int maxRelations) {
        // Assertions enforce 1 <= min <= max; defaults leave max unbounded at Integer.MAX_VALUE.
        RuAssert.isTrue(minRelations > 0, "minRelations not positive");
        RuAssert.isTrue(maxRelations > 0, "maxRelations not positive");
        RuAssert.isTrue(minRelations <= maxRelations,
            "minRelations > maxRelations");
        ivMinRelations = minRelations;
        ivMaxRelations = maxRelations;
    }

    private final int ivMinRelations;
    private final int ivMaxRelations;
    public static final String NR_LIST = "nr.list";

    @Override
    protected final void cmdImpl(TvCmdData data) {
        RelationList list = new RelationList();

        // The list is stored before being filled, so the field is set even if processing later
        // throws.
        data.putData(NR_LIST, list);

        Map map = new HashMap();
        TvViewerContent dmVC = data.getModel()
                                   .getVIC()
                                   .getDM()
                                   .getContents();

        // Connections and links go into one map, so a pair joined by both is a single Relation
        // counting both.
        if (dmVC.hasConnection()) {
            processList(dmVC.getConnectionList().iterator(), map);
        }

        if (dmVC.hasLink()) {
            processList(dmVC.getLinkList().iterator(), map);
        }

        // Map order is unspecified, so the resulting list has no defined order.
        Iterator iter = map.values().iterator();

        while (iter.hasNext()) {
            Relation element = (Relation) iter.next();
            int relations = element.getRelations().getConnectionCount() +
                element.getRelations().getLinkCount();

            // Both bounds are inclusive; e.g. min 2, max 3 keeps pairs with two or three
            // relations.
            if ((relations >= ivMinRelations) && (relations <= ivMaxRelations)) {
                list.add(element);
            }
        }

        map.clear();
    }

    private final void processList(Iterator iter, Map map) {
        while (iter.hasNext()) {
            ATvDataModelObject aItem = (ATvDataModelObject) iter.next();
            // Every connection and link must implement the field-access interface, otherwise the
            // cast throws.
            ITvFieldAccessLinkData iItem = (ITvFieldAccessLinkData) aItem;
            String n1Ref = iItem.getFromNodeRefTag();
            String n2Ref = iItem.getToNodeRefTag();
            String key = Relation.getRelationKey(n1Ref, n2Ref);
            Relation rel = (Relation) map.get(key);

            if (rel == null) {
                // The Relation keeps the refs of the first item seen, so node1 may be the to-node
                // of later items.
                rel = new Relation(n1Ref, n2Ref);
                map.put(key, rel);
            }

            rel.addRelation(aItem);
        }
    }
}
