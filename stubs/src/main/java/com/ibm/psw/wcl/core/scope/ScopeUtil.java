/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   attributes kept in named scopes: "s" = the user's session store, "r" = the request,
   "a" = the application (one store per JVM). All stores are in memory. */
package com.ibm.psw.wcl.core.scope;

import com.ibm.psw.wcl.core.AContext;

import java.util.HashMap;
import java.util.Map;
import javax.servlet.http.HttpSession;

public final class ScopeUtil {
  /** Application scope store (used when no ServletContext is at hand). */
  private static final Map cvApplication = new HashMap();

  private ScopeUtil() { }

  public static void setAttribute(AContext ctx, String key, Object value, String scope) {
    if ("s".equals(scope) && ctx.getSessionStore() == null) {
      ctx.getHttpSession().setAttribute(key, value);
    } else if ("r".equals(scope) && ctx.getRequest() != null) {
      ctx.getRequest().setAttribute(key, value);
    } else {
      Map m = storeOf(ctx, scope);
      synchronized (m) { m.put(key, value); }
    }
  }

  /** The attribute, or null if absent. */
  public static Object getAttribute(AContext ctx, String key, String scope) {
    if ("s".equals(scope) && ctx.getSessionStore() == null) {
      HttpSession s = ctx.getHttpSession();
      return s.getAttribute(key);
    } else if ("r".equals(scope) && ctx.getRequest() != null) {
      return ctx.getRequest().getAttribute(key);
    }
    Map m = storeOf(ctx, scope);
    synchronized (m) { return m.get(key); }
  }

  public static void removeAttribute(AContext ctx, String key, String scope) {
    if ("s".equals(scope) && ctx.getSessionStore() == null) {
      ctx.getHttpSession().removeAttribute(key);
    } else if ("r".equals(scope) && ctx.getRequest() != null) {
      ctx.getRequest().removeAttribute(key);
    } else {
      Map m = storeOf(ctx, scope);
      synchronized (m) { m.remove(key); }
    }
  }

  private static Map storeOf(AContext ctx, String scope) {
    if ("s".equals(scope)) { return ctx.getSessionStore(); }
    if ("r".equals(scope)) { return ctx.getRequestStore(); }
    if ("a".equals(scope)) { return cvApplication; }
    throw new IllegalArgumentException("Unknown scope: " + scope);
  }
}
