/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   the context of the request that fired a command (carried by CommandEvent). */
package com.ibm.psw.wcl.core;

import java.util.Map;
import javax.servlet.http.HttpServletRequest;

public class TriggerContext extends AContext {
  private static final long serialVersionUID = 1L;

  /**
   * @param request the current request, or null
   * @param session the user's session store (see AContext)
   */
  public TriggerContext(HttpServletRequest request, Map session) {
    super(request, session);
  }
}
