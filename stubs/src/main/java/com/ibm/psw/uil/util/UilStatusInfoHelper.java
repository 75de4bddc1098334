/* Stand-in for the outside UI utility library com.ibm.psw.uil (not available here):
   a registry of status values with their display data (name, abbreviation, colours, icons). */
package com.ibm.psw.uil.util;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.ImageIcon;

/**
 * Holds UilStatusInfo objects keyed by status value, in registration order.
 *
 * The standard status set. Nothing in the project defines it (its callers, TvTSSFactory and the
 * table's status columns, only read values, colours, icons and the "green" test), so this stand-in
 * keeps to the plainest set those callers need. Severity rises with the value; list order is value
 * order; no -1 separators are used:
 * <pre>
 *   value  name      abbrev  background    foreground  green  icon names (no files are shipped)
 *   0      Unknown   Unk     grey C0C0C0   black       no     icons/status/unknown.gif,  icons/status/unknown_small.gif
 *   1      Normal    Norm    green 00A000  black       yes    icons/status/normal.gif,   icons/status/normal_small.gif
 *   2      Warning   Warn    yellow FFFF00 black       no     icons/status/warning.gif,  icons/status/warning_small.gif
 *   3      Critical  Crit    red DC0000    white       no     icons/status/critical.gif, icons/status/critical_small.gif
 * </pre>
 * The icon objects of the standard set are drawn in memory (a filled circle in the background
 * colour, outlined in the foreground colour; 16x16 and 8x8).
 */
public class UilStatusInfoHelper implements Serializable {
  private static final long serialVersionUID = 1L;

  public static final int STATUS_UNKNOWN = 0;
  public static final int STATUS_NORMAL = 1;
  public static final int STATUS_WARNING = 2;
  public static final int STATUS_CRITICAL = 3;

  /** Chooses which status values a helper takes from the standard set. */
  public interface Filter extends Serializable {
    boolean accept(int status);
  }

  /** The default filter: every status of the standard set. */
  public static final Filter HCI = new StandardFilter();

  private static final class StandardFilter implements Filter {
    private static final long serialVersionUID = 1L;
    @Override
    public boolean accept(int status) { return status >= STATUS_UNKNOWN && status <= STATUS_CRITICAL; }
    private Object readResolve() { return HCI; }
  }

  private final Map<Integer, UilStatusInfo> ivInfos = new LinkedHashMap<>();
  private final Map<Integer, Integer> ivRank = new HashMap<>();   // value -> registration position

  /**
   * filter null: an empty helper (fill it with createNewStatusInfo). Otherwise the helper holds the
   * standard statuses the filter accepts.
   */
  public UilStatusInfoHelper(Filter filter) {
    if (filter != null) {
      addStandard(filter, STATUS_UNKNOWN, "Unknown", "Unk", new Color(0xC0C0C0), Color.BLACK, "unknown");
      addStandard(filter, STATUS_NORMAL, "Normal", "Norm", new Color(0x00A000), Color.BLACK, "normal");
      addStandard(filter, STATUS_WARNING, "Warning", "Warn", new Color(0xFFFF00), Color.BLACK, "warning");
      addStandard(filter, STATUS_CRITICAL, "Critical", "Crit", new Color(0xDC0000), Color.WHITE, "critical");
    }
  }

  private void addStandard(Filter filter, int status, String name, String abbrev, Color bg, Color fg, String icon) {
    if (!filter.accept(status)) return;
    UilStatusInfo si = createNewStatusInfo(status, name, abbrev, bg, fg,
        "icons/status/" + icon + ".gif", "icons/status/" + icon + "_small.gif");
    si.ivIcon = drawIcon(16, bg, fg);
    si.ivSmallIcon = drawIcon(8, bg, fg);
  }

  private static ImageIcon drawIcon(int size, Color bg, Color fg) {
    BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = img.createGraphics();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g.setColor(bg);
    g.fillOval(0, 0, size - 1, size - 1);
    g.setColor(fg);
    g.setStroke(new BasicStroke(1f));
    g.drawOval(0, 0, size - 1, size - 1);
    g.dispose();
    return new ImageIcon(img);
  }

