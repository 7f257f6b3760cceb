/*
 * Stand-in for the AppBrain ad SDK's banner callback, which no package registry serves. It holds
 * only the members that the app calls.
 */
package com.appbrain;

public interface BannerListener {

	void onAdRequestDone(boolean hasAd);

	void onClick();
}
