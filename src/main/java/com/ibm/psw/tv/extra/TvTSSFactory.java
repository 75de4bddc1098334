package com.ibm.psw.tv.extra;

import com.ibm.psw.reuse.text.RuEncode;
import com.ibm.psw.tv.data.TvStatus;
import com.ibm.psw.tv.data.TvStatusList;
import com.ibm.psw.uil.util.UilStatusInfoHelper;

import java.util.Iterator;
import java.util.List;

/**
 * A utility class that converts TSS status information from the
 * "com.ibm.psw.uil.util.UilStatusInfoHelper" into the TV equivalent
 * "com.ibm.psw.tv.data.TvStatus" format.
 * 
 */
public final class TvTSSFactory {

   private final static String COPYRIGHT = "Examplesoft Licensed Internal Code (See Note)\n" //$NON-NLS-1$
      + "(C) Copyright Examplesoft 1990-2006\n" //$NON-NLS-1$
      + "Property of Examplesoft. All rights reserved.\n" //$NON-NLS-1$
      + "US Government Users Restricted Rights -\n" //$NON-NLS-1$
      + "Use, duplication or disclosure restricted by\n" //$NON-NLS-1$
      + "General Services Administration Automatic Data\n" //$NON-NLS-1$
      + "Processing Schedule Contract with Examplesoft.\n" //$NON-NLS-1$
      + "Note: The designation 'Internal Code' is used on\n" //$NON-NLS-1$
      + "panels to refer to 'Licensed Internal Code'."; //$NON-NLS-1$
      
      
   /**
    * Create a status list of standard TSS status values.
    * 
    */
	public final static TvStatusList makeStatusList(boolean enableNLS, UilStatusInfoHelper.Filter filter) {
		TvStatusList list = new TvStatusList();
		// With no filter given the HCI filter is used, so null is accepted.
		UilStatusInfoHelper sih = new UilStatusInfoHelper(
				(filter == null ? UilStatusInfoHelper.HCI : filter));
		List sl = sih.getStatusValueList();
		list.setTSS(true);
		int i = 0;
		Iterator iter = sl.iterator();
		while (iter.hasNext()) {
			Integer iS = (Integer)iter.next();
			int s = iS.intValue();
			// An entry of -1 is skipped, but the counter still advances so sort strings keep the
			// gaps.
			if (s != -1) {
				UilStatusInfoHelper.UilStatusInfo si = sih.getStatusInfo(s);
				TvStatus status;
				// With NLS the name and abbreviation are resource keys built from the status
				// value, e.g. status 3 gives "com.ibm.psw.tv.tss.name.3".
				if (enableNLS)
					status = new TvStatus(s, si.getBackground(), si.getForeground(),
							"com.ibm.psw.tv.tss.name." + s, //$NON-NLS-1$
							"com.ibm.psw.tv.tss.abbrev." + s); //$NON-NLS-1$
				else
					status = new TvStatus(s, si.getBackground(), si.getForeground());

				// Get the image and icon things.
				status.setCachedPrimaryImage(si.getIcon());
				status.setCachedSecondaryImage(si.getSmallIcon());
				// Get the image URLs, in case we need them...
				status.setPrimaryImageURL(si.getIconURL());
				status.setSecondaryImageURL(si.getSmallIconURL());
				// Green statuses are marked as showing no color.
				status.setShowsColor(!UilStatusInfoHelper.isGreenStatus(s));
				// The sort string encodes the position in the helper's list, so the list order is
				// kept.
				status.setSortString(RuEncode.asString(i));
				list.add(status);
			}
			i++;
		}
		return list;
	}

}
