/*
 * Drives the side menu. Two radio buttons pick the navigation section, option rows open settings,
 * store rating, sharing or contact, a banner ad is added, and a spinner lists text-to-speech
 * languages. Navigation choices are passed to Activity_Main.setCurrentNav, and current_nav is kept
 * in this retained fragment so it survives activity recreation. setViews must run before LoadList,
 * returnHome or setSpinner because those touch the views it looks up, and setSpinner also needs
 * the activity's text-to-speech engine. The spinner's choice is applied to that engine and stored
 * as an index through Funciones.
 */
package com.melvitix.droidtalk.fragments;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.internal.widget.IcsAdapterView;
import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;
import com.melvitix.droidtalk.Activity_Main;
import com.melvitix.droidtalk.Funciones;
import com.melvitix.droidtalk.R;
import com.melvitix.utils.extras.Preferences;
import com.melvitix.utils.extras.Social;
import com.melvitix.utils.view.DropdownSpinnerCompat;

import java.util.ArrayList;
import java.util.Locale;

public class Fragment_Menu extends SherlockFragment {

	/**
	 * Index of the selected section: 0 for the home radio button and 1 for the random one.
	 */
	private int current_nav;
	/**
	 * Stays true until the first LoadList call, so only that initial load pushes the section to
	 * the activity without forceNav.
	 */
	private boolean first;
	private RadioButton radio_home, radio_random;
	private LinearLayout ll_settings, ll_rate, ll_share, ll_contact;
	private DropdownSpinnerCompat spinner;
	private LinearLayout Banner;
	private int current_lang;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining the instance keeps current_nav and first across configuration changes, because
		// onCreate is not run again. A recreated activity therefore rechecks the last section
		// instead of resetting to 0.
		setRetainInstance(true);
		current_nav = 0;
		first = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_menu, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setViews();
		loadAds_AppBrain_Banner();
		// Restores the radio selection for the saved section. Because forceNav is false, the
		// activity is notified only on the very first load.
		LoadList(current_nav, false);
	}

	public void LoadList(int nav, boolean forceNav) {

		current_nav = nav;

		// Any value other than 0 or 1 leaves both radio buttons unchanged.
		switch (current_nav) {

		case 0:
			radio_home.setChecked(true);
			break;

		case 1:
			radio_random.setChecked(true);
			break;

		}

		if (first || forceNav)
			((Activity_Main) getActivity())
					.setCurrentNav(current_nav, true);

		first = false;
	}

	private void setViews() {
		Banner = (LinearLayout) getView().findViewById(R.id.MenuBanner);
		radio_home =  (RadioButton) getView().findViewById(R.id.radio_home);
		radio_random = (RadioButton) getView().findViewById(R.id.radio_random);
		ll_settings = (LinearLayout) getView().findViewById(R.id.ll_settings);
		ll_rate = (LinearLayout) getView().findViewById(R.id.ll_rate);
		ll_share = (LinearLayout) getView().findViewById(R.id.ll_share);
		ll_contact = (LinearLayout) getView().findViewById(R.id.ll_contact);
		radio_home.setOnClickListener(MainMenuClick);
		radio_random.setOnClickListener(MainMenuClick);
		ll_settings.setOnClickListener(OptionsMenuClick);
		ll_rate.setOnClickListener(OptionsMenuClick);
		ll_share.setOnClickListener(OptionsMenuClick);
		ll_contact.setOnClickListener(OptionsMenuClick);
		spinner = (DropdownSpinnerCompat) getView().findViewById(R.id.spinner_lang);
	}

	private void loadAds_AppBrain_Banner() {

		AppBrainBanner banner = new AppBrainBanner(getActivity());
		banner.setBannerListener(new BannerListener() {
			@Override
			public void onAdRequestDone(boolean hasAd) {
			}

			@Override
			public void onClick() {
			}
		});
		// Index 0 is passed for the button text, design and colours. The ad request is issued
		// before the banner is attached to the menu's banner container.
		banner.setButtonTextIndex(0);
		banner.setDesign(0);
		banner.setColors(0);
		banner.requestAd();
		Banner.addView(banner);				
	}

	private View.OnClickListener MainMenuClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.radio_home:
				// Clicks pass false as the second argument to setCurrentNav, whereas returnHome
				// and forced or first LoadList calls pass true.
				setNav(0);
				break;
			case R.id.radio_random:
				setNav(1);
				break;

			}
		}
	};

	private View.OnClickListener OptionsMenuClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// The drawer is closed before the settings screen is launched.
			case R.id.ll_settings:
				((Activity_Main) getActivity()).getMenuDrawer().closeMenu();
				Funciones.launchSettings(getActivity());
				break;
			case R.id.ll_rate:
				// The store reported by the activity decides which rating call is used.
				if (((Activity_Main) getActivity()).getStore() == Activity_Main.SAMSUNGSTORE) {
					Social.rate_samsung(getActivity());
				} else
					Social.rate(getActivity());
				break;
			case R.id.ll_share:
				Social.share(getActivity(), getString(R.string.app_name));
				break;
			case R.id.ll_contact:
				Social.contact(getActivity(), getString(R.string.app_name), getString(R.string.app_paypal));
				break;
			}
		}
	};

	private void setNav(int nav) {
		current_nav = nav;
		((Activity_Main) getActivity()).setCurrentNav(current_nav, false);
	}

	public int getCurrent_Nav() {
		return current_nav;
	}

	/**
	 * The saved list's popup calls this to return to section 0. It checks the radio button in code
	 * because no click event runs in that case.
	 */
	public void returnHome(){
		radio_home.setChecked(true);
		current_nav = 0;
		((Activity_Main) getActivity())
		.setCurrentNav(current_nav, true);
	}
	
	public void setSpinner() {

		// Only locales the engine reports as LANG_COUNTRY_AVAILABLE are kept. Locale_Nav and
		// Names_Nav stay aligned by index, so a spinner position maps to both the locale and its
		// display name.
		Locale[] locales = Locale.getAvailableLocales();
		final ArrayList<Locale> Locale_Nav = new ArrayList<Locale>();
		final ArrayList<String> Names_Nav = new ArrayList<String>();

		for (int i = 0; i < locales.length; i++)
			if (((Activity_Main) getActivity()).getTTS().isLanguageAvailable(locales[i]) == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
				Locale_Nav.add(locales[i]);
				Names_Nav.add(locales[i].getDisplayName());
			}

		Context context = ((Activity_Main) getActivity()).getSupportActionBar()
				.getThemedContext();
		ArrayAdapter<String> list = new ArrayAdapter<String>(context,
				R.layout.spinner_item, Names_Nav);

		list.setDropDownViewResource(R.layout.spinner_dropdown_item);
		spinner.setAdapter(list);

		if (Locale_Nav.size() != 0) {

			// On first use, the entry matching the device's default locale is selected; if none
			// matches, current_lang keeps its previous value.
			if (Preferences.getFirstUse(getActivity())) {
				for (int i = 0; i < Locale_Nav.size(); i++) {
					if (Locale.getDefault().equals(Locale_Nav.get(i)))
						current_lang = i;
				}
				
			} else {

				// The value stored through getCurrentLang/setCurrentLang is a spinner index. A
				// stale index falls back to 0; for example, stored 5 with 4 entries gives 0.
				if (Funciones.getCurrentLang(getActivity()) <= spinner.getCount() - 1) {
					current_lang = Funciones.getCurrentLang(getActivity());
				} else
					current_lang = 0;

			}
			// The first-use flag is cleared only when at least one language is listed, so with an
			// empty list the first-use branch runs again on the next call.
			Preferences.setFirstUse(getActivity(), false);
		}

		spinner.setOnItemSelectedListener(new IcsAdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(IcsAdapterView<?> parent, View view,
					int position, long id) {
				// Guards against an empty list, where Locale_Nav.get would fail.
				if (spinner.getCount() != 0) {
					((Activity_Main) getActivity()).getTTS().setLanguage(
							Locale_Nav.get(position));
					Funciones.setCurrentLang(getActivity(), position);
					((Activity_Main) getActivity()).getMenuDrawer()
							.closeMenu();
					((Activity_Main) getActivity()).getSupportActionBar()
							.setSubtitle(Names_Nav.get(position));
					Toast.makeText(getActivity(),
							Names_Nav.get(position), Toast.LENGTH_SHORT)
							.show();
				}

			}

			@Override
			public void onNothingSelected(IcsAdapterView<?> parent) {

			}

		});
		
		// current_lang is an index into both lists built above.
		spinner.setSelection(current_lang);
		
	}

}
