package com.ibm.psw.tv.wcl;

import com.ibm.psw.tv.data.TvViewerContent;

/**
 * TvCommand Enablers.
 * <p>
 * These classes are usually plugged into a TvCommand's Enabler field to dictate
 * command behavior.
 * 
 */
public class TvCommandEnablers {

    private static final String COPYRIGHT = "Acme Licensed Internal Code (See Note)\n"+
        "(C) Copyright Acme 1990-2006\n"+
        "Property of Acme. All rights reserved.\n"+
        "US Government Users Restricted Rights -\n"+
        "Use, duplication or disclosure restricted by\n"+
        "General Services Administration Automatic Data\n"+
        "Processing Schedule Contract with Acme.\n"+
        "Note: The designation 'Internal Code' is used on\n"+
        "panels to refer to 'Licensed Internal Code'.";
    
    
    /**************************************************************************
     * Nothing.
     */
    public static class None implements TvCommand.Enabler {
        /**
         * Enabled only when nothing at all is in the snapshot.
         */
        public boolean shouldBeEnabled(TvViewerContent vc, TvViewerContent.Snapshot ss) { return ss.sTotal == 0; };
    };
    


    /**************************************************************************
     * Exactly one object, and it's a topo object.
     */
    public static class JustOne implements TvCommand.Enabler {
        public boolean shouldBeEnabled(TvViewerContent vc, TvViewerContent.Snapshot ss) {
            return (ss.sTopo == 1 && ss.sTotal == 1);
        }
    };
    
    
    
    /**************************************************************************
     * Just status related objects
     * <p>
     * Only status related objects are allowed.
     * 
     */
    public static class JustStatus implements TvCommand.Enabler {
        public boolean shouldBeEnabled(TvViewerContent vc, TvViewerContent.Snapshot ss) {
            // Needs a non-empty snapshot in which every object is status related.
            return (ss.sTotal != 0) && (ss.sTotal == ss.sResBased);
        }
    };

    

    /**************************************************************************
     * Not Nodes
     * <p>
     * Only connections and links are allowed.
     * 
     */
    public static class NotNodes implements TvCommand.Enabler {
        public boolean shouldBeEnabled(TvViewerContent vc, TvViewerContent.Snapshot ss) {
            // Needs a non-empty snapshot made up only of connections and links, e.g. 2 connections
            // plus 1 link with a total of 3.
            return (ss.sTotal != 0) && (ss.sTotal == (ss.iConn+ss.iLink));
        }
    };

    
    /**************************************************************************
     * Nodes
     * <p>
     * Only topo objects that are Nodes are allowed.
     * 
     */
    public static class Nodes implements TvCommand.Enabler {
        public boolean shouldBeEnabled(TvViewerContent vc, TvViewerContent.Snapshot ss) {
            // The non-zero check stops an empty snapshot from matching, because 0 equals 0.
            return (ss.sTotal != 0) && (ss.sTotal == ss.iNode);
        }
    };
    

    /**************************************************************************
     * Exactly N topology Nodes.
     * <p>
     * Just N topo nodes.  Nothing else allowed.
     * 
     */
    public abstract static class N implements TvCommand.Enabler {
        /**
         * n_ is the count the subclasses compare the snapshot against.
         */
        public N(int n) { n_ = n; }
        protected final int n_;
    }
    public static class Exactly1Node extends ExactlyNNodes {
        public Exactly1Node() { super(1); };
    };
    public static class Exactly2Nodes extends ExactlyNNodes {
        public Exactly2Nodes() { super(2); };
    };
    public static class ExactlyNNodes extends N {
        public ExactlyNNodes(int n) { super(n); };
        public boolean shouldBeEnabled(TvViewerContent vc, TvViewerContent.Snapshot ss) {
            // Both counts must equal n_, so with n_ = 2 two nodes plus one link gives a total of 3
            // and fails.
            return (ss.sTotal == n_) && (ss.iNode == n_);
        }
    };
    
    
    /**************************************************************************
     * At least N topology objects.
     * <p>
     * At least N topo objects.  No non-topo objects allowed.
     * 
     */
    public static class AtLeastN extends N {
        public AtLeastN(int n) { super(n); }
        public boolean shouldBeEnabled(TvViewerContent vc, TvViewerContent.Snapshot ss) {
            // more than enough &  all are topo
            return (ss.sTopo >= n_) && (ss.sNonTopo == 0);   
        }
    };
    
    public static class AtLeast1 extends AtLeastN {
        public AtLeast1() { super(1); };
    };
    public static class AtLeast2 extends AtLeastN {
        public AtLeast2() { super(2); }
    };
    
    

    
}
