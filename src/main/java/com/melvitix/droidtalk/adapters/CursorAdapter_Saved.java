/*
 * Shows saved entries from a database cursor as grid rows, each with a name, a formatted date and
 * a colour swatch chosen by position. Tapping a row speaks its text through the activity's
 * text-to-speech engine. The overflow button opens a popup that can send the text back to the home
 * screen, edit it, delete it or speak it. Edits and deletes go through the shared Database_Helper
 * and then ask the fragment tagged "nav1" to reload its cursor, and every cast of the adapter's
 * context assumes it is an Activity_Main.
 */
package com.melvitix.droidtalk.adapters;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.melvitix.droidtalk.Activity_Main;
import com.melvitix.droidtalk.Database_Helper;
import com.melvitix.droidtalk.Funciones;
import com.melvitix.droidtalk.R;
import com.melvitix.droidtalk.fragments.Fragment_Menu;
import com.melvitix.droidtalk.fragments.Fragment_Saved;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class CursorAdapter_Saved extends CursorAdapter {

	/**
	 * The helper is shared with the owning fragment; this adapter only deletes and updates through
	 * it and never opens or closes it.
	 */
	protected Database_Helper Database;

	public CursorAdapter_Saved(Context mContext, Cursor c, Database_Helper Database) {
		super(mContext, c);
		this.Database = Database;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return null;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {

	}

	/**
	 * Overriding getView bypasses the base class's newView/bindView path, so all inflation and
	 * binding happen here. A recycled convertView reuses the ViewHolder stored in its tag, which
	 * avoids repeating the findViewById lookups.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;

		if (convertView == null) {

			holder = new ViewHolder();

			LayoutInflater inflater = (LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflater.inflate(R.layout.row, parent, false);
			holder.text = (TextView) convertView.findViewById(R.id.textView1);
			holder.date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.overflow = (ImageButton) convertView
					.findViewById(R.id.iv_menu);
			holder.img = (ImageView) convertView.findViewById(R.id.imageView1);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The shared cursor must be moved to this position before any column is read below,
		// because rows can be requested in any order.
		getCursor().moveToPosition(position);

		String MY_PATTERN = "dd-MMM-yyyy";
		SimpleDateFormat df = new SimpleDateFormat(MY_PATTERN,
				Locale.getDefault());

		// The "date" column holds epoch milliseconds, which are shown as day, abbreviated month
		// and four-digit year in the device locale.
		long milliseconds = getCursor().getLong(
				getCursor().getColumnIndex("date"));

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(milliseconds);

		String date = df.format(calendar.getTime());

		holder.date.setText(Funciones.SearchUnFilter(date));
		holder.text.setText(Funciones.SearchUnFilter(getCursor().getString(
				getCursor().getColumnIndex("name"))));

		// The colour depends on the list position, not on the row content, so an entry's colour
		// can change when a delete shifts it.
		holder.img.setBackgroundColor(Funciones
				.getColor_Icon_Count(position));

		// The listeners are set again on every call so that a recycled view acts on its current
		// row.

		holder.overflow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Actions use the text as displayed, after SearchUnFilter, rather than the raw
				// column value, and that string is what delete and update receive.
				showPopupMenu(holder.overflow, holder.text.getText()
						.toString());
			}
		});

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				play(holder.text.getText().toString());
			}

		});

		return convertView;

	}

	private class ViewHolder {
		TextView date, text;
		ImageView img;
		ImageButton overflow;
	}

	@SuppressLint("NewApi")
	// menu onclick
	private void showPopupMenu(View v, final String text) {

		// mContext is the context passed to the constructor, and the popup is anchored to the
		// row's overflow button.
		PopupMenu popupMenu = new PopupMenu(mContext, v);
		popupMenu.getMenuInflater().inflate(R.menu.popup, popupMenu.getMenu());
		popupMenu
				.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {
						switch (item.getItemId()) {
						// Hands the text to the activity and switches back to the home section
						// through the menu fragment tagged "fm".
						case R.id.menu2:
							((Activity_Main) mContext).setPendingTextEdit(text);
							((Fragment_Menu) ((FragmentActivity) mContext).getSupportFragmentManager().findFragmentByTag("fm")).returnHome();
							break;
						case R.id.menu3:
							launchDialog_Edit(text);
							break;

						case R.id.menu4:
							// The entry is removed by its text, and the saved list then reloads
							// its cursor so the grid drops the row.
							Database.delete(text);
							((Fragment_Saved) ((FragmentActivity) mContext).getSupportFragmentManager().findFragmentByTag("nav1")).Reload(false);
							break;

						// Any item without its own case speaks the text.
						default:
							play(text);
						}
						// Returning true marks every menu click as handled.
						return true;
					}
				});
		popupMenu.show();
	}

	@SuppressWarnings("static-access")
	public void play(String text) {
		// Speed and pitch are read from settings on each call, so a change applies to the next
		// playback.
		Funciones.Listen(((Activity_Main) mContext).getTTS(), text, mContext, true,
				Funciones.getSpeed(mContext), Funciones.getPitch(mContext));
	}

	@SuppressWarnings("static-access")
	public void launchDialog_Edit(final String text) {

		final EditText input;
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

		input = new EditText(mContext);
		input.setText(text);

		builder.setTitle(mContext.getString(R.string.Dialog_Editar))
				.setView(input)
				.setCancelable(true)
				.setPositiveButton(mContext.getString(R.string.Action_Ok),	new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									int id) {

								// The original text selects the entry to change, and the edited
								// text and the current time from Funciones.getTime are written to
								// it. The saved list then reloads to show the change.
								Database.updateEntry(text, input.getText().toString(),
												Funciones.getTime());
								((Fragment_Saved) ((FragmentActivity) mContext).getSupportFragmentManager().findFragmentByTag("nav1")).Reload(false);
							}
						}).setNegativeButton(mContext.getString(R.string.Action_Cancelar),new DialogInterface.OnClickListener() {

							public void onClick(final DialogInterface dialog,
									int id) {
								dialog.dismiss();
							}
						});

		final AlertDialog alert = builder.create();
		alert.show();
	}

}
