/*
 * Reads and writes user settings in the app's default SharedPreferences, and each method gives its
 * own default for an absent key. Several settings are stored as strings and parsed to numbers on
 * every read, so a non-numeric stored value throws NumberFormatException. getExpanded picks its
 * default by device class.
 */
package com.melvitix.utils.extras;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferences {

	// SHARED PREFERENCES
	public static boolean getFirstUse(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("first_use", true);
	}

	public static void setFirstUse(Context context, boolean opcion) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor prefEditor = prefs.edit();
		// commit saves synchronously on the calling thread, and its success flag is not checked.
		prefEditor.putBoolean("first_use", opcion);
		// Apply the changes
		prefEditor.commit();

	}

	public static int getFBPrivacy(Context contexto) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(contexto);
		// The value is stored as a string, so a missing key yields "1" and thus 1, while a stored
		// "abc" throws NumberFormatException.
		return Integer.parseInt(preferences.getString("fbprivacy", "1"));
	}

	public static boolean getShareAuthor(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("shareauthors", true);
	}

	public static boolean getExpanded(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// A stored value always wins. Only when "expand" is absent does the default differ: it is
		// false unless DeviceContext reports a tablet or small tablet, and then it is true.
		if (!DeviceContext.isTablet(context) && !DeviceContext.isSmallTablet(context)) {
			return prefs.getBoolean("expand", false);
		} else {
			return prefs.getBoolean("expand", true);
		}
	}

	public static boolean getKeepScreenOn(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("keepscreen", false);
	}

	public static boolean getHideStatusBar(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("hidenotification", false);
	}

	public static boolean getEffects_fade(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("effects_fade", true);
	}

	public static boolean getEffects_swipe(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("effects_swipe", true);
	}

	public static int getLastBook(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns 0 when no position was ever saved, so callers cannot tell that case from a saved
		// 0.
		return prefs.getInt("last_book", 0);
	}

	public static int getLastChapter(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getInt("last_chapter", 0);
	}

	public static int getCurrentSize_TodayVerses(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Unlike font_size, this count is read with getInt, so a string saved under this key makes
		// the read throw ClassCastException.
		return prefs.getInt("todayverses", 5);
	}

	public static int getCurrentSize(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return Integer.parseInt(prefs.getString("font_size", "1"));
	}

	public static int getCurrentStyle(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return Integer.parseInt(prefs.getString("font_style", "1"));
	}

	public static float getCurrentSpeed(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Parsed as a float, so "1.25" gives 1.25f and a missing key gives 1.0f.
		return Float.parseFloat(prefs.getString("voice_speed", "1.0"));
	}

	public static float getCurrentPitch(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return Float.parseFloat(prefs.getString("voice_pitch", "1.0"));
	}
}
