/*
 * Shows the settings screen built from R.xml.settings. The deprecated PreferenceActivity loader is
 * used, hence the suppressed warning.
 */
package com.melvitix.droidtalk;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

/**
 * The keys that com.melvitix.utils.extras.Preferences reads, with its defaults.
 */
public class Activity_Settings extends SherlockPreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
