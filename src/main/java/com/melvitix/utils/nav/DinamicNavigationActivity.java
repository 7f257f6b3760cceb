/*
 * An ActionBarSherlock fragment activity whose setCurrentNav implementation discards the value it
 * receives.
 */
package com.melvitix.utils.nav;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class DinamicNavigationActivity extends SherlockFragmentActivity implements
		FragmentNavigation.CurrentNav {

	@Override
	public void setCurrentNav(int currentNav) {
	}

}
