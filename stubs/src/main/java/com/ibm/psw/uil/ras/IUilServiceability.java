/* Stand-in for the outside UI utility library com.ibm.psw.uil (not available here):
   the tracing/logging sink ("serviceability") the application hands to the viewer. */
package com.ibm.psw.uil.ras;

public interface IUilServiceability {

  /** True when tracing is switched on. */
  boolean isServiceabilityActive();

  void entry(Context ctx);
  void entry(Context ctx, Object arg0);
  void entry(Context ctx, Object arg0, Object arg1);

  void exit(Context ctx);
  void exit(Context ctx, Object result);

  /** Records a caught exception. */
  void exception(Context ctx, Throwable t);

  /** Records a message; pattern placeholders {n} are filled from args. */
  void text(Context ctx, String pattern, Object[] args);
  void text(Context ctx, String pattern, Object arg0, Object arg1);

  /** Records the current call stack. */
  void stackTrace(Context ctx);

  /** Where a trace record comes from: a level (1 = most important) plus class and method name. Immutable. */
  public static class Context implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private final int level;
    private final String className;
    private final String methodName;

    public Context(int level, String className, String methodName) {
      this.level = level;
      this.className = className;
      this.methodName = methodName;
    }

    @Override
    public String toString() { return className + "." + methodName + "(L" + level + ")"; }
  }
}
