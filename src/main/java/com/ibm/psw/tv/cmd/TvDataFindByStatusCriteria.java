package com.ibm.psw.tv.cmd;

import com.ibm.psw.reuse.ras.RuAssert;
import com.ibm.psw.tv.data.rendering.ITvRenderingObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A TvDataFindByStatusCriteria allows the selection of Ros based on
 * the matching of one or more status settings AND/OR an age value.
 */
public class TvDataFindByStatusCriteria implements ITvFindCriteria {
    static final long serialVersionUID = -5142023217305762616L;

    /**
     * Adds the passed status to the list of status to match.
     * Can be called muliple times to define a set of status.
     *
     * @param status Status to match.
     * @return this instance.
     */
    public final TvDataFindByStatusCriteria findThisStatus(int status) {
        Integer iStatus = new Integer(status);

        // The map serves as a set; adding the same status twice has no further effect.
        status_.put(iStatus, iStatus);

        return this;
    }

    /**
     * Sets a mode flag which indicates that a match should be made if the
     * Ro's status is "notEqual" to one of the status defined by findThisStatus().
     */
    public final TvDataFindByStatusCriteria matchAnyOtherStatus() {
        matchOther_ = true;

        return this;
    }

    /**
     * Defines the max "age" value to be matched.  A <u>max</u> age value can
     * be specified to limit a match to "recent" status.  If not defined,
     * any age is matched.
     *
     * @param age Age value (in minutes) to include in a match; range for age is in a
     * range from 1 to 1440 minutes.
     * @return this instance.
     */
    public final TvDataFindByStatusCriteria findThisAge(int age) {
        // Accepts 1 to 1440 minutes, so at most one day; the stored value is in milliseconds, e.g.
        // 5 minutes gives 300000.
        RuAssert.inRange(age, AGE_MIN, AGE_MAX, WA);
        age_ = age * MPM;

        return this;
    }

    /**
     * Reset the options for this search.
     *
     * @return this instance.
     */
    public final TvDataFindByStatusCriteria reset() {
        status_.clear();
        // Integer.MAX_VALUE is the sentinel for "no age limit", matching the field's initial
        // value.
        age_ = Integer.MAX_VALUE;
        matchOther_ = false;

        return this;
    }

    //============================================================================
    // ITvFindCriteria implementation
    //============================================================================
    /**
     * Implementation of ITvFindCriteria.<br>
     * Return true if the state of Ro matches the definition of this object.
     */
    @Override
    public boolean meetsCriteria(ITvRenderingObject ro) {
        boolean isStatus = false;
        boolean isAge = false;

        byte type = ro.getType();

        // Only the two types 20 and 10 are considered; any other type never matches.
        if ((type == ITvRenderingObject.TYPE_LINK) ||
                (type == ITvRenderingObject.TYPE_NODE)) {
            ITvRenderingObject.StatusInfo csi = ro.getCurrentStatus();

            // Without current status info the object never matches, whatever the settings.
            if (csi != null) {
                isStatus = true;

                // An empty status set matches every status, and matchAnyOtherStatus then has no
                // effect.
                if (status_.size() != 0) {
                    Integer iStatus = new Integer(csi.getStatus());

                    isStatus = matchOther_ ? !status_.containsKey(iStatus)
                            : status_.containsKey(iStatus);
                }

                if (age_ == Integer.MAX_VALUE) {
                    isAge = true;
                } else {
                    long now = System.currentTimeMillis();
                    long ts = csi.getStatusTS().getTime();

                    long diff = now - ts;

                    // Bounds are exclusive: a timestamp equal to now, or in the future, never
                    // matches, nor does one exactly age_ old.
                    isAge = (diff > 0L) && (diff < age_);
                }
            }
        }

        // Both tests must pass, so status and age combine with AND.
        return isStatus && isAge;
    }

    private final Map status_ = new HashMap();
    private int age_ = Integer.MAX_VALUE;
    private boolean matchOther_;

    // ----------------
    // statics
    // ----------------
    private static final String WA =
            "Invalid \"age\" specification (in minutes)";
    /**
     * Milliseconds per minute, used to convert ages from minutes.
     */
    private static final int MPM = 60 * 1000;
    public static final short AGE_MIN = 1;
    public static final short AGE_MAX = 1440;
}
