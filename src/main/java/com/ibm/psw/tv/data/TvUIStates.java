package com.ibm.psw.tv.data;

import com.ibm.psw.reuse.ras.RuAssert;
import com.ibm.psw.tv.api.ITvConstants;

import java.io.Serializable;

/**
 * User interface states used by a data model object.  A data object <br>
 * may have visibility and secure settings.  Visibility also must conform<br>
 * to security settings.
 */
public class TvUIStates implements ITvConstants, Serializable
{
    static final long serialVersionUID = -6542751301170828676L;

    private static final String COPYRIGHT = "IBM Licensed Internal Code (See Note)\n(C) Copyright IBM Corporation 1990-2006\nProperty of IBM. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with IBM Corporation.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";

    // Assertion messages
    private static final String AT_C_ = "Invalid CURRENT visibility value";
    private static final String AT_O_ = "Invalid ORIGINAL visibility value";

    ////////////////////////////////////////////////////////////////////////////
    // ui states

    // visibility values: 0 = full, 1 = partial, 2 = none
    private byte visCur_  = UI_VIS_FULL;
    /**
     * Both values use the same scale, where a smaller number means more visible. The original
     * value is the ceiling for increases made while the object is secure.
     */
    private byte visOrig_ = UI_VIS_FULL;
    private boolean isSecure_;


    ////////////////////////////////////////////////////////////////////////////
    // accessors

    /**
     * Get original visibility value.
     *
     * @return visibility setting (0 full, 1 partial, 2 none)
     */
    public final byte getOriginalVisibility()
    {
        return visOrig_;
    }

    /**
     * Set original visibility value.
     *
     * @param vis - visibility setting (0 full, 1 partial, 2 none)
     * @return this
     */
    public final TvUIStates setOriginalVisibility(byte vis)
    {
        // The value is stored before the range check, so an out-of-range value is already kept by
        // the time the assertion reports it.
        visOrig_ = vis;
        // Range 0..2 matches the full, partial and none values used by the derived checks below.
        RuAssert.inRange(vis, UI_VIS_FULL, UI_VIS_NONE, AT_O_);
        return this;
    }

    /**
     * Get current visibility value.
     *
     * @return visibility setting (0 full, 1 partial, 2 none)
     */
    public final byte getVisibility()
    {
        return visCur_;
    }

    /**
     * Set current visibility value.
     *
     * @param newVis - visibility setting (0 full, 1 partial, 2 none)
     * @return true if current visibility has changed
     */
    public final boolean setVisibility(byte newVis)
    {
        // assert valid input
        RuAssert.inRange(newVis, UI_VIS_FULL, UI_VIS_NONE, AT_C_);

        // check for increased visibility if object is secure
        boolean doSet = false;
        // Setting the current value again returns false, because nothing changed.
        byte curVis = getVisibility();
        if (curVis != newVis)
        {
            // check for more visibility
            if (wouldIncreaseVisibility(newVis))
            {
                // check if increase beyond original visibility
                if (this.isSecure())
                {
                    // block the increase if it is beyond the original visibility
                    byte baseVis = getOriginalVisibility();
                    // A secure object can regain visibility up to its original value but not past
                    // it. For example, with original 1 and current 2, a request for 1 is accepted
                    // and a request for 0 is refused.
                    doSet = !wouldIncreaseVisibility(newVis, baseVis);
                }
                else
                {
                    doSet = true;
                }
            }
            else
            {
                doSet = true;
            }
        }
        // A refused request leaves the current value unchanged and returns false, so callers can
        // tell a blocked change from an applied one.
        if (doSet) visCur_ = newVis;

        // return flag indicating current visibility changed to input value
        return doSet;
    }

    /**
     * Set is secure.
     *
     * @param value - new value
     */
    public final void setSecure(boolean value)
    {
        // Changing the flag does not touch the current visibility. It only affects later
        // setVisibility calls and isSelectable.
        isSecure_ = value;
    }

    ////////////////////////////////////////////////////////////////////////////
    // derived values

    /**
     * Indicates data object is now fully visible.
     *
     * @return flag indicating data object is now fully visible
     */
    public final boolean isFullyVisible()
    {
        return (getVisibility() == UI_VIS_FULL);
    }
    /**
     * Indicates data object is now partly visible.
     *
     * @return flag indicating data object is now partly visible
     */
    public final boolean isPartiallyVisible()
    {
        return (getVisibility() == UI_VIS_PARTIAL);
    }
    /**
     * Indicates data object is now not visible.
     *
     * @return flag indicating data object is now not visible
     */
    public final boolean isNotVisible()
    {
        return (getVisibility() == UI_VIS_NONE);
    }

    /**
     * Indicates data object is now secure.
     *
     * @return flag indicating data object is now secure
     */
    public final boolean isSecure()
    {
        return isSecure_;
    }

    /**
     * Indicates data object label is now renderable.
     *
     * @return flag indicating data object label is now renderable
     */
    public final boolean isLabelRenderable()
    {
        // A label is renderable under the same condition as full visibility, so partial visibility
        // hides the label.
        return (getVisibility() == UI_VIS_FULL);
    }

    /**
     * Indicates data object is now selectable.
     *
     * @return flag indicating data object is now selectable
     */
    public final boolean isSelectable()
    {
        // A secure object is never selectable, even when fully visible.
        return (isFullyVisible() && !isSecure());
    }

    /**
     * Test if visibilty specified is greater than current.
     *
     * @param vis - value to be tested
     * @return true if vis would increase visibilty with respect to current
     */
    private final boolean wouldIncreaseVisibility(byte vis)
    {
        return wouldIncreaseVisibility(vis, getVisibility());
    }

    /**
     * Test if visibilty specified is greater than base value.
     *
     * @param vis - value to be tested
     * @param baseVis - base value to compare to
     * @return true if vis would increase visibilty with respect to baseVis
     */
    private final boolean wouldIncreaseVisibility(byte vis, byte baseVis)
    {
        // A smaller value is more visible, so "increase" means a numerically lower value. Equal
        // values are not an increase.
        return (vis < baseVis);
    }

} // TvUIStates
