/*
 * Wraps a TvTopologyViewerModel as a scoped image viewport model, with an optional scope and ID,
 * and returns it typed through getTopoVM.
 */
package com.ibm.psw.tv.wcl;

import com.ibm.psw.wcl.components.viewer.ScopedImageViewportModel;

/**
 * Scoped topo model data class.
 */
public class TvScopedTopologyViewerModel extends ScopedImageViewportModel {

    public TvScopedTopologyViewerModel(TvTopologyViewerModel vm) { super(vm); }
    public TvScopedTopologyViewerModel(TvTopologyViewerModel vm, String scope, String ID) { super(vm, scope, ID); }
    
    public final TvTopologyViewerModel getTopoVM() { return (TvTopologyViewerModel)getData(); }
}
