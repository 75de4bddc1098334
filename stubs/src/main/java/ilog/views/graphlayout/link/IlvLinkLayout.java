/* Stand-in for the outside graphics framework's link layout (not available here): reshapes links only, straight or with
   right-angle bends. */
package ilog.views.graphlayout.link;

import ilog.views.graphlayout.IlvGraphLayout;
import ilog.views.graphlayout.link.shortlink.IlvShortLinkLayout;

/**
 * Routes every link without moving nodes. Link style 4 direct (bends removed) or 2 orthogonal; layout mode 0 short
 * links (two bends halfway, along the longer distance) or 1 long links (one bend, L shape). Self links get a square
 * loop when orthogonal.
 */
public class IlvLinkLayout extends IlvGraphLayout {
    private int mode, linkStyle = 2;
    private IlvShortLinkLayout shortLinks;

    public IlvLinkLayout() {
    }

    public void setLayoutMode(int mode) { this.mode = mode; }
    public void setGlobalLinkStyle(int style) { linkStyle = style; }

    public IlvShortLinkLayout getShortLinkLayout() {
        if (shortLinks == null)
            shortLinks = new IlvShortLinkLayout();
        return shortLinks;
    }

    /** Node positions are never changed, so fixed nodes need no care. */
    public boolean supportsPreserveFixedNodes() {
        return false;
    }

    protected boolean layout(Graph g) {
        for (int k = 0; k < g.link.length; k++) {
            if (linkStyle != 2) {
                setBends(g.link[k]);
            } else {
                int a = g.from[k], b = g.to[k];
                boolean vertical = Math.abs(g.y[b] - g.y[a]) > Math.abs(g.x[b] - g.x[a]);
                orthogonalRoute(g, k, vertical, mode == 1);
            }
        }
        return true;
    }
}
