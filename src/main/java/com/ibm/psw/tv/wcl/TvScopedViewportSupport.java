/*
 * Wraps an ITvViewportSupport as scoped data, with an optional scope and ID, so the popup menu
 * hooks can be retrieved typed.
 */
package com.ibm.psw.tv.wcl;

import com.ibm.psw.wcl.core.scope.ScopedData;

/**
 * Scoped viewport support.
 * 
 */
public class TvScopedViewportSupport extends ScopedData {

    public TvScopedViewportSupport(ITvViewportSupport vs) { super(vs); }
    public TvScopedViewportSupport(ITvViewportSupport vs, String scope, String ID) { super(vs, scope, ID); }
    
    public final ITvViewportSupport getSupport() { return (ITvViewportSupport)getData(); }
}
