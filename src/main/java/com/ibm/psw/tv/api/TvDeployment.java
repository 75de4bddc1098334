/*
 * Reports fixed application and build details, plus a version string assembled at call time from
 * IlvFrameworkProduct.
 */
package com.ibm.psw.tv.api;

import ilog.views.util.IlvFrameworkProduct;

public final class TvDeployment
{
  private static final String COPYRIGHT = "IBM Licensed Internal Code (See Note)\n(C) Copyright IBM Corporation 1990-2006\nProperty of IBM. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with IBM Corporation.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";
  public static final String ALREADY_LICENSED = "com.ibm.ps.tv.licensed";
  
  /**
   * Returns a literal compiled into the class, as getBuildTimestamp does too.
   */
  public static final String getApplicationName() {
    return "IBM Tivoli";
  }
  
  public static final String getBuildTimestamp() {
    return "28.April.2006 01:20:50";
  }
  
  public static final String getVendorVersion(boolean wantDetailed) {
    // 80 is only the starting capacity; the buffer grows if the text is longer.
    StringBuffer buffer = new StringBuffer(80);
    buffer.append(IlvFrameworkProduct.GetVersion()).append('.');
    buffer.append(IlvFrameworkProduct.GetMinorVersion()).append('.');
    buffer.append(IlvFrameworkProduct.GetSubMinorVersion()).append('.');
    buffer.append(IlvFrameworkProduct.GetPatchLevel());
    if (wantDetailed) {
      buffer.append(" [Build: ").append(IlvFrameworkProduct.GetBuildNumber());
      buffer.append(", Date: ").append(IlvFrameworkProduct.GetReleaseDate());
      buffer.append("]");
    } 
    return buffer.toString();
  }
}
