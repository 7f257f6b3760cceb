/*
 * Checks the TTS section: the play action speaks at the configured rate and pitch and swaps to
 * stop, the clear and save actions work, and settings change text size, font, keep-screen-on and
 * the fade effect. It also checks that a pending text is applied only once. Rate and pitch are
 * read from the engine's private mParams bundle, which holds each value times 100.
 */
package com.melvitix.droidtalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;

import com.devspark.robototextview.util.RobotoTypefaceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TtsTest {

	private Activity_Main activity = Host.launch().get();

	private EditText field() {
		return (EditText) activity.findViewById(R.id.edit_listen);
	}

	@Test
	public void playSpeaksAtTheStoredRateAndPitchAndStopHaltsIt() {
		field().setText("Hello there");
		Host.action(activity, R.string.Action_play).performClick();
		// The engine reports the start, then the options menu is refreshed: the item reads Stop.
		shadowOf(Looper.getMainLooper()).runOneTask();
		// The second task rebuilds the menu after setPlaying sets the flag.
		shadowOf(Looper.getMainLooper()).runOneTask();
		ShadowTextToSpeech tts = shadowOf(activity.getTTS());
		assertEquals("Hello there", tts.getLastSpokenText());
		assertEquals(TextToSpeech.QUEUE_FLUSH, tts.getQueueMode());
		Bundle engine = ReflectionHelpers.getField(activity.getTTS(), "mParams");
		// 100 and 100 mean both settings default to 1.0.
		assertEquals(100, engine.getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
		assertEquals(100, engine.getInt(TextToSpeech.Engine.KEY_PARAM_PITCH));
		assertTrue(activity.isPlaying());
		// While speaking, Play is replaced by Stop.
		assertNull(Host.action(activity, R.string.Action_play));
		Host.click(activity, R.string.Action_stop);
		assertTrue(tts.isStopped());
		assertFalse(activity.isPlaying());
		// Once stopped, the flag is cleared and Stop leaves the action bar.
		assertNull(Host.action(activity, R.string.Action_stop));
	}

	@Test
	public void clearEmptiesTheFieldAndSaveStoresIt() {
		field().setText("It's saved");
		Host.click(activity, R.string.Action_save);
		// On the TTS section this action clears the field.
		Host.click(activity, R.string.Action_Borrar);
		assertEquals("", field().getText().toString());

		Database_Helper db = new Database_Helper(activity);
		db.open_read();
		Cursor all = db.getAll();
		assertTrue(all.moveToFirst());
		// The name is stored with its apostrophe doubled by SearchFilter.
		assertEquals("It''s saved", all.getString(all.getColumnIndex("name")));
		// The date is the save time in epoch milliseconds, within a minute of now.
		assertTrue(Math.abs(System.currentTimeMillis() - all.getLong(all.getColumnIndex("date"))) < 60000);
		db.close();
	}

	@Test
	public void theSettingsScreenChangesWhatTheTtsScreenUses() {
		// The settings screen writes to the default shared preferences that the TTS section reads.
		PreferenceActivity settings = Robolectric.setupActivity(Activity_Settings.class);
		((ListPreference) settings.findPreference("voice_speed")).setValue("1.5");
		((ListPreference) settings.findPreference("voice_pitch")).setValue("0.75");
		((ListPreference) settings.findPreference("font_size")).setValue("3");
		((ListPreference) settings.findPreference("font_style")).setValue("2");
		((CheckBoxPreference) settings.findPreference("keepscreen")).setChecked(true);
		((CheckBoxPreference) settings.findPreference("effects_fade")).setChecked(false);

		// force rebuilds the section, so it reads the new settings.
		activity.setCurrentNav(0, true);
		Host.idle(activity);
		// font_size "3" gives 26 sp, converted here to pixels.
		assertEquals(26 * activity.getResources().getDisplayMetrics().scaledDensity, field().getTextSize(), 0.01);
		assertEquals(RobotoTypefaceManager.obtainTypeface(activity, RobotoTypefaceManager.Typeface.ROBOTO_BOLD),
				field().getTypeface());
		assertTrue(field().getKeepScreenOn());
		// With effects_fade off, the content appears without an animation.
		assertNull(activity.findViewById(R.id.content_container).getAnimation());
		field().setText("x");
		Host.click(activity, R.string.Action_play);
		Bundle engine = ReflectionHelpers.getField(activity.getTTS(), "mParams");
		// Example: a speed of 1.5 is stored as 150 and a pitch of 0.75 as 75.
		assertEquals(150, engine.getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
		assertEquals(75, engine.getInt(TextToSpeech.Engine.KEY_PARAM_PITCH));
	}

	@Test
	public void pendingTextIsAppliedOnce() {
		field().setText("typed");
		// The pending text is set before a forced reload; it replaces the typed text and is then
		// cleared.
		activity.setPendingTextEdit("sent");
		activity.setCurrentNav(0, true);
		Host.idle(activity);
		assertEquals("sent", field().getText().toString());
		assertNull(activity.getPendingTextEdit());
		field().setText("typed again");
		// Without force, the section stays as it is, so the field keeps its text. keepscreen is
		// still at its default of false.
		activity.setCurrentNav(0, false);
		Host.idle(activity);
		assertEquals("typed again", field().getText().toString());
		assertFalse(field().getKeepScreenOn());
	}
}
