package com.melvitix.utils.ads;

import android.view.View;

import com.actionbarsherlock.internal.nineoldandroids.animation.ObjectAnimator;
import com.google.android.gms.ads.AdListener;

/**
 * Shows the ad view when an ad loads, optionally animating one property, and hides it when loading
 * fails. The loading view, if given, is hidden in both cases.
 */
public class AnimationAdListener extends AdListener {

	private View Banner;
	private View Loading;
	private String Animation;
	private int X;
	private int Y;
	private int Time;

	/**
	 * Add animation to an ad
	 * 
	 * @param Banner
	 *            Ad view
	 * @param Loading
	 *            View to hide after loading
	 * @param Animation
	 *            Name of the animated property
	 * @param X
	 *            Animation start value
	 * @param Y
	 *            Animation end value
	 * @param Time
	 *            Animation duration
	 */
	public AnimationAdListener(View Banner, View Loading, String Animation, int X, int Y, int Time) {

		this.Banner = Banner;
		this.Loading = Loading;
		this.Animation = Animation;
		this.X = X;
		this.Y = Y;
		this.Time = Time;
	}

	@Override
	public void onAdLoaded() {
		if (Loading != null)
			Loading.setVisibility(View.GONE);

		Banner.setVisibility(View.VISIBLE);

		// A null property name shows the banner without animation. X and Y become float start and
		// end values, and Time is the duration in milliseconds.
		if (Animation != null)
			ObjectAnimator.ofFloat(Banner, Animation, X, Y).setDuration(Time).start();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		if (Loading != null)
			Loading.setVisibility(View.GONE);

		Banner.setVisibility(View.GONE);
	}

	@Override
	public void onAdOpened() {
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdLeftApplication() {
	}

}
