package com.ibm.psw.tv.impl;

import com.ibm.psw.tv.api.ITvExternalResourceProvider2;
import com.ibm.psw.tv.api.TvViewerInstanceContext;
import com.ibm.psw.uil.ras.IUilServiceabilityProvider;

/**
 * A view of a viewer instance: its context, texts and serviceability.
 */
public interface ITvViewer extends ITvExternalResourceProvider2, IUilServiceabilityProvider
{
	/** Returns the viewer instance context. */
	public TvViewerInstanceContext getContext();
}
