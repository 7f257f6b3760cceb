/*
 * Converts dp-style sizes to pixels using the display density and applies them as view padding or
 * TableLayout margins; it also reports the screen size in pixels. Every pixel helper reads the
 * factor through getDensity and truncates each product toward zero.
 */
package com.melvitix.utils.extras;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.TableLayout;

@SuppressLint("NewApi")
public class DeviceDensity {

	/**
	 * The context must be an Activity, or the cast throws ClassCastException; API 13 and later use
	 * getSize, and older versions use getWidth and getHeight.
	 */
	public static Point getDimensions(Context context) {
		Point size = new Point();
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
			Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
			display.getSize(size);
		} else {
			Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
			size.set(display.getWidth(), display.getHeight());
		}
		return size;
	}

	/**
	 * With density 1.5, l=3 gives (int)4.5 = 4 px, because the cast drops the fraction.
	 */
	public static void SetPad(Context context, View view, int l, int t, int r, int b) {
		float density = DeviceDensity.getDensity(context);
		int padl = (int) (l * density);
		int padt = (int) (t * density);
		int padr = (int) (r * density);
		int padb = (int) (b * density);
		view.setPadding(padl, padt, padr, padb);
	}

	public static void SetMarg(Context context, View view, int l, int t, int r, int b) {
		float density = DeviceDensity.getDensity(context);
		int padl = (int) (l * density);
		int padt = (int) (t * density);
		int padr = (int) (r * density);
		int padb = (int) (b * density);
		// Replaces the view's layout params with fresh TableLayout ones, dropping any size or
		// weight set before.
		TableLayout.LayoutParams parametros = new TableLayout.LayoutParams();
		parametros.setMargins(padl, padt, padr, padb);
		view.setLayoutParams(parametros);
	}

	public static void SetMarg_Match(Context context, View view, int l, int t, int r, int b, int vertical, int horizontal, int weight) {
		float density = DeviceDensity.getDensity(context);
		int padl = (int) (l * density);
		int padt = (int) (t * density);
		int padr = (int) (r * density);
		int padb = (int) (b * density);
		// vertical is passed as the width and horizontal as the height, following the
		// constructor's (width, height) order.
		TableLayout.LayoutParams parametros = new TableLayout.LayoutParams(vertical, horizontal);
		parametros.setMargins(padl, padt, padr, padb);
		parametros.weight = weight;
		view.setLayoutParams(parametros);
	}

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
