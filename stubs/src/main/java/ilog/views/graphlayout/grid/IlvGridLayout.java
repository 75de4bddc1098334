/* Stand-in for the outside graphics framework's grid layout (not available here): nodes in the cells of a matrix inside the
   layout region. */
package ilog.views.graphlayout.grid;

import ilog.views.graphlayout.IlvGraphLayout;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Matrix placement inside the layout region. Modes: 0 rows and 1 columns (cells sized by their node, packed until the
 * region side or the per-row limit is reached), 2 fixed-width grid and 3 fixed-height grid (equal cells, filled by
 * rows or by columns). Horizontal alignment in a cell: 0 centre, 1 left, 2 right; vertical: 0 centre, 3 top, 4 bottom.
 * Margins are kept around each node inside its cell.
 */
public class IlvGridLayout extends IlvGraphLayout {
    private int mode = 2, hAlign, vAlign, maxPerLine = Integer.MAX_VALUE;
    private float top = 5, bottom = 5, left = 5, right = 5;

    public IlvGridLayout() {
    }

    public void setLayoutMode(int mode) { this.mode = mode; }
    public void setGlobalHorizontalAlignment(int a) { hAlign = a; }
    public void setGlobalVerticalAlignment(int a) { vAlign = a; }
    public void setMaxNumberOfNodesPerRowOrColumn(int n) { maxPerLine = n; }
    public void setTopMargin(float m) { top = m; }
    public void setBottomMargin(float m) { bottom = m; }
    public void setLeftMargin(float m) { left = m; }
    public void setRightMargin(float m) { right = m; }

    protected boolean layout(final Graph g) {
        final boolean byColumns = mode == 1 || mode == 3;
        List<Integer> nodes = new ArrayList<Integer>();
        for (int i = 0; i < g.n; i++)
            if (!g.fixed[i])
                nodes.add(i);
        if (isIncrementalMode()) { // keep the current reading order
            Comparator<Integer> byX = Comparator.comparingDouble(k -> g.x[k]), byY = Comparator.comparingDouble(k -> g.y[k]);
            nodes.sort(byColumns ? byX.thenComparing(byY) : byY.thenComparing(byX));
        }
        int max = Math.max(1, maxPerLine);
        double mw = 0, mh = 0;
        for (int i : nodes) {
            mw = Math.max(mw, g.w[i] + left + right);
            mh = Math.max(mh, g.h[i] + top + bottom);
        }
        double along = byColumns ? g.region.height : g.region.width; // room along one line
        // "line" = a row (or a column when byColumns); pos = offset along the line; cross = offset of the line
        double pos = 0, cross = 0, lineSize = 0;
        int inLine = 0, lineStart = 0;
        List<double[]> cells = new ArrayList<double[]>();
        for (int i : nodes) {
            double cw = mode >= 2 ? mw : g.w[i] + left + right, ch = mode >= 2 ? mh : g.h[i] + top + bottom;
            double len = byColumns ? ch : cw, thick = byColumns ? cw : ch;
            if (inLine > 0 && (inLine >= max || pos + len > along)) {
                stretch(cells, lineStart, lineSize, byColumns);
                lineStart = cells.size();
                cross += lineSize;
                pos = 0;
                lineSize = 0;
                inLine = 0;
            }
            cells.add(byColumns ? new double[] { cross, pos, cw, ch } : new double[] { pos, cross, cw, ch });
            pos += len;
            lineSize = Math.max(lineSize, thick);
            inLine++;
        }
        stretch(cells, lineStart, lineSize, byColumns);
        for (int k = 0; k < nodes.size(); k++) {
            int i = nodes.get(k);
            double[] c = cells.get(k);
            double x0 = g.region.x + c[0] + left, y0 = g.region.y + c[1] + top;
            double aw = c[2] - left - right, ah = c[3] - top - bottom;
            double cx = hAlign == 1 ? x0 + g.w[i] / 2 : hAlign == 2 ? x0 + aw - g.w[i] / 2 : x0 + aw / 2;
            double cy = vAlign == 3 ? y0 + g.h[i] / 2 : vAlign == 4 ? y0 + ah - g.h[i] / 2 : y0 + ah / 2;
            g.place(i, cx, cy);
        }
        return true;
    }

    /** Stretches the cells of the line just filled (from index start on) to the line's thickness. */
    private static void stretch(List<double[]> cells, int start, double size, boolean byColumns) {
        for (int k = start; k < cells.size(); k++)
            cells.get(k)[byColumns ? 2 : 3] = size;
    }
}
