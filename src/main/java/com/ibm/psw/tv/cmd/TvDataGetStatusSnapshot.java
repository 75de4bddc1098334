package com.ibm.psw.tv.cmd;

import com.ibm.psw.reuse.coll.RuTagged;
import com.ibm.psw.reuse.coll.RuTaggedList;
import com.ibm.psw.tv.data.TvRes;
import com.ibm.psw.tv.data.TvStatus;
import com.ibm.psw.tv.data.TvStatusList;
import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.wcl.TvTopologyViewerModel;

import java.util.Iterator;

/**
 * Return statistics for Res objects based on status.
 */
public class TvDataGetStatusSnapshot extends ATvCmd {
    /**
     * For a RuTagged item, maintain a reference to the TvStatus
     * object and the number of occurances of a status.
     */
    public static class Snapshot extends RuTagged {
        /**
         * Creates a snapshot for this status.
         */
        public Snapshot(TvStatus status) {
            // Tagged with the status tag so findSnapshot can locate it via TvStatus.makeTag.
            super(status.getTag());
            status_ = status;
        }

        final void increment() {
            count_++;
        }

        /**
         * Associated TvStatus object.
         */
        public final TvStatus status_;

        /**
         * Number of occurances of the corresponding status.
         */
        public int count_;
    }

    /**
     * A RuTaggedList of Snapshot objects.
     */
    public static class SnapshotList extends RuTaggedList {
        /**
         * Constructs a new SnapshotList for the passed global status list.
         * The method {@link TvDataGetStatusSnapshot#performSnapshot} fills
         * such an instance.
         */
        public SnapshotList(TvStatusList statusList) {
            // Holds one zero-count entry per global status before counting starts, so unseen
            // statuses still report 0.
            super(Snapshot.class);

            //
            // create the instances we will live with
            //
            Iterator iter = statusList.iterator();

            while (iter.hasNext()) {
                TvStatus s = (TvStatus) iter.next();

                add(new Snapshot(s));
            }
        }

        /**
         * Locate a snapshot, based on its status.
         */
        public final Snapshot findSnapshot(int status) {
            return (Snapshot) find(TvStatus.makeTag(status));
        }

        /**
         * Number of Res objects included in the snapshot.
         */
        public final int getIncluded() {
            return included_;
        }

        final void incrementIncluded() {
            included_++;
        }

        /**
         * Number of Res objects omitted from the snapshot.
         */
        public final int getNotIncluded() {
            return notIncluded_;
        }

        final void incrementNotIncluded() {
            notIncluded_++;
        }

        /**
         * Timestamp when the snapshot was taken (as returned by
         * System.currentTimeMillis).
         */
        public final long getTimestamp() {
            return timestamp_;
        }

        private int included_;
        private int notIncluded_;
        /**
         * Taken when the list is built, just before the counts are gathered.
         */
        private final long timestamp_ = System.currentTimeMillis();
    }

    /**
     * Construct.
     */
    public TvDataGetStatusSnapshot() {
    }

    @Override
    protected final void cmdImpl(TvCmdData data) {
        SnapshotList result = performSnapshot(data.getModel());

        data.putData(CDO_STATUS_SNAPSHOT, result);
    }

    /**
     * Static method to perform an instant analysis of the resources
     * in a viewer model.
     */
    public static final SnapshotList performSnapshot(TvTopologyViewerModel tm) {
        //
        // we'll use the passed global property status list
        // to define the counters that we will want, and an object (the RuTaggedList)
        // for easy access to each
        //
        SnapshotList result = new SnapshotList(tm.getGlobalSupport()
                                                 .getStatusList());

        TvViewerContent vc = tm.getVIC().getDM().getContents();

        // Only Res objects are counted; nodes and links are ignored.
        if (vc.hasRes()) {
            Iterator iter = vc.getResList().iterator();

            while (iter.hasNext()) {
                TvRes r = (TvRes) iter.next();
                Snapshot s = result.findSnapshot(r.getStatus());

                // A status missing from the global status list counts as not included instead of
                // adding an entry.
                if (s == null) {
                    result.incrementNotIncluded();
                    continue;
                }

                s.increment();
                // Included plus not-included always equals the number of Res objects visited.
                result.incrementIncluded();
            }
        }

        return result;
    }

    public static final String CDO_STATUS_SNAPSHOT = "cd.statusSnapshot";
}
