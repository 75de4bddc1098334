package com.ibm.psw.tv.apputil;

import com.ibm.psw.tv.api.TvGlobalSupport;
import com.ibm.psw.tv.data.ATvDataModelObject;
import com.ibm.psw.tv.data.ITvFieldAccessImage;
import com.ibm.psw.tv.data.ITvFieldAccessImageCache;
import com.ibm.psw.tv.data.ITvFieldAccessNLS;

import java.util.Locale;

import javax.swing.ImageIcon;

public final class TvGlobalSupportUtil {

/**
 * Gets external image that is associated with the specified ITvFieldAccessImage.
 * If no image name has been defined, <tt>null</tt> is returned.
 * If the ITvFieldAccessImage provides a cache, and one is present it will be returned, maintaining consistency without forcing an image name fetch.
 * 
 * @param wantPrimary whether to obtain primary or secondary image
 * @return the image for the specified image descriptor
 * @see com.ibm.psw.tv.api.TvGlobalSupport#getExternalImage
 * @see com.ibm.psw.tv.data.ITvFieldAccessImage
 */
	public static final ImageIcon getImage(TvGlobalSupport gs, ITvFieldAccessImage object, boolean wantPrimary) {
		// Stays null when nothing is cached and no image name is defined.
		ImageIcon result = null;
		ITvFieldAccessImageCache cache = (object instanceof ITvFieldAccessImageCache) ? (ITvFieldAccessImageCache) object : null;

		if (wantPrimary) {
			// A cached image takes precedence, so the name is not looked up again.
			if (cache != null) result = cache.getCachedPrimaryImage();
			if ((result == null) && object.isPrimaryImageNameDefined()) {
				result = gs.getExternalImage(object.getPrimaryImageName());
				// Whatever getExternalImage returns is cached, including the missing image, so
				// later calls return it without another load.
				if (cache != null) cache.setCachedPrimaryImage(result);
			}
		} else {
			if (cache != null) result = cache.getCachedSecondaryImage();
			if ((result == null) && object.isSecondaryImageNameDefined()) {
				result = gs.getExternalImage(object.getSecondaryImageName());
				if (cache != null) cache.setCachedSecondaryImage(result);
			}
		} // if

		return result;
	}

/**
 * Gets the external NLS string associated with ITvFieldAccessNLS.
 * If one is not defined, it resolves to the object's tag.
 *
 * @param wantFullNLS whether to return full or abbreviated string
 * @see ATvDataModelObject#getTag
 * @see ITvFieldAccessNLS
 */
	 public static final String getNlsText(TvGlobalSupport gs, Locale locale, ITvFieldAccessNLS object, boolean wantFullNLS) {
		// The cast of object to ATvDataModelObject assumes every ITvFieldAccessNLS passed in is
		// one; any other object throws ClassCastException.
		String nlsKey = wantFullNLS ? object.getFullNLSKey() : object.getShortNLSKey(), // NLS key is null if not defined
			   tag = ((ATvDataModelObject) object).getTag();
		// A key equal to the tag or to "-?-" is treated as undefined, so the tag is shown rather
		// than being looked up as a key.
		boolean ignore = (nlsKey == null) ||			 // not defined by user
			nlsKey.equals(tag) ||			 // not defined by impl since default
			nlsKey.equals("-?-");			 // OR msg is missing
		return ignore ? tag : gs.getExternalString(nlsKey, locale);
	}

	private static final String COPYRIGHT = "Example Vendor Licensed Internal Code (See Note)\n(C) Copyright Example Vendor 1990-2006\nProperty of Example Vendor. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Example Vendor.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";

}
