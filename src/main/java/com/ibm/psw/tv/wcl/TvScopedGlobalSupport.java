/*
 * Wraps a TvGlobalSupport as scoped data, optionally with a scope and ID, and casts it back on
 * retrieval.
 */
package com.ibm.psw.tv.wcl;

import com.ibm.psw.tv.api.TvGlobalSupport;
import com.ibm.psw.wcl.core.scope.ScopedData;

/**
 * Scoped global support.
 * 
 */
public class TvScopedGlobalSupport extends ScopedData {

    public TvScopedGlobalSupport(TvGlobalSupport gs) { super(gs); }
    public TvScopedGlobalSupport(TvGlobalSupport gs, String scope, String ID) { super(gs, scope, ID); }
    
    public final TvGlobalSupport getGS() { return (TvGlobalSupport)getData(); }
}
