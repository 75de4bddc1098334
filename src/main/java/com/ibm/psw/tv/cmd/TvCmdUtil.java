package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.api.TvGlobalProperties;
import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.impl.TvTopoBridge;
import com.ibm.psw.tv.wcl.TvPopup;

import java.awt.Point;

/**
 * Working with TvCmdData.
 */
public final class TvCmdUtil {
    /**
     * Return code 0 marks success; warnings use -1 and errors -100, so callers can tell success
     * from failure by sign.
     */
    public static final void setOK(TvCmdData data) {
        setRC(data, 0L);
    }

    public static final void setWarning(TvCmdData data) {
        setRC(data, -1L);
    }

    public static final void setError(TvCmdData data) {
        setRC(data, -100L);
    }

    /**
     * All return-code setters route through here, so this is the single place the code reaches the
     * command data.
     */
    public static final void setRC(TvCmdData data, long rc) {
        data.setRC(rc);
    }

    public static final String getViewerName(TvCmdData data) {
        // Follows model, instance context and properties in turn; a null anywhere on that chain
        // throws rather than yielding a null name.
        return data.getModel().getVIC().getVIP().getName();
    }

    /**
     * The byte selects which global property is read; it is passed through unchanged to the global
     * properties.
     */
    public static final double getDoubleGlobalProperty(TvCmdData data,
                                                       byte field) {
        TvGlobalProperties globalProps = data.getGlobalSupport()
                .getGlobalProperties();

        return globalProps.getDouble(field);
    }

    public static final double getGlobalMaxZoomLevel(TvCmdData data) {
        return getDoubleGlobalProperty(data, TvGlobalProperties.GPD_ZOOM_MAX);
    }

    /**
     * Unlike the maximum and the delta, the minimum is a constant and ignores the command data
     * entirely.
     */
    public static final double getGlobalMinZoomLevel(TvCmdData data) {
        return TvTopoBridge.ZOOM_MIN_LEVEL;
    }

    public static final double getGlobalZoomDelta(TvCmdData data) {
        return getDoubleGlobalProperty(data, TvGlobalProperties.GPD_ZOOM_DELTA);
    }

    //----------------
    // standard fields
    //----------------

    /**
     * Sets the coordinate value in the command data.
     */
    public static final void setCoordinateValue(TvCmdData data, Point point) {
        data.putData("cd.coordinate", point);
    }

    /**
     * Returns the coordinate value from the command data.
     * Returns null if not defined.
     */
    public static final Point getCoordinateValue(TvCmdData data) {
        return (Point) data.getData("cd.coordinate");
    }

    /**
     * Sets the mouse coordinate value in the command data.
     */
    public static final void setMouseCoordinateValue(TvCmdData data,
                                                     Point mousePoint) {
        data.putData("cd.coordinate.mouse", mousePoint);
    }

    /**
     * Returns the mouse coordinate value from the command data.
     * Returns null if not defined.
     */
    public static final Point getMouseCoordinateValue(TvCmdData data) {
        return (Point) data.getData("cd.coordinate.mouse");
    }

    /**
     * Returns the viewer content instance.
     *
     * @param data Command data instance.
     * @return The viewer content instance from the default field,
     * or null if not defined.
     */
    public static final TvViewerContent getVC(TvCmdData data) {
        // Uses the same default field that TvDataAddTo, TvDataGet, TvDataGetRO and TvDataFind
        // write to or read from.
        return getVC(data, "cd.vc");
    }

    /**
     * Returns the viewer content instance.
     *
     * @param data Command data instance.
     * @param field Field to fetch.
     * @return The viewer content instance.
     */
    public static TvViewerContent getVC(TvCmdData data, String field) {
        // The cast throws ClassCastException if the field holds something other than a
        // TvViewerContent; a missing field yields null.
        return (TvViewerContent) data.getData(field);
    }

    /**
     * Sets the viewer content instance.
     */
    public static final void setVC(TvCmdData data, TvViewerContent vc) {
        setVC(data, vc, "cd.vc");
    }

    /**
     * Sets the viewer content instance.
     */
    public static void setVC(TvCmdData data, TvViewerContent vc, String field) {
        data.putData(field, vc);
    }

    //-------------------------
    // access to popup commands
    //-------------------------

    public static TvPopup.CommandContext getPopupCommandContext(
                                                                TvCmdData data) {
        // Returns null when no context has been stored; the cast fails if another type sits under
        // this key.
        return (TvPopup.CommandContext) data.getData("cd.popup.context");
    }

    public static final void setPopupCommandContext(TvCmdData data,
                                                    TvPopup.CommandContext context) {
        data.putData("cd.popup.context", context);
    }
}
