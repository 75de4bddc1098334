/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here):
   a fixed number of labelled statistics counters. Thread-safe. */
package com.ibm.psw.reuse.ras;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLongArray;

public class RuCounters implements IRuRASData, Serializable {
  private static final long serialVersionUID = 1L;

  private final String ivTag;
  private final String ivTitle;
  private final String[] ivLabels;
  private final AtomicLongArray ivValues;

  /** count counters named by labels (labels.length must equal count), all starting at 0. */
  public RuCounters(int count, String tag, String title, String[] labels) {
    if (labels.length != count) {
      throw new IllegalArgumentException(count + " counters but " + labels.length + " labels");
    }
    ivTag = tag;
    ivTitle = title;
    ivLabels = labels.clone();
    ivValues = new AtomicLongArray(count);
  }

  public void increment(int idx) { ivValues.incrementAndGet(idx); }

  public void add(int idx, long amount) { ivValues.addAndGet(idx, amount); }

  public String getTag() { return ivTag; }

  /** "title[label=value, label=value]". */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(ivTitle).append('[');
    for (int i = 0; i < ivLabels.length; i++) {
      if (i > 0) sb.append(", ");
      sb.append(ivLabels[i]).append('=').append(ivValues.get(i));
    }
    return sb.append(']').toString();
  }

  @Override
  public String toString(int tsFlags) { return toString(); }
}
