package com.ibm.psw.tv.apputil;

import com.ibm.psw.reuse.gen.RuNlsBundleCache;
import com.ibm.psw.reuse.gen.RuNlsUtil;
import com.ibm.psw.tv.api.TvGlobalSupport;
import com.ibm.psw.uil.util.UilImageLoader;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * Provides global support for accessing external strings (NLS) and static images.
 * This implementation obtains strings from a resource bundle and images through the image loader.
 *
 * @see com.ibm.psw.tv.api.TvGlobalSupport
 */
public class TvGlobalSupportUsingResourceBundle
 extends TvGlobalSupport
{

/**
 * Class constructor. Requires the resource bundle to use.
 * 
 * @see com.ibm.psw.tv.api.TvGlobalSupport
 */
	public TvGlobalSupportUsingResourceBundle(ResourceBundle nlsBundle, ImageIcon missingImage) {
		// Stores the image returned when an icon cannot be loaded.
		super(missingImage);

// cache the base name for fast retrieval later
		rbBaseName_ = RuNlsUtil.getBaseName(nlsBundle.getClass().getName());
// create the cache
		nlsCache_ = new RuNlsBundleCache(nlsBundle);
	}

/**
 * Gets an external string in the specified locale. An external string is typically localized (NLS).
 *
 * @return the external string in the specified locale
 * @see com.ibm.psw.tv.api.TvGlobalSupport#getExternalString
 */
	public String getExternalString(String id, Locale locale) {
		// Lookups for every locale share the base name taken from the bundle class given to the
		// constructor.
		return nlsCache_.getNls(rbBaseName_, locale, id);
	}

/**
 * Gets an external icon. An external icon is typically a small standard icon.
 *
 * @return the external icon, otherwise the missing image if it could not be loaded
 * @see com.ibm.psw.tv.api.TvGlobalSupport#getExternalImage
 * @see com.ibm.psw.tv.api.TvGlobalSupport#getMissingImage
 */
	public ImageIcon getExternalImage(String iconName) {
		ImageIcon image = UilImageLoader.getImageIcon(iconName, false);
		// A failed load never returns null to callers; the missing image is returned in its place.
		return (image == null) ? getMissingImage() : image;
	}

// private fields
	private final RuNlsBundleCache nlsCache_;
	/**
	 * Derived from the bundle's class name, so the bundle passed in must not be null.
	 */
	private final String rbBaseName_;

}
