/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   the context of one request. It carries the HttpServletRequest (may be null) and the user's
   session store, which outlives the request and is shared by all contexts of the same user. */
package com.ibm.psw.wcl.core;

import com.ibm.psw.wcl.core.page.PageException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public abstract class AContext implements Serializable {
  private static final long serialVersionUID = 1L;

  /** Session-store key prefix under which pages are registered. */
  private static final String PAGE_KEY = "wcl.page.";

  private final transient HttpServletRequest request_;
  private final transient Map session_;
  /** Request-scope attributes when there is no HttpServletRequest. */
  private final transient Map requestAttrs_ = new HashMap();

  /**
   * @param request the current request, or null
   * @param session the user's session store (scope "s"); if null, the request's HttpSession
   *                is used, and without a request a store private to this context
   */
  protected AContext(HttpServletRequest request, Map session) {
    request_ = request;
    session_ = (session == null && request == null) ? new HashMap() : session;
  }

  /** The current request (may be null). */
  public HttpServletRequest getRequest() { return request_; }

  /** The session store given at construction, or null when the HttpSession is used instead. */
  public Map getSessionStore() { return session_; }

  /** The HttpSession of the request, created if needed; null without a request. */
  public HttpSession getHttpSession() {
    return request_ == null ? null : request_.getSession(true);
  }

  /** Attributes of this request, when there is no HttpServletRequest to hold them. */
  public Map getRequestStore() { return requestAttrs_; }

  /** Registers a page for this user, so that getPage finds it from any context of the user. */
  public void registerPage(AWPage page) {
    com.ibm.psw.wcl.core.scope.ScopeUtil.setAttribute(this, PAGE_KEY + page.getID(), page, "s");
  }

  /**
   * The page with that ID registered for this user.
   * @throws PageException when no such page is registered (any more)
   */
  public AWPage getPage(String pageID) throws PageException {
    Object p = com.ibm.psw.wcl.core.scope.ScopeUtil.getAttribute(this, PAGE_KEY + pageID, "s");
    if (!(p instanceof AWPage)) {
      throw new PageException("No page registered under ID " + pageID);
    }
    return (AWPage) p;
  }
}
