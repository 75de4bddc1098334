/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   implemented by image producers; the encoder reads the quality after producing the image. */
package com.ibm.psw.wcl.core.markup;

public interface IJPEGQualityProvider {
  /** JPEG quality (0..1) for the image produced last. */
  float getJPEGQuality();
}
