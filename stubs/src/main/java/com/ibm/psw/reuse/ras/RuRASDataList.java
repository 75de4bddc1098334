/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here):
   an ordered, nestable list of statistics entries. Duplicates are allowed. Thread-safe. */
package com.ibm.psw.reuse.ras;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RuRASDataList implements IRuRASData, Serializable {
  private static final long serialVersionUID = 1L;

  private final String ivTitle;
  private final List<IRuRASData> ivItems = new CopyOnWriteArrayList<>();

  public RuRASDataList(String title) { ivTitle = title; }

  /** Appends an entry (another list may be nested; the same entry may be added twice). */
  public void add(IRuRASData data) { ivItems.add(data); }

  public void clear() { ivItems.clear(); }

  /** The first directly contained RuCounters with the tag, else null. */
  public RuCounters findCounters(String tag) {
    for (IRuRASData d : ivItems) {
      if (d instanceof RuCounters && tag != null && tag.equals(((RuCounters) d).getTag())) {
        return (RuCounters) d;
      }
    }
    return null;
  }

  /** The title, then each entry on its own indented line (nested lists indented further). */
  @Override
  public String toString(int tsFlags) {
    StringBuilder sb = new StringBuilder();
    append(sb, "", tsFlags);
    return sb.toString();
  }

  private void append(StringBuilder sb, String indent, int tsFlags) {
    sb.append(indent).append(ivTitle);
    for (IRuRASData d : ivItems) {
      sb.append('\n');
      if (d instanceof RuRASDataList) {
        ((RuRASDataList) d).append(sb, indent + "  ", tsFlags);
      } else {
        sb.append(indent).append("  ").append(d == null ? "null" : d.toString(tsFlags));
      }
    }
  }

  @Override
  public String toString() { return toString(IRuToString.TS_DEFAULT); }
}
