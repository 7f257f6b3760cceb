/*
 * Reads the size class from the screenLayout bits of the configuration. The two checks exclude
 * each other: a large screen counts only as a small tablet, and an extra large one only as a
 * tablet.
 */
package com.melvitix.utils.extras;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceContext {

	private static int getScreenSize(Context context) {
		// The mask is needed because screenLayout also packs other flags.
		return context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
	}

	/**
	 * An extra large screen, 720 x 960 dp or more.
	 */
	public static boolean isTablet(Context context) {
		return getScreenSize(context) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	/**
	 * A large screen, 480 x 640 dp or more, below extra large.
	 */
	public static boolean isSmallTablet(Context context) {
		return getScreenSize(context) == Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
