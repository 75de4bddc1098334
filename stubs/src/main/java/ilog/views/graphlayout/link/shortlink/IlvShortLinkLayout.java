/* Stand-in for the outside graphics framework's short-link layout (not available here): the settings of the short-link mode
   of the link layout. */
package ilog.views.graphlayout.link.shortlink;

import ilog.views.graphlayout.link.IlvLinkLayout;

/** Short-link routing (two bends at the middle); run through its owning link layout. */
public class IlvShortLinkLayout extends IlvLinkLayout {
    private int selfLinkStyle = 6;

    public IlvShortLinkLayout() {
    }

    /**
     * Only stored here; the library's routing uses it.
     */
    public void setGlobalSelfLinkStyle(int style) {
        selfLinkStyle = style;
    }
}
