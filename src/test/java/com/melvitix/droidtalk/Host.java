/*
 * Test harness shared by the Robolectric tests. launch registers the engine's languages and builds
 * the activity through create, start and resume. It then fires the captured init listener with
 * SUCCESS, so Activity_Main.onInit runs as on a device. click and idle always let the looper run
 * past the section delay, so assertions see the fragment's content.
 */
package com.melvitix.droidtalk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Plays the host's part: starts Activity_Main as Android does, has the TTS engine answer init
 * with success, and lets the section's delay pass.
 */
public class Host {

	/**
	 * The languages the engine knows. The shadow answers LANG_COUNTRY_AVAILABLE for a locale that
	 * matches one of them in language and country but not in variant.
	 */
	public static final Locale[] LANGUAGES = { new Locale("en", "US", "tts"), new Locale("es", "ES", "tts"),
			new Locale("fr", "FR", "tts") };

	public static ActivityController<Activity_Main> launch() {
		// The languages are registered before init fires, so they are in place when onInit runs.
		for (Locale locale : LANGUAGES)
			ShadowTextToSpeech.addLanguageAvailability(locale);
		ActivityController<Activity_Main> controller = Robolectric.buildActivity(Activity_Main.class).setup();
		initEngine(controller.get());
		return controller;
	}

	public static void initEngine(Activity_Main activity) {
		ShadowTextToSpeech tts = shadowOf(activity.getTTS());
		tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		idle(activity);
	}

	/**
	 * The action bar item with that title, as the user sees it, or null.
	 */
	public static View action(Activity_Main activity, int title) {
		ArrayList<View> found = new ArrayList<View>();
		// Content descriptions are searched too, so an item shown only as an icon is still found.
		// The first match is returned.
		activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(title),
				View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		return found.isEmpty() ? null : found.get(0);
	}

	public static void click(Activity_Main activity, int title) {
		// A missing item makes action return null, and this line then throws NullPointerException.
		action(activity, title).performClick();
		idle(activity);
	}

	/**
	 * Runs the main looper past the delay before a section shows its content.
	 */
	public static void idle(Activity_Main activity) {
		// Example: getTime() returns 500, so 1000 ms of simulated time pass, and every task posted
		// for that span runs.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(activity.getTime() + 500));
	}
}
