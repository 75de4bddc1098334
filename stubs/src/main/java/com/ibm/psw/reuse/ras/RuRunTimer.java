/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here):
   a run-time statistics timer (count, total, min and max of timed runs). Thread-safe. */
package com.ibm.psw.reuse.ras;

import java.io.Serializable;

/**
 * start() and stop() pair up per thread, so runs in different threads may overlap. stop() returns
 * the elapsed milliseconds since this thread's start() and adds them to the totals; stop() without
 * a start() returns 0 and records nothing.
 */
public class RuRunTimer implements IRuRASData, Serializable {
  private static final long serialVersionUID = 1L;

  private final String ivTitle;
  private transient ThreadLocal<long[]> ivStart;  // nanoTime of this thread's start, or null
  private long ivCount, ivTotal, ivMin, ivMax;

  /** tag is not kept: nothing asks a timer for it. */
  public RuRunTimer(String tag, String title) {
    ivTitle = title;
  }

  private synchronized ThreadLocal<long[]> starts() {
    if (ivStart == null) ivStart = new ThreadLocal<>();
    return ivStart;
  }

  /** Starts timing a run in the current thread. */
  public void start() { starts().set(new long[] { System.nanoTime() }); }

  /** Stops the current thread's run; returns its length in ms (0 if it was not started). */
  public long stop() {
    ThreadLocal<long[]> tl = starts();
    long[] t0 = tl.get();
    if (t0 == null) return 0;
    tl.remove();
    long ms = (System.nanoTime() - t0[0]) / 1000000L;
    synchronized (this) {
      if (ivCount == 0 || ms < ivMin) ivMin = ms;
      if (ms > ivMax) ivMax = ms;
      ivCount++;
      ivTotal += ms;
    }
    return ms;
  }

  /** "title[runs=n, total=ms, min=ms, max=ms, avg=ms]". */
  @Override
  public synchronized String toString() {
    return ivTitle + "[runs=" + ivCount + ", total=" + ivTotal + "ms, min=" + ivMin + "ms, max="
        + ivMax + "ms, avg=" + (ivCount == 0 ? 0 : ivTotal / ivCount) + "ms]";
  }

  @Override
  public String toString(int tsFlags) { return toString(); }
}
