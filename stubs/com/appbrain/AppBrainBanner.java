/*
 * Stand-in for the AppBrain ad SDK's banner view, which no package registry serves. It is a plain
 * empty view; requestAd answers through the listener that there is no ad.
 */
package com.appbrain;

import android.content.Context;
import android.view.View;

public class AppBrainBanner extends View {

	private BannerListener listener;

	public AppBrainBanner(Context context) {
		super(context);
	}

	public void setBannerListener(BannerListener listener) {
		this.listener = listener;
	}

	public void setButtonTextIndex(int index) {
	}

	public void setDesign(int design) {
	}

	public void setColors(int colors) {
	}

	public void requestAd() {
		// requestAd always answers false at once, while AppBrain's SDK fetches an ad first.
		if (listener != null)
			listener.onAdRequestDone(false);
	}
}
