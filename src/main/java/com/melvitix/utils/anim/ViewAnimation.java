/*
 * Gives callers one static call per anim resource instead of repeating the AnimationUtils lookup
 * against this library's R class. The class holds no fields, so its methods need nothing but a
 * Context and may be called from any screen.
 */
package com.melvitix.utils.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melvitix.utils.R;

/**
 * Static shortcuts for anim resources in com.melvitix.utils.R. Each method passes the resource
 * of the same name to AnimationUtils.loadAnimation, which parses it on every call. Every call
 * therefore returns a new Animation that can be started on its own view. A missing resource id
 * fails to compile; an unreadable resource throws Resources.NotFoundException at load time.
 */
public class ViewAnimation {

	/**
	 * The context serves only to reach resources; the ids come from com.melvitix.utils.R, so these
	 * anim files belong to this library module. The returned Animation runs only once a caller
	 * starts it, for example with View.startAnimation.
	 */
	public static Animation fade_in(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.fade_in);
	}

	public static Animation fade_in_slow(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.fade_in_slow);
	}

	public static Animation fade_out(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.fade_out);
	}

	public static Animation grow_fade_in(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.grow_fade_in);
	}

	public static Animation grow_fade_in_center(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.grow_fade_in_center);
	}

	public static Animation grow_fade_in_from_bottom(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.grow_fade_in_from_bottom);
	}

	public static Animation push_down_in(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.push_down_in);
	}

	public static Animation push_down_out(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.push_down_out);
	}

	public static Animation push_up_in(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.push_up_in);
	}

	/**
	 * A separate resource from push_up_in, so the two can be tuned apart; callers choose one by
	 * name.
	 */
	public static Animation push_up_in_short(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.push_up_in_short);
	}

	public static Animation push_up_out(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.push_up_out);
	}

	public static Animation shrink_fade_out(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.shrink_fade_out);
	}

	public static Animation shrink_fade_out_center(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.shrink_fade_out_center);
	}

	public static Animation shrink_fade_out_from_bottom(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.shrink_fade_out_from_bottom);
	}

	public static Animation slide_in_left(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
	}

	public static Animation slide_in_right(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
	}

	public static Animation slide_in_up(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
	}

	public static Animation slide_out_down(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
	}

	public static Animation slide_out_left(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.slide_out_left);
	}

	public static Animation slide_out_right(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.slide_out_right);
	}

}