  /** True for the "everything is fine" statuses of the standard set (only STATUS_NORMAL). */
  public static boolean isGreenStatus(int status) { return status == STATUS_NORMAL; }

  /** The registered status values (Integer) in registration order. */
  public synchronized List getStatusValueList() { return new ArrayList<>(ivInfos.keySet()); }

  /** The info registered for status, or null. */
  public synchronized UilStatusInfo getStatusInfo(int status) { return ivInfos.get(status); }

  /**
   * Creates an info and registers it under status, replacing an existing one (which keeps its
   * place in the order). Colours and URLs may be null.
   */
  public synchronized UilStatusInfo createNewStatusInfo(int status, String name, String abbrev,
      Color background, Color foreground, String iconURL, String smallIconURL) {
    UilStatusInfo si = new UilStatusInfo(status, name, abbrev, background, foreground, iconURL, smallIconURL);
    ivInfos.put(status, si);
    ivRank.putIfAbsent(status, ivRank.size());
    return si;
  }

  /**
   * Orders UilStatusInfo values by the registration order of their status, unregistered ones after
   * them by value; nulls first.
   */
  public Comparator getStatusComparator() { return new StatusComparator(); }

  private final class StatusComparator implements Comparator<Object>, Serializable {
    private static final long serialVersionUID = 1L;
    @Override
    public int compare(Object a, Object b) {
      if (a == b) return 0;
      if (a == null) return -1;
      if (b == null) return 1;
      int sa = ((UilStatusInfo) a).getStatus(), sb = ((UilStatusInfo) b).getStatus();
      int ra, rb;
      synchronized (UilStatusInfoHelper.this) {
        ra = ivRank.getOrDefault(sa, Integer.MAX_VALUE);
        rb = ivRank.getOrDefault(sb, Integer.MAX_VALUE);
      }
      return ra != rb ? Integer.compare(ra, rb) : Integer.compare(sa, sb);
    }
  }

  /** Display data of one status value. Immutable apart from the icon cache. */
  public static class UilStatusInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int ivStatus;
    private final String ivName, ivIconURL, ivSmallIconURL;
    private final Color ivBackground, ivForeground;
    private ImageIcon ivIcon, ivSmallIcon;   // ImageIcon is serializable (pixels are written)
    private transient boolean ivIconTried, ivSmallIconTried;

    /** abbrev is not kept: nothing asks for it. */
    public UilStatusInfo(int status, String name, String abbrev, Color background, Color foreground,
        String iconURL, String smallIconURL) {
      ivStatus = status;
      ivName = name;
      ivBackground = background;
      ivForeground = foreground;
      ivIconURL = iconURL;
      ivSmallIconURL = smallIconURL;
    }

    public int getStatus() { return ivStatus; }
    public Color getBackground() { return ivBackground; }
    public Color getForeground() { return ivForeground; }
    public String getIconURL() { return ivIconURL; }
    public String getSmallIconURL() { return ivSmallIconURL; }

    /** The icon: drawn for the standard set, otherwise loaded once from the icon URL (null if that fails). */
    public synchronized ImageIcon getIcon() {
      if (ivIcon == null && !ivIconTried) {
        ivIconTried = true;
        ivIcon = UilImageLoader.getImageIcon(ivIconURL, false);
      }
      return ivIcon;
    }

    /** The small icon, found like getIcon(). */
    public synchronized ImageIcon getSmallIcon() {
      if (ivSmallIcon == null && !ivSmallIconTried) {
        ivSmallIconTried = true;
        ivSmallIcon = UilImageLoader.getImageIcon(ivSmallIconURL, false);
      }
      return ivSmallIcon;
    }

    @Override
    public String toString() { return ivName == null ? String.valueOf(ivStatus) : ivName; }
  }
}
