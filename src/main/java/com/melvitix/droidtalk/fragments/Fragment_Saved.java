/*
 * Shows saved entries in a grid behind a progress placeholder, with a menu action that deletes all
 * of them after confirmation. A Database_Helper opened for reading feeds a CursorAdapter_Saved,
 * which shares the helper and calls Reload after it edits or deletes an entry. Reload swaps in a
 * fresh cursor. The content is revealed after a delay taken from Activity_Main, and onDestroyView
 * detaches the cursor, closes the helper and cancels that pending reveal.
 */
package com.melvitix.droidtalk.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melvitix.droidtalk.Activity_Main;
import com.melvitix.droidtalk.Database_Helper;
import com.melvitix.droidtalk.Funciones;
import com.melvitix.droidtalk.R;
import com.melvitix.droidtalk.adapters.CursorAdapter_Saved;
import com.melvitix.utils.extras.Preferences;
import com.devspark.progressfragment.SherlockProgressFragment;

import net.simonvt.menudrawer.MenuDrawer;

public class Fragment_Saved extends SherlockProgressFragment {

	private View mContentView;
	private Handler mHandler = new Handler();
	private GridView mListView;
	private CursorAdapter_Saved mAdapter;
	private Database_Helper db;

	/**
	 * Reveals the content, fading it in only when the fade-effects preference is on.
	 */
	private Runnable mShowContentRunnable = new Runnable() {

		@Override
		public void run() {
			if (Preferences.getEffects_fade(getActivity()))
				setContentShown(true);
			else
				setContentShownNoAnimation(true);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
		// setHasOptionsMenu is needed so that onPrepareOptionsMenu and onOptionsItemSelected below
		// are called.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// En este modo, dejamos nuestra vista en blanco entre el principio del
		// Fragment y
		// la carga del contenido

		mContentView = inflater.inflate(R.layout.fragment_saved, container, false);

		// The real content is inflated and held in mContentView, while the returned view is the
		// progress layout. setContentView in onActivityCreated then places the held content inside
		// it.
		return inflater.inflate(R.layout.progress_fragment_chapter, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentView(mContentView);
		Funciones.configActionbar(((Activity_Main) getActivity()),getString(R.string.Nav_2),false);
		mContentView.setKeepScreenOn(Preferences.getKeepScreenOn(getActivity()));
		db = new Database_Helper(getActivity());
		// The helper must be open before setList queries it.
		db.open_read();
		setList();
		mHandler = new Handler();
		// mHandler is replaced before posting, and onDestroyView removes the runnable from this
		// same handler.
		mHandler.postDelayed(mShowContentRunnable,((Activity_Main) getActivity()).getTime());
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		// The menu is cleared on every prepare, so the trash action is never added twice. It
		// appears only while the drawer is closed.
		if (((Activity_Main) getActivity()).getMenuDrawer().getDrawerState() == MenuDrawer.STATE_CLOSED)
			menu.add(R.string.Action_Borrar).setIcon(R.drawable.ic_action_trash)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS| MenuItem.SHOW_AS_ACTION_WITH_TEXT);	
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The item is recognised by its title because it is added without an id.
		if (item.getTitle().equals(getActivity().getString(R.string.Action_Borrar))) {
			LaunchDialog();
		}
		return super.onOptionsItemSelected(item);
	}

	private void setList() {
		mListView = (GridView) mContentView.findViewById(R.id.grid);
		// The adapter receives the same helper, so its edits and deletes use this connection.
		mAdapter = new CursorAdapter_Saved(getActivity(), db.getAll(), db);
		mListView.setAdapter(mAdapter);
		mListView.setEmptyView(noItems(getString(R.string.Empty)));
	}

	@Override
	public void onDestroyView() {
		// db is set to null after cleanup, so a second call skips closing. changeCursor(null)
		// closes the current cursor and leaves the adapter without one before the helper is
		// closed.
		if (db != null) {
			mAdapter.changeCursor(null);
			db.close();
			db = null;
		}
		mHandler.removeCallbacks(mShowContentRunnable);
		super.onDestroyView();
	}

	/**
	 * When delete is true, every entry is removed first. changeCursor then closes the previous
	 * cursor and shows a fresh query.
	 */
	public void Reload(boolean delete) {
		if (delete) {
			db.deleteAll();
		}

		mAdapter.changeCursor(db.getAll());
		mAdapter.notifyDataSetChanged();
	}

	private TextView noItems(String message) {
		TextView tvNoItems = new TextView(getActivity());
		tvNoItems.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		tvNoItems.setText(message);
		// The view starts hidden, and the grid's empty-view handling shows it when the adapter has
		// no rows.
		tvNoItems.setVisibility(View.GONE);
		tvNoItems.setGravity(Gravity.CENTER);
		((ViewGroup) mListView.getParent()).addView(tvNoItems);
		return tvNoItems;
	}

	public void LaunchDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle(getString(R.string.Action_BorrarDatabase_Title))
		.setMessage(getString(R.string.Action_BorrarDatabase_Content))
		.setCancelable(true)
		.setPositiveButton(
				getString(R.string.Action_Ok),
				new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog,
							int id) {
						// Confirming clears the whole database through Reload(true).
						Reload(true);
					}
				})
				.setNegativeButton(
						getString(R.string.Action_Cancelar),
						new DialogInterface.OnClickListener() {
							public void onClick(
									final DialogInterface dialog,
									int id) {
								dialog.dismiss();
							}
						});
		final AlertDialog alert = builder.create();
		alert.show();
	}

}
