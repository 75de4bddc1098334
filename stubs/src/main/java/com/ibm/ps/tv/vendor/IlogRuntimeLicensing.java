/* Stand-in for the product's vendor glue com.ibm.ps.tv.vendor (the real one is not available here): it
   would register the graphics framework's runtime licence. */
package com.ibm.ps.tv.vendor;

/** Registers the graphics framework's runtime licence. */
public final class IlogRuntimeLicensing {
  private IlogRuntimeLicensing() {
  }

  /**
   * The stand-in framework has no licence gate, so there is nothing to register: this holds and makes
   * no key and unlocks nothing. It never throws (it runs in a static initializer).
   */
  public static void register() {
  }
}
