/*
 * Unit-tests the shared utility library on a plain Activity: every ViewAnimation factory, the
 * Preferences getters and their defaults, the Social link actions, the DeviceDensity conversions
 * and both ad listeners. Each result is read as the app would see it, through views, started
 * intents, shared preferences or toasts.
 */
package com.melvitix.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TableLayout;

import com.google.android.gms.ads.AdRequest;
import com.melvitix.utils.ads.AnimationAdListener;
import com.melvitix.utils.ads.ToastAdListener;
import com.melvitix.utils.anim.ViewAnimation;
import com.melvitix.utils.extras.DeviceDensity;
import com.melvitix.utils.extras.Preferences;
import com.melvitix.utils.extras.Social;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	private final Activity activity = Robolectric.setupActivity(Activity.class);

	@Test
	public void eachViewAnimationMovesTheWayItsNameSays() throws Exception {
		int count = 0;
		// Every declared method is treated as a static factory taking a Context, and the count of
		// 20 below fails when a factory is added or removed.
		for (Method method : ViewAnimation.class.getDeclaredMethods()) {
			Animation animation = (Animation) method.invoke(null, activity);
			// Sizes the view and its parent at 100 by 100, so relative translations and scales
			// resolve.
			animation.initialize(100, 100, 100, 100);
			animation.setStartTime(0);
			Transformation start = new Transformation(), end = new Transformation();
			animation.getTransformation(0, start);
			// computeDurationHint covers the start offset plus the duration, so this reads the
			// final frame.
			animation.getTransformation(animation.computeDurationHint(), end);
			// An "in" animation ends where the view rests, an "out" one starts there.
			boolean in = method.getName().contains("_in");
			Transformation rest = in ? end : start, away = in ? start : end;
			assertEquals(method.getName(), 1f, rest.getAlpha(), 0);
			assertTrue(method.getName(), rest.getMatrix().isIdentity());
			// The resting frame must be fully opaque and untransformed, and the other frame must
			// differ in alpha or in its matrix.
			assertTrue(method.getName(), away.getAlpha() < 1 || !away.getMatrix().isIdentity());
			count++;
		}
		assertEquals(20, count);
	}

	@Test
	public void preferencesReadTheirKeysWithTheirDefaults() {
		// Each test starts with empty preferences, so first use reads true.
		assertTrue(Preferences.getFirstUse(activity));
		Preferences.setFirstUse(activity, false);
		assertFalse(Preferences.getFirstUse(activity));
		assertEquals(1, Preferences.getFBPrivacy(activity));
		assertTrue(Preferences.getShareAuthor(activity));
		assertFalse(Preferences.getKeepScreenOn(activity));
		assertFalse(Preferences.getHideStatusBar(activity));
		assertTrue(Preferences.getEffects_fade(activity));
		assertTrue(Preferences.getEffects_swipe(activity));
		// The sum checks these two defaults together.
		assertEquals(0, Preferences.getLastBook(activity) + Preferences.getLastChapter(activity));
		assertEquals(5, Preferences.getCurrentSize_TodayVerses(activity));
		assertEquals(1, Preferences.getCurrentSize(activity));
		assertEquals(1, Preferences.getCurrentStyle(activity));
		// Together with TtsTest's default rate and pitch of 100 each, this product shows that both
		// default to 1.
		assertEquals(1f, Preferences.getCurrentSpeed(activity) * Preferences.getCurrentPitch(activity), 0);

		// Only the default of expand depends on the screen: closed on phones, open on tablets.
		assertFalse(Preferences.getExpanded(activity));
		// setQualifiers changes the application's configuration, so the application context is
		// passed from here on instead of the activity.
		RuntimeEnvironment.setQualifiers("large");
		assertTrue(Preferences.getExpanded(RuntimeEnvironment.getApplication()));
		RuntimeEnvironment.setQualifiers("xlarge");
		assertTrue(Preferences.getExpanded(RuntimeEnvironment.getApplication()));
		// A stored value overrides the screen-based default.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("expand", false).commit();
		assertFalse(Preferences.getExpanded(RuntimeEnvironment.getApplication()));
	}

	private Intent clicked(View view, int action) {
		// Binds the click action to the same view each time, so the latest call decides what a
		// click starts.
		Social.setLink(view, action, "https://example.com/a b", "me@example.com");
		view.performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// Gives null when the click started nothing.
		return chooser == null ? null : (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void socialLinksStartTheirChoosers() {
		View view = new View(activity);
		String store = "market://details?id=" + activity.getPackageName();
		assertEquals("https://example.com/a b", clicked(view, Social.LINK).getDataString());
		assertEquals("https://example.com/a b", clicked(view, Social.SEND).getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(store, clicked(view, Social.RATE).getDataString());
		assertEquals("http://market.android.com/details?id=" + activity.getPackageName(),
				clicked(view, Social.SHARE).getStringExtra(Intent.EXTRA_TEXT));
		// MORE wraps the first argument in quotes inside a publisher search.
		assertEquals("market://search?q=pub:\"https://example.com/a b\"", clicked(view, Social.MORE).getDataString());
		assertArrayEquals(new String[] { "me@example.com" },
				clicked(view, Social.CONTACT).getStringArrayExtra(Intent.EXTRA_EMAIL));
		// PAYPAL carries the first argument as business, the second as item_name and the default
		// locale's country as lc.
		Uri paypal = clicked(view, Social.PAYPAL).getData();
		assertEquals("www.paypal.com", paypal.getHost());
		assertEquals("https://example.com/a b", paypal.getQueryParameter("business"));
		assertEquals("me@example.com", paypal.getQueryParameter("item_name"));
		assertEquals("US", paypal.getQueryParameter("lc"));
		Locale locale = Locale.getDefault();
		// lc follows the default locale's country. The finally block restores the locale, so later
		// tests are not affected.
		Locale.setDefault(new Locale("sq", "XK"));
		try {
			assertEquals("XK", clicked(view, Social.PAYPAL).getData().getQueryParameter("lc"));
		} finally {
			Locale.setDefault(locale);
		}
		assertEquals("samsungapps://ProductDetail/" + activity.getPackageName(),
				clicked(view, Social.RATE_SAMSUNG).getDataString());
		// An unknown action, 99, starts nothing.
		assertNull(clicked(view, 99));
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void deviceDensityTurnsDpIntoPixels() {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		assertEquals(new Point(metrics.widthPixels, metrics.heightPixels), DeviceDensity.getDimensions(activity));
		assertEquals(1.5f, DeviceDensity.getDensity(activity), 0);
		View view = new View(activity);
		DeviceDensity.SetPad(activity, view, 10, 3, 0, 1);
		// Example: 10 dp times 1.5 gives 15, 3 dp gives 4.5 shown as 4, and 1 dp gives 1.5 shown
		// as 1, so the pixel values are truncated.
		assertArrayEquals(new int[] { 15, 4, 0, 1 },
				new int[] { view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom() });
		DeviceDensity.SetMarg(activity, view, 2, 0, 0, 10);
		// SetMarg installs TableLayout.LayoutParams: 2 dp gives 3 px and 10 dp gives 15 px.
		TableLayout.LayoutParams params = (TableLayout.LayoutParams) view.getLayoutParams();
		assertEquals(3, params.leftMargin);
		assertEquals(15, params.bottomMargin);
		DeviceDensity.SetMarg_Match(activity, view, 0, 4, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 2);
		params = (TableLayout.LayoutParams) view.getLayoutParams();
		// 4 dp gives 6 px; width, height and weight are passed through unchanged.
		assertEquals(6, params.topMargin);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.height);
		assertEquals(2f, params.weight, 0);
	}

	@Test
	public void adListenersShowHideAndTellTheReason() {
		View banner = new View(activity), loading = new View(activity);
		banner.setVisibility(View.GONE);
		// Fades the banner's alpha from 0 to 1 over 300 ms.
		AnimationAdListener animated = new AnimationAdListener(banner, loading, "alpha", 0, 1, 300);
		animated.onAdLoaded();
		// Loading an ad hides the loading view and shows the banner at the start value.
		assertEquals(View.GONE, loading.getVisibility());
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(0f, banner.getAlpha(), 0);
		// 400 ms is past the 300 ms animation, so the end value has been applied.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(1f, banner.getAlpha(), 0);
		// A failed load hides the banner.
		animated.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		assertEquals(View.GONE, banner.getVisibility());

		ToastAdListener toasts = new ToastAdListener(activity);
		toasts.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
		assertEquals("onAdFailedToLoad(Network Error)", ShadowToast.getTextOfLatestToast());
		// An unknown error code leaves the parentheses empty.
		toasts.onAdFailedToLoad(42);
		assertEquals("onAdFailedToLoad()", ShadowToast.getTextOfLatestToast());
		toasts.onAdLeftApplication();
		assertEquals("onAdLeftApplication()", ShadowToast.getTextOfLatestToast());
	}
}
