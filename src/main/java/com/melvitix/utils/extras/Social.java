/*
 * Launches external actions through Android intents: opening links, sending text, rating or
 * finding the app in a store, sharing its store link, emailing, and opening a PayPal donation
 * page. setLink binds one of these to a view's click through the option constants, and each action
 * opens a chooser built with no title.
 */
package com.melvitix.utils.extras;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Locale;

public class Social {

	/**
	 * Option codes read by setLink. Depending on the code, text and text2 hold a URL, a message, a
	 * publisher name, an app name plus an email address, or an account plus an item name.
	 */
	public static final int LINK = 0;
	public static final int SEND = 1;
	public static final int RATE = 2;
	public static final int SHARE = 3;
	public static final int MORE = 4;
	public static final int CONTACT = 5;
	public static final int PAYPAL = 6;
	public static final int RATE_SAMSUNG = 7;

	public static void setLink(View v, final int opcion, final String text, final String text2) {
		v.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// An unmatched option makes the click do nothing; the context is taken from the
				// clicked view when the click happens.
				switch (opcion) {
				case LINK:
					Social.link(v.getContext(), text);
					break;
				case SEND:
					Social.send(v.getContext(), text);
					break;
				case RATE:
					Social.rate(v.getContext());
					break;
				case SHARE:
					Social.share(v.getContext(), text);
					break;
				case MORE:
					Social.more(v.getContext(), text);
					break;
				case CONTACT:
					Social.contact(v.getContext(), text, text2);
					break;
				case PAYPAL:
					Social.paypaldonate(v.getContext(), text, text2);
					break;
				case RATE_SAMSUNG:
					Social.rate_samsung(v.getContext());
					break;
				default:
					break;
				}
			}
		});
	}

	public static void link(Context context, String text) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(text));
		context.startActivity(Intent.createChooser(intent, null));
	}

	public static void paypaldonate(Context context, String text, String text2) {
		Uri.Builder uriBuilder = new Uri.Builder();
		uriBuilder.scheme("https").authority("www.paypal.com").path("cgi-bin/webscr");
		// appendQueryParameter encodes each value, so spaces or ampersands in text or text2 stay
		// inside their own parameter.
		uriBuilder.appendQueryParameter("cmd", "_donations");
		uriBuilder.appendQueryParameter("business", text);
		// lc takes the locale's two-letter country code.
		uriBuilder.appendQueryParameter("lc", Locale.getDefault().getCountry());
		uriBuilder.appendQueryParameter("item_name", text2);
		uriBuilder.appendQueryParameter("no_note", "1");
		uriBuilder.appendQueryParameter("no_shipping", "1");
		Uri payPalUri = uriBuilder.build();
		Intent viewIntent = new Intent(Intent.ACTION_VIEW, payPalUri);
		context.startActivity(Intent.createChooser(viewIntent, null));
	}

	public static void send(Context context, String text) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(sharingIntent, null));
	}

	public static void rate(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
		context.startActivity(Intent.createChooser(intent, null));
	}

	public static void rate_samsung(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/" + context.getPackageName()));
		context.startActivity(Intent.createChooser(intent, null));
	}

	public static void share(Context context, String appname) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		// The shared text is a store web link for this app's package, and the subject is built
		// from appname.
		String shareBody = "http://market.android.com/details?id=" + context.getPackageName();
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, appname + " - Android App");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		context.startActivity(Intent.createChooser(sharingIntent, null));
	}

	public static void more(Context context, String pub) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\"" + pub + "\""));
		context.startActivity(Intent.createChooser(intent, null));
	}

	public static void contact(Context context, String appname, String mail) {
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		// EXTRA_EMAIL expects an array of recipients, hence the one-element array; only the
		// subject is set, with no body.
		String[] emailAddressList = { mail };
		emailIntent.putExtra(Intent.EXTRA_EMAIL, emailAddressList);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, appname + " - Android App");
		context.startActivity(Intent.createChooser(emailIntent, null));
	}

}
