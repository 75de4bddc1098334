/* Stand-in for the outside graphics framework's bus layout (not available here): the bus polyline snakes across the layout
   region and the other nodes sit along it. */
package ilog.views.graphlayout.bus;

import ilog.views.IlvPoint;
import ilog.views.IlvPolyPointsInterface;
import ilog.views.graphlayout.IlvGraphLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The nodes are packed in rows across the layout region (margin at the sides, marginOnBus from the bus ends,
 * horizontalOffset between nodes); each row stands verticalOffsetToLevel above its bus segment and the next row
 * starts verticalOffsetToPreviousLevel below it. The bus becomes a polyline that runs along the rows, back and forth.
 */
public class IlvBusLayout extends IlvGraphLayout {
    private IlvPolyPointsInterface bus;
    private float hOffset = 20, toLevel = 20, toPrevious = 40, margin = 10, marginOnBus = 20;

    public IlvBusLayout() {
    }

    public void setBus(IlvPolyPointsInterface bus) { this.bus = bus; }
    public void setHorizontalOffset(float v) { hOffset = v; }
    public void setVerticalOffsetToLevel(float v) { toLevel = v; }
    public void setVerticalOffsetToPreviousLevel(float v) { toPrevious = v; }
    public void setMargin(float v) { margin = v; }
    public void setMarginOnBus(float v) { marginOnBus = v; }

    public void detach() {
        super.detach();
        bus = null;
    }

    protected boolean layout(Graph g) {
        int busIndex = g.indexOf(bus);
        double left = g.region.x + margin, right = g.region.x + g.region.width - margin;
        double first = left + marginOnBus, last = right - marginOnBus;
        List<IlvPoint> pts = new ArrayList<IlvPoint>();
        List<Integer> row = new ArrayList<Integer>();
        double top = g.region.y + margin, x = first;
        int r = 0;
        for (int i = 0; i <= g.n; i++) {
            boolean end = i == g.n;
            if (!end && (i == busIndex || g.fixed[i]))
                continue;
            if (end || (!row.isEmpty() && x + g.w[i] > last)) {
                if (row.isEmpty())
                    break;
                double maxH = 0;
                for (int k : row)
                    maxH = Math.max(maxH, g.h[k]);
                double busY = top + maxH + toLevel;
                double cx = first;
                for (int k : row) {
                    double c = cx + g.w[k] / 2;
                    g.place(k, r % 2 == 0 ? c : left + right - c, busY - toLevel - g.h[k] / 2);
                    cx += g.w[k] + hOffset;
                }
                pts.add(new IlvPoint((float) (r % 2 == 0 ? left : right), (float) busY));
                pts.add(new IlvPoint((float) (r % 2 == 0 ? right : left), (float) busY));
                top = busY + toPrevious;
                x = first;
                row.clear();
                r++;
                if (end)
                    break;
            }
            row.add(i);
            x += g.w[i] + hOffset;
        }
        if (bus != null && pts.size() >= 2)
            bus.setPoints(pts.toArray(new IlvPoint[0]));
        return true;
    }
}
