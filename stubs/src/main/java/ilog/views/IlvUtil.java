/* Stand-in for the outside graphics framework ilog.views (not available here): process-wide settings. */
package ilog.views;

/** Process-wide settings. */
public final class IlvUtil {
  private static float cvDeltaLine = 3f;

  private IlvUtil() {
  }

  /** Sets the hit tolerance, in view pixels, for line-like graphics. */
  public static void SetDeltaLine(float delta) {
    cvDeltaLine = delta;
  }

  public static float GetDeltaLine() {
    return cvDeltaLine;
  }
}
