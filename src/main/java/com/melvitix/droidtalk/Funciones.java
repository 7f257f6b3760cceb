/*
 * Static helpers with no state of their own. Speech goes through the TextToSpeech the caller
 * passes in, and settings come from Preferences or the default shared preferences. Name escaping
 * pairs with the queries in Database_Helper.
 */
package com.melvitix.droidtalk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;

import com.devspark.robototextview.util.RobotoTypefaceManager;
import com.melvitix.utils.extras.Preferences;

import java.util.HashMap;

/**
 * Static helpers shared by the activity, the fragments and the saved-list adapter.
 */
public class Funciones {

	/** The typefaces behind the font_style indexes of the settings screen. */
	private static final int[] FONTS = { RobotoTypefaceManager.Typeface.ROBOTO_LIGHT,
			RobotoTypefaceManager.Typeface.ROBOTO_REGULAR, RobotoTypefaceManager.Typeface.ROBOTO_BOLD,
			RobotoTypefaceManager.Typeface.ROBOTO_SLAB_REGULAR };

	/**
	 * The icon palette that getColor_Icon_Count cycles through.
	 */
	private static final int[] COLORS = { Color.rgb(51, 181, 229), Color.rgb(170, 102, 204),
			Color.rgb(153, 204, 0), Color.rgb(255, 187, 51), Color.rgb(255, 68, 68) };

	/**
	 * Speaks text at the given rate and pitch; flush drops what is still queued. The utterance id
	 * lets Activity_Main hear when speech starts and ends.
	 */
	@SuppressWarnings("deprecation")
	public static void Listen(TextToSpeech tts, String text, Context context, boolean flush, float speed, float pitch) {
		// Rate and pitch are set on the engine itself, so they remain in force until the next call
		// sets them again.
		tts.setSpeechRate(speed);
		tts.setPitch(pitch);
		HashMap<String, String> params = new HashMap<String, String>();
		// Every utterance gets the same id, the package name, so any start or end toggles the
		// playing flag.
		params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, context.getPackageName());
		tts.speak(text, flush ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, params);
	}

	public static void ListenStop(TextToSpeech tts) {
		tts.stop();
	}

	public static float getSpeed(Context context) {
		return Preferences.getCurrentSpeed(context);
	}

	public static float getPitch(Context context) {
		return Preferences.getCurrentPitch(context);
	}

	public static Typeface getFont(Context context) {
		// The style index picks from FONTS; its default of 1 gives ROBOTO_REGULAR. An index
		// outside 0 to 3 throws ArrayIndexOutOfBoundsException.
		return RobotoTypefaceManager.obtainTypeface(context, FONTS[Preferences.getCurrentStyle(context)]);
	}

	/**
	 * Doubles each apostrophe, so the text can stand inside a quoted SQL string. SearchUnFilter
	 * gives the text back as typed.
	 */
	public static String SearchFilter(String text) {
		// Example: "It's" becomes "It''s", and SearchUnFilter turns it back into "It's".
		return text.replace("'", "''");
	}

	public static String SearchUnFilter(String text) {
		return text.replace("''", "'");
	}

	/**
	 * Now, in epoch milliseconds.
	 */
	public static long getTime() {
		return System.currentTimeMillis();
	}

	/**
	 * The palette repeats every COLORS.length positions.
	 */
	public static int getColor_Icon_Count(int position) {
		// Example: with five colours, position 7 gives index 2, the same colour as position 2.
		return COLORS[position % COLORS.length];
	}

	public static void configActionbar(Activity_Main activity, String title, boolean homeAsUp) {
		activity.getSupportActionBar().setTitle(title);
		activity.getSupportActionBar().setDisplayHomeAsUpEnabled(homeAsUp);
	}

	public static void launchSettings(Activity activity) {
		activity.startActivity(new Intent(activity, Activity_Settings.class));
	}

	/**
	 * The index of the chosen TTS language in the menu's spinner.
	 */
	public static int getCurrentLang(Context context) {
		// The key is named "current_nav" but holds the language index. The default 0 is the
		// spinner's first entry.
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("current_nav", 0);
	}

	public static void setCurrentLang(Context context, int lang) {
		// commit writes synchronously, so a read right after sees the new index.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("current_nav", lang).commit();
	}
}
