/* Stand-in for the outside graphics framework ilog.views.util (not available here): version of the
   framework, here the version of this stand-in. */
package ilog.views.util;

/** Version numbers of the graphics framework stand-in. */
public final class IlvFrameworkProduct {
  private IlvFrameworkProduct() {
  }

  public static int GetVersion() {
    return 1;
  }

  public static int GetMinorVersion() {
    return 0;
  }

  public static int GetSubMinorVersion() {
    return 0;
  }

  public static int GetPatchLevel() {
    return 0;
  }

  public static int GetBuildNumber() {
    return 1;
  }

  public static String GetReleaseDate() {
    return "stand-in";
  }
}
