/*
 * Checks Activity_Main's navigation end to end: the first screen, switching sections with the
 * drawer's radio buttons, surviving recreation, the language spinner fed by the shadow engine, and
 * the drawer rows that start other activities. The field initialisers give each test a fresh,
 * initialised activity from Host.launch.
 */
package com.melvitix.droidtalk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.appbrain.AppBrainBanner;
import com.melvitix.droidtalk.fragments.Fragment_Saved;
import com.melvitix.droidtalk.fragments.Fragment_TTS;
import com.melvitix.utils.extras.Preferences;
import com.melvitix.utils.view.DropdownSpinnerCompat;

import net.simonvt.menudrawer.MenuDrawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/**
	 * The controller is kept so a test can recreate the activity; the activity field is then
	 * reassigned to the new instance.
	 */
	private final ActivityController<Activity_Main> controller = Host.launch();
	private Activity_Main activity = controller.get();

	/**
	 * Returns null when that section's fragment is not in the manager.
	 */
	private Fragment section(int nav) {
		return activity.getSupportFragmentManager().findFragmentByTag("nav" + nav);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		Host.idle(activity);
	}

	@Test
	public void startsOnTheTtsScreenWithTheMenuInTheDrawer() {
		assertTrue(section(0) instanceof Fragment_TTS);
		assertTrue(section(0).getView().findViewById(R.id.content_container).isShown());
		assertEquals(activity.getString(R.string.Nav_1), activity.getSupportActionBar().getTitle());
		assertTrue(((RadioButton) activity.findViewById(R.id.radio_home)).isChecked());
		assertTrue(activity.findViewById(R.id.spinner_lang) instanceof DropdownSpinnerCompat);
		// The first child of the banner container is the ad banner view.
		assertTrue(((android.view.ViewGroup) activity.findViewById(R.id.MenuBanner)).getChildAt(0) instanceof AppBrainBanner);
		assertEquals(MenuDrawer.STATE_CLOSED, activity.getMenuDrawer().getDrawerState());
	}

	@Test
	public void radiosSwitchSectionsAndARecreatedActivityKeepsIt() {
		Fragment menu = activity.getSupportFragmentManager().findFragmentByTag("fm");
		Fragment home = section(0);
		// Section 0 is already shown and force is false, so setCurrentNav keeps the same instance.
		click(R.id.radio_home);
		assertSame(home, section(0));
		click(R.id.radio_random);
		assertTrue(section(1) instanceof Fragment_Saved);
		assertEquals(activity.getString(R.string.Nav_2), activity.getSupportActionBar().getTitle());

		TextToSpeech old = activity.getTTS();
		// recreate destroys the old activity, whose onDestroy shuts its engine down. The new
		// activity needs its own init, given just below.
		activity = controller.recreate().get();
		assertTrue(shadowOf(old).isShutdown());
		Host.initEngine(activity);
		// The same menu instance comes back, and onCreate adds no second one because
		// savedInstanceState is not null.
		assertSame(menu, activity.getSupportFragmentManager().findFragmentByTag("fm"));
		assertTrue(section(1) instanceof Fragment_Saved);
		// The earlier replace removed section 0, so only section 1 is restored.
		assertEquals(null, section(0));
		assertTrue(((RadioButton) activity.findViewById(R.id.radio_random)).isChecked());

		click(R.id.radio_home);
		assertTrue(section(0) instanceof Fragment_TTS);
		// Section 0 was removed, so choosing it builds a new instance.
		assertNotSame(home, section(0));
	}

	@Test
	public void theSpinnerListsTheEngineLanguagesAndSetsTheChosenOne() {
		DropdownSpinnerCompat spinner = (DropdownSpinnerCompat) activity.findViewById(R.id.spinner_lang);
		ShadowTextToSpeech tts = shadowOf(activity.getTTS());
		// First use: the device's locale, stored as the spinner index.
		assertEquals(Locale.US, tts.getCurrentLanguage());
		assertEquals(Locale.US.getDisplayName(), activity.getSupportActionBar().getSubtitle());
		assertEquals(Locale.US.getDisplayName(), spinner.getSelectedItem());
		// The selected spinner position is what gets stored as the language index.
		assertEquals(spinner.getSelectedItemPosition(), Funciones.getCurrentLang(activity));

		// The drawer is opened first, so the assertion below shows that choosing a language closes
		// it.
		activity.getMenuDrawer().openMenu(false);
		int spanish = -1;
		// Entries are matched by display name because the names depend on the default locale. The
		// loop keeps the last match.
		for (int i = 0; i < spinner.getCount(); i++)
			if (spinner.getItemAtPosition(i).equals(new Locale("es", "ES").getDisplayName()))
				spanish = i;
		spinner.setSelection(spanish);
		Host.idle(activity);
		// The engine gets the plain es_ES locale; the shadow accepts it against the registered
		// locale with the extra variant.
		assertEquals(new Locale("es", "ES"), tts.getCurrentLanguage());
		assertEquals(spanish, Funciones.getCurrentLang(activity));
		assertEquals(new Locale("es", "ES").getDisplayName(), ShadowToast.getTextOfLatestToast());
		assertEquals(MenuDrawer.STATE_CLOSED, activity.getMenuDrawer().getDrawerState());

		// Later starts use the stored index; a stale one falls back to the first language.
		assertTrue(!Preferences.getFirstUse(activity));
		// An index equal to the count is one past the last entry. Running init again shows that it
		// falls back to position 0.
		Funciones.setCurrentLang(activity, spinner.getCount());
		Host.initEngine(activity);
		assertEquals(0, spinner.getSelectedItemPosition());
	}

	@Test
	public void rowsOpenTheSettingsAndTheSocialIntents() {
		activity.getMenuDrawer().openMenu(false);
		// The settings row both closes the drawer and starts Activity_Settings.
		click(R.id.ll_settings);
		assertEquals(MenuDrawer.STATE_CLOSED, activity.getMenuDrawer().getDrawerState());
		assertEquals(Activity_Settings.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		click(R.id.ll_rate);
		assertEquals("market://details?id=com.melvitix.droidtalk", chosen().getDataString());
		click(R.id.ll_share);
		assertEquals("http://market.android.com/details?id=com.melvitix.droidtalk", chosen().getStringExtra(Intent.EXTRA_TEXT));
		click(R.id.ll_contact);
		Intent mail = chosen();
		assertArrayEquals(new String[] { activity.getString(R.string.app_paypal) }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(activity.getString(R.string.app_name) + " - Android App", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	/**
	 * Takes the next started intent, requires it to be a chooser, and returns the intent it wraps.
	 */
	private Intent chosen() {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}
}
