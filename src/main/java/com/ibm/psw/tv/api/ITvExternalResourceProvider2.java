/*
 * Supplies strings looked up by key and reports the Locale in effect.
 */
package com.ibm.psw.tv.api;

import java.util.Locale;

public interface ITvExternalResourceProvider2
{
  public String getExternalString(String key);
  
  public Locale getCurrentLocale();
}
