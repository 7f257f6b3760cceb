/*
 * Screen with one editable text box whose contents the user can have spoken aloud, stopped,
 * cleared or saved from the options menu. Speech, playing state and any text handed over by
 * another screen live in the Activity_Main host, so every method casts getActivity() to it and
 * needs the fragment attached. onCreateView only inflates the layout, and onActivityCreated
 * installs it, sets up the box and posts a delayed runnable that reveals the content and applies
 * any pending text. Menu items carry no ids; they are told apart by their title strings.
 */
package com.melvitix.droidtalk.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melvitix.droidtalk.Activity_Main;
import com.melvitix.droidtalk.Database_Helper;
import com.melvitix.droidtalk.Funciones;
import com.melvitix.droidtalk.R;
import com.melvitix.utils.extras.Preferences;
import com.devspark.progressfragment.SherlockProgressFragment;
import com.devspark.robototextview.widget.RobotoEditText;

import net.simonvt.menudrawer.MenuDrawer;

public class Fragment_TTS extends SherlockProgressFragment {

	/**
	 * The runnable is posted on whichever Handler this field holds at the time, and onDestroyView
	 * removes it from that same instance.
	 */
	private Handler mHandler = new Handler();
	private RobotoEditText textedit;
	private View mContentView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance and its fields across configuration changes, while onCreateView and
		// onActivityCreated still run again for each new view.
		setRetainInstance(true);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated but not attached; the progress fragment's own view is returned, and this layout
		// becomes its content in onActivityCreated.
		mContentView = inflater.inflate(R.layout.fragment_tts, container, false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentView(mContentView);

		Funciones.configActionbar((Activity_Main) getActivity(), getString(R.string.Nav_1), false);

		mContentView.setKeepScreenOn(Preferences.getKeepScreenOn(getActivity()));

		setView();

		// Until the runnable runs, the progress state stays visible; the delay in milliseconds
		// comes from the activity's getTime().
		mHandler = new Handler();
		mHandler.postDelayed(mShowContentRunnable, ((Activity_Main) getActivity()).getTime());
	}

	/**
	 * Define our views
	 */
	private void setView() {
		textedit = (RobotoEditText) mContentView.findViewById(R.id.edit_listen);

		textedit.setOnClickListener(writeClick);
		textedit.setOnEditorActionListener(hideKeyboardAction);

		textedit.setTypeface(Funciones.getFont(getActivity()));

		// Each size step adds 4 sp to a 14 sp base, so a stored size of 2 gives 2 * 4 + 14 = 22
		// sp.
		textedit.setTextSize(Preferences.getCurrentSize(getActivity()) * 4 + 14);
	}

	/**
	 * Delay the show of response
	 */
	private Runnable mShowContentRunnable = new Runnable() {
		@Override
		public void run() {
			if (Preferences.getEffects_fade(getActivity()))
				setContentShown(true);
			else
				setContentShownNoAnimation(true);

			// Pending text is applied once and then cleared on the activity, so a later reveal
			// does not overwrite what the user has typed.
			if (((Activity_Main) getActivity()).getPendingTextEdit() != null) {
				setText(((Activity_Main) getActivity()).getPendingTextEdit());
				((Activity_Main) getActivity()).setPendingTextEdit(null);
			}

		}
	};

	/**
	 * Activate editText + keyboard
	 */
	View.OnClickListener writeClick = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			textedit.clearFocus();
			// Dropping focus first makes requestFocus grant focus anew even when the box already
			// held it.
			textedit.requestFocus();
		}
	};

	/**
	 * Hide keyboard
	 */
	TextView.OnEditorActionListener hideKeyboardAction = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
			// Returning true marks the editor action as handled, so its default handling does not
			// also run.
			return true;
		}

	};

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// The menu is rebuilt on every preparation so the play or stop item matches the current
		// state; while the drawer is not closed it stays empty.
		menu.clear();

		// Only show actions while the drawer is closed
		if (((Activity_Main) getActivity()).getMenuDrawer().getDrawerState() == MenuDrawer.STATE_CLOSED) {
			if (((Activity_Main) getActivity()).isPlaying())
				menu.add(getString(R.string.Action_stop)).setIcon(R.drawable.ic_action_playback_stop)
						.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT | MenuItem.SHOW_AS_ACTION_ALWAYS);
			else
				menu.add(getString(R.string.Action_play)).setIcon(R.drawable.ic_action_playback_play)
						.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT | MenuItem.SHOW_AS_ACTION_ALWAYS);

			menu.add(getString(R.string.Action_Borrar)).setIcon(R.drawable.ic_action_cancel)
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT | MenuItem.SHOW_AS_ACTION_ALWAYS);

			menu.add(getString(R.string.Action_save)).setIcon(R.drawable.ic_action_save)
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT | MenuItem.SHOW_AS_ACTION_ALWAYS);
		}

		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Clear keeps the keyboard as it is; every other item hides it before its own action runs.
		if (item.getTitle().equals(getString(R.string.Action_Borrar)))
			setText("");
		else {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		}

		if (item.getTitle().equals(getString(R.string.Action_play)) || item.getTitle().equals(getString(R.string.Action_stop))) {
			// Both titles lead here, and the current playing state, not the tapped title, decides
			// whether to stop or play.
			if (((Activity_Main) getActivity()).isPlaying())
				stop();
			else
				play();
		}

		if (item.getTitle().equals(getString(R.string.Action_save)))
			saveText();

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroyView() {
		// Stops a still-pending reveal from running against a view that is being torn down.
		mHandler.removeCallbacks(mShowContentRunnable);
		super.onDestroyView();
	}

	public void saveText() {
		Database_Helper entry = new Database_Helper(getActivity());
		entry.open_write();
		// The text is passed through SearchFilter before storing, with Funciones.getTime() as the
		// entry's time; the helper is opened for writing first and closed afterwards.
		entry.createEntry(Funciones.SearchFilter(textedit.getText().toString()), Funciones.getTime());
		entry.close();
	}

	public void setText(String string) {
		textedit.setText(string);
	}

	public String getText() {
		return textedit.getText().toString();
	}

	public void play() {
		// Reads the box at call time and uses the speed and pitch currently returned by Funciones.
		Funciones.Listen(((Activity_Main) getActivity()).getTTS(), textedit.getText().toString(), getActivity(), true, Funciones.getSpeed(getActivity()), Funciones.getPitch(getActivity()));
	}

	public void stop() {
		Funciones.ListenStop(((Activity_Main) getActivity()).getTTS());
	}

}
