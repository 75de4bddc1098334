/*
 * Returns raw Lists of adornment sets for connections, links and nodes; element types are
 * unchecked.
 */
package com.ibm.psw.tv.api;

import java.util.List;

public interface ITvRenderingProvider
{
  public List getRenderingAdornmentSetsForConnections();
  
  public List getRenderingAdornmentSetsForLinks();
  
  public List getRenderingAdornmentSetsForNodes();
}
