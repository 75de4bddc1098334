/* Stand-in for the outside graphics framework ilog.views.graphic (not available here): a text box with
   margins, alignment and wrapping. */
package ilog.views.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A text whose box (text plus margins) has its top-left corner at the anchor point (manager
 * coordinates). Sizes are in manager units at zoom 1 and scale with the transformer.
 * Alignment codes: 256 left, 16 centre, 257 right. Wrapping modes: 0 none, 1 word, 2 truncate,
 * 3 all (break anywhere); a wrapping width or height of 0 means no limit.
 */
public class IlvText extends IlvGraphic {
  private static final long serialVersionUID = 1L;

  public static final int LEFT = 256;
  public static final int CENTER = 16;
  public static final int RIGHT = 257;

  private static final FontRenderContext FRC = new FontRenderContext(null, true, true);

  private final IlvPoint ivAnchor;
  private String ivLabel;
  private Font ivFont = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
  private Color ivForeground = Color.black;
  private transient Paint ivFillPaint;
  private boolean ivFillOn;
  private boolean ivStrokeOn;
  private Color ivStrokeColor = Color.black;
  private boolean ivAntialiasing;
  private int ivAlignment = LEFT;
  private short ivWrappingMode;
  private float ivWrappingWidth;
  private float ivWrappingHeight;
  private float ivLeftMargin, ivRightMargin, ivTopMargin, ivBottomMargin;

  public IlvText(IlvPoint anchor, String label) {
    ivAnchor = new IlvPoint(anchor == null ? new IlvPoint() : anchor);
    ivLabel = label;
  }

  public void setLabel(String label) { ivLabel = label; }
  public void setFont(Font f) { if (f != null) ivFont = f; }
  public void setForeground(Color c) { ivForeground = c; }
  public Color getForeground() { return ivForeground; }
  /** Sets the fill paint to this colour. */
  public void setBackground(Color c) { ivFillPaint = c; }
  public Paint getFillPaint() { return ivFillPaint; }
  public void setFillPaint(Paint p) { ivFillPaint = p; }
  public boolean isFillOn() { return ivFillOn; }
  public void setFillOn(boolean on) { ivFillOn = on; }
  public void setStrokeOn(boolean on) { ivStrokeOn = on; }
  public void setStrokeColor(Color c) { ivStrokeColor = c; }
  public void setAntialiasing(boolean on) { ivAntialiasing = on; }
  public void setAlignment(int alignment) { ivAlignment = alignment; }
  public void setWrappingMode(short mode) { ivWrappingMode = mode; }
  public void setWrappingWidth(float w) { ivWrappingWidth = w; }
  public void setWrappingHeight(float h) { ivWrappingHeight = h; }
  public float getLeftMargin() { return ivLeftMargin; }
  public float getTopMargin() { return ivTopMargin; }
  public void setLeftMargin(float m) { ivLeftMargin = m; }
  public void setRightMargin(float m) { ivRightMargin = m; }
  public void setTopMargin(float m) { ivTopMargin = m; }
  public void setBottomMargin(float m) { ivBottomMargin = m; }

  // ---- layout at zoom 1 ---------------------------------------------------------------------

  private float width(String s) {
    return s.isEmpty() ? 0f : (float) ivFont.getStringBounds(s, FRC).getWidth();
  }

  private float lineHeight() {
    LineMetrics lm = ivFont.getLineMetrics("Xg", FRC);
    return lm.getAscent() + lm.getDescent() + lm.getLeading();
  }

  private boolean limitsWidth() {
    return ivWrappingMode != 0 && ivWrappingWidth > 0;
  }

  /** The text width available inside the margins when wrapping. */
  private float innerWidth() {
    return Math.max(1f, ivWrappingWidth - ivLeftMargin - ivRightMargin);
  }

  /** The lines to draw after wrapping/truncation. */
  private List<String> lines() {
    List<String> res = new ArrayList<>();
    String text = ivLabel == null ? "" : ivLabel;
    for (String para : text.split("\n", -1)) {
      if (!limitsWidth()) {
        res.add(para);
        continue;
      }
      float max = innerWidth();
      switch (ivWrappingMode) {
        case 1: wrapWords(para, max, res); break;
        case 2: res.add(cut(para, max)); break;
        default: wrapChars(para, max, res); break;
      }
    }
    if (ivWrappingMode != 0 && ivWrappingHeight > 0) {
      int fit = (int) Math.floor((ivWrappingHeight - ivTopMargin - ivBottomMargin) / lineHeight());
      fit = Math.max(1, fit);
      while (res.size() > fit) res.remove(res.size() - 1);
    }
    return res;
  }

