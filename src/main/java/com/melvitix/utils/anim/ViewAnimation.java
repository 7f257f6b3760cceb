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

	public static Animation fade_in(Context context) {
		Animation in = AnimationUtils.loadAnimation(context, R.anim.fade_in);
		return (in);
	}

	/**
	 * This code sets no duration, interpolator or pivot. Every difference between variants, such
	 * as slow, center or from_bottom, comes from the XML.
	 */
	public static Animation fade_in_slow(Context context) {
		Animation in = AnimationUtils.loadAnimation(context, R.anim.fade_in_slow);
		return (in);
	}

	public static Animation fade_out(Context context) {
		Animation in = AnimationUtils.loadAnimation(context, R.anim.fade_out);
		return (in);
	}

	public static Animation grow_fade_in(Context context) {
		Animation in = AnimationUtils.loadAnimation(context, R.anim.grow_fade_in);
		return (in);
	}

	public static Animation grow_fade_in_center(Context context) {
		Animation in = AnimationUtils.loadAnimation(context, R.anim.grow_fade_in_center);
		return (in);
	}

	public static Animation grow_fade_in_from_bottom(Context context) {
		Animation in = AnimationUtils.loadAnimation(context, R.anim.grow_fade_in_from_bottom);
		return (in);
	}

	public static Animation push_down_in(Context context) {
		Animation in = AnimationUtils.loadAnimation(context, R.anim.push_down_in);
		return (in);
	}

	public static Animation push_down_out(Context context) {
		Animation in = AnimationUtils.loadAnimation(context, R.anim.push_down_out);
		return (in);
	}

	public static Animation push_up_in(Context context) {
		Animation in = AnimationUtils.loadAnimation(context, R.anim.push_up_in);
		return (in);
	}

	public static Animation push_up_in_short(Context context) {
		Animation in = AnimationUtils.loadAnimation(context, R.anim.push_up_in_short);
		return (in);
	}

	public static Animation push_up_out(Context context) {
		Animation in = AnimationUtils.loadAnimation(context, R.anim.push_up_out);
		return (in);
	}

	public static Animation shrink_fade_out(Context context) {
		Animation in = AnimationUtils.loadAnimation(context, R.anim.shrink_fade_out);
		return (in);
	}

	public static Animation shrink_fade_out_center(Context context) {
		Animation in = AnimationUtils.loadAnimation(context, R.anim.shrink_fade_out_center);
		return (in);
	}

	public static Animation shrink_fade_out_from_bottom(Context context) {
		Animation in = AnimationUtils.loadAnimation(context, R.anim.shrink_fade_out_from_bottom);
		return (in);
	}

	public static Animation slide_in_left(Context context) {
		Animation in = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
		return (in);
	}

	public static Animation slide_in_right(Context context) {
		Animation in = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
		return (in);
	}

	public static Animation slide_in_up(Context context) {
		Animation in = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
		return (in);
	}

	public static Animation slide_out_down(Context context) {
		Animation in = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
		return (in);
	}

	public static Animation slide_out_left(Context context) {
		Animation in = AnimationUtils.loadAnimation(context, R.anim.slide_out_left);
		return (in);
	}

	public static Animation slide_out_right(Context context) {
		Animation in = AnimationUtils.loadAnimation(context, R.anim.slide_out_right);
		return (in);
	}

}
