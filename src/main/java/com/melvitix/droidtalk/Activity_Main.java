/*
 * Hosts the app's one activity. onCreate attaches a sliding drawer, adds the menu fragment only on
 * a first start, and creates a TextToSpeech engine with this activity as its init listener. When
 * the engine reports success, onInit asks the menu fragment to fill its spinner, and setCurrentNav
 * swaps the content section. The utterance callbacks feed setPlaying, which sets the playing flag
 * on the UI thread and rebuilds the options menu, so the fragments can read isPlaying. onDestroy
 * shuts the engine down, so each activity instance owns its own engine.
 */
package com.melvitix.droidtalk;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.melvitix.droidtalk.fragments.Fragment_Menu;
import com.melvitix.droidtalk.fragments.Fragment_Saved;
import com.melvitix.droidtalk.fragments.Fragment_TTS;
import com.melvitix.utils.nav.DinamicNavigationActivity;

import net.simonvt.menudrawer.MenuDrawer;

/**
 * The drawer holds Fragment_Menu under the tag "fm"; the content shows section 0, Fragment_TTS,
 * or section 1, Fragment_Saved, under the tag "nav" + section. Both speak through getTTS.
 */
public class Activity_Main extends DinamicNavigationActivity implements TextToSpeech.OnInitListener {

	/**
	 * Store ids; getStore always returns GOOGLEPLAY.
	 */
	public static final int GOOGLEPLAY = 0;
	public static final int SAMSUNGSTORE = 1;

	private MenuDrawer mMenuDrawer;
	private TextToSpeech tts;
	/**
	 * Written only on the UI thread by setPlaying and read through isPlaying when the options menu
	 * is rebuilt.
	 */
	private boolean playing;
	private String pendingTextEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMenuDrawer = MenuDrawer.attach(this);
		// The fragments' action items depend on the drawer state.
		mMenuDrawer.setOnDrawerStateChangeListener(new MenuDrawer.OnDrawerStateChangeListener() {
			@Override
			public void onDrawerStateChange(int oldState, int newState) {
				// Only the settled states refresh the menu, so dragging and settling do not
				// rebuild it on every step.
				if (newState == MenuDrawer.STATE_CLOSED || newState == MenuDrawer.STATE_OPEN)
					supportInvalidateOptionsMenu();
			}

			@Override
			public void onDrawerSlide(float openRatio, int offsetPixels) {
			}
		});

		// A recreated activity gets its retained fragments back from the fragment manager.
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().add(R.id.md__menu, new Fragment_Menu(), "fm").commit();

		// The engine starts asynchronously, and onInit comes later. By then the "fm" fragment
		// exists, either added just above or restored by the fragment manager.
		tts = new TextToSpeech(this, this);
		tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
			@Override
			public void onStart(String utteranceId) {
				setPlaying(true);
			}

			@Override
			public void onDone(String utteranceId) {
				setPlaying(false);
			}

			@Override
			public void onStop(String utteranceId, boolean interrupted) {
				setPlaying(false);
			}

			@Override
			public void onError(String utteranceId) {
				setPlaying(false);
			}
		});
	}

	@Override
	public void onInit(int status) {
		// On failure the spinner is left unfilled. The cast relies on onCreate having added or
		// restored "fm".
		if (status == TextToSpeech.SUCCESS)
			((Fragment_Menu) getSupportFragmentManager().findFragmentByTag("fm")).setSpinner();
	}

	/**
	 * The engine reports on its own thread; the Play/Stop item follows on the UI thread.
	 */
	private void setPlaying(final boolean playing) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The flag is set inside the Runnable, so the menu is rebuilt only after the new
				// value can be seen.
				Activity_Main.this.playing = playing;
				supportInvalidateOptionsMenu();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The engine is released before super.onDestroy. A recreated activity builds a fresh
		// engine, and MainTest checks that the old one is shut down.
		tts.shutdown();
		super.onDestroy();
	}

	/**
	 * Shows section nav and closes the drawer. Without force, a section already shown stays as
	 * it is.
	 */
	public void setCurrentNav(int nav, boolean force) {
		String tag = "nav" + nav;
		// Any nav other than 1 gets Fragment_TTS. Example: with "nav0" present and force false,
		// choosing section 0 again keeps the same fragment instance.
		if (force || getSupportFragmentManager().findFragmentByTag(tag) == null)
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.md__content, nav == 1 ? new Fragment_Saved() : new Fragment_TTS(), tag).commit();
		// The drawer closes even when nothing was replaced.
		mMenuDrawer.closeMenu();
	}

	public MenuDrawer getMenuDrawer() {
		return mMenuDrawer;
	}

	public TextToSpeech getTTS() {
		return tts;
	}

	public boolean isPlaying() {
		return playing;
	}

	/**
	 * Milliseconds before a section shows its content.
	 */
	public int getTime() {
		// Host.idle runs the looper for this value plus 500 ms, so tests see the content.
		return 500;
	}

	public String getPendingTextEdit() {
		return pendingTextEdit;
	}

	public void setPendingTextEdit(String pendingTextEdit) {
		this.pendingTextEdit = pendingTextEdit;
	}

	public int getStore() {
		return GOOGLEPLAY;
	}
}