  private String cut(String s, float max) {
    int n = s.length();
    while (n > 0 && width(s.substring(0, n)) > max) n--;
    return s.substring(0, n);
  }

  private void wrapChars(String s, float max, List<String> out) {
    if (s.isEmpty()) {
      out.add(s);
      return;
    }
    while (!s.isEmpty()) {
      String part = cut(s, max);
      if (part.isEmpty()) part = s.substring(0, 1);
      out.add(part);
      s = s.substring(part.length());
    }
  }

  private void wrapWords(String s, float max, List<String> out) {
    String[] words = s.split(" ");
    StringBuilder line = new StringBuilder();
    for (String w : words) {
      String candidate = line.length() == 0 ? w : line + " " + w;
      if (line.length() > 0 && width(candidate) > max) {
        out.add(line.toString());
        line = new StringBuilder(w);
      } else {
        line = new StringBuilder(candidate);
      }
    }
    out.add(line.toString());
  }

  /** The box (text + margins) in manager coordinates. */
  private IlvRect box(List<String> lines) {
    float w;
    if (limitsWidth()) {
      w = ivWrappingWidth;
    } else {
      w = 0;
      for (String l : lines) w = Math.max(w, width(l));
      w += ivLeftMargin + ivRightMargin;
    }
    float h = lines.size() * lineHeight() + ivTopMargin + ivBottomMargin;
    if (ivWrappingMode != 0 && ivWrappingHeight > 0) h = Math.min(h, Math.max(ivWrappingHeight, lineHeight()));
    return new IlvRect(ivAnchor.x, ivAnchor.y, w, h);
  }

  // ---- graphic ------------------------------------------------------------------------------

  public IlvRect boundingBox(IlvTransformer t) {
    IlvRect r = box(lines());
    if (t != null) t.apply(r);
    return r;
  }

  /** The text box (margins included) in t's space. */
  public IlvRect getLabelBBox(IlvTransformer t) {
    return boundingBox(t);
  }

  /** Moves the anchor; the text keeps its size (zoom is applied at drawing). */
  public void applyTransform(IlvTransformer t) {
    if (t != null) t.apply(ivAnchor);
  }

  public void draw(Graphics dst, IlvTransformer t) {
    List<String> lines = lines();
    IlvRect box = box(lines);
    IlvRect vbox = new IlvRect(box);
    if (t != null) t.apply(vbox);
    double zoom = t == null ? 1.0 : t.zoomFactor();
    Graphics2D g = (Graphics2D) dst.create();
    try {
      if (ivAntialiasing) {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      }
      AffineTransform at = g.getTransform();
      at.translate(vbox.x, vbox.y);
      at.scale(zoom, zoom);
      g.setTransform(at);
      Rectangle2D.Float local = new Rectangle2D.Float(0, 0, box.width, box.height);
      if (ivFillOn && ivFillPaint != null) {
        g.setPaint(ivFillPaint);
        g.fill(local);
      }
      if (ivStrokeOn && ivStrokeColor != null) {
        g.setColor(ivStrokeColor);
        g.setStroke(new BasicStroke((float) (1 / Math.max(zoom, 1e-6))));
        g.draw(local);
      }
      g.clip(local);
      g.setFont(ivFont);
      // Draw with the metrics the box is measured with (FRC), so the text fits its box.
      g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
      g.setColor(ivForeground == null ? Color.black : ivForeground);
      LineMetrics lm = ivFont.getLineMetrics("Xg", FRC);
      float lh = lineHeight();
      float y = ivTopMargin + lm.getAscent();
      for (String line : lines) {
        float lw = width(line);
        float x;
        if (ivAlignment == CENTER) x = (box.width - lw) / 2;
        else if (ivAlignment == RIGHT) x = box.width - ivRightMargin - lw;
        else x = ivLeftMargin;
        g.drawString(line, x, y);
        y += lh;
      }
    } finally {
      g.dispose();
    }
  }
}
