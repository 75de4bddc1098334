/* Stand-in for the outside graphics framework ilog.views.io (not available here): writes a manager's
   content, here as a plain readable text dump. */
package ilog.views.io;

import ilog.views.IlvGrapher;
import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvLinkImage;
import ilog.views.IlvManager;
import ilog.views.IlvManagerLayer;
import ilog.views.IlvPoint;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Map;

/** Writes layers, graphics (class, bounding box, properties), and link ends as UTF-8 text. */
public class IlvOutputStream {
  private final OutputStream ivOut;
  private final PrintWriter ivWriter;
  private final boolean ivBinary;

  /** The binary flag is recorded in the header only; the dump is always text. */
  public IlvOutputStream(OutputStream out, boolean binary) {
    ivOut = out;
    ivWriter = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
    ivBinary = binary;
  }

  /**
   * Writes a readable text listing of layers, objects, link ends and properties, unlike the
   * framework's class, which writes the manager in its own IVL file format for its input stream to
   * read back.
   */
  public void write(IlvManager manager) throws IOException {
    Map<IlvGraphic, Integer> ids = new IdentityHashMap<>();
    IlvGraphicEnumeration all = manager.getObjects();
    while (all.hasMoreElements()) ids.put(all.nextElement(), ids.size());
    PrintWriter w = ivWriter;
    w.println("# manager dump (binary=" + ivBinary + ")");
    w.println("manager " + manager.getClass().getName() + " layers=" + manager.getLayersCount()
              + " objects=" + ids.size() + " bbox=" + manager.computeBBox(null));
    for (int i = 0; i < manager.getLayersCount(); i++) {
      IlvManagerLayer layer = manager.getManagerLayer(i);
      w.println("layer " + i + " name=" + layer.getName() + " class=" + layer.getClass().getName()
                + " selectable=" + manager.isSelectable(i) + " objects=" + layer.getCardinal());
      IlvGraphicEnumeration e = manager.getObjects(i);
      while (e.hasMoreElements()) {
        IlvGraphic g = e.nextElement();
        StringBuilder sb = new StringBuilder();
        sb.append("  object ").append(ids.get(g)).append(' ').append(g.getClass().getName());
        if (manager instanceof IlvGrapher && ((IlvGrapher) manager).isNode(g)) sb.append(" node");
        if (g instanceof IlvLinkImage) {
          IlvLinkImage l = (IlvLinkImage) g;
          sb.append(" link from=").append(ids.get(l.getFrom())).append(" to=").append(ids.get(l.getTo()));
          IlvPoint[] pts = l.getLinkPoints(null);
          sb.append(" points=").append(Arrays.toString(pts));
        }
        sb.append(" visible=").append(g.isVisible());
        sb.append(" selected=").append(manager.isSelected(g));
        sb.append(" bbox=").append(g.boundingBox(null));
        w.println(sb);
        String[] keys = g.getPropertyNames();
        Arrays.sort(keys);
        for (String k : keys) {
          Object v = g.getProperty(k);
          String text = v instanceof IlvGraphic && ids.containsKey(v) ? "object " + ids.get(v) : String.valueOf(v);
          w.println("    property " + k + " = " + text);
        }
      }
    }
    w.flush();
    if (w.checkError()) throw new IOException("write failed");
  }

  public void flush() throws IOException {
    ivWriter.flush();
    ivOut.flush();
  }
}
