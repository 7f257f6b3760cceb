/*
 * Drives the saved-texts section through the UI. Texts are saved with the TTS screen's action
 * item, and the grid is then checked for order, date, colour, the empty view, the row popup and
 * the delete-all dialog. Each helper idles the looper after its step, so the grid reflects the
 * database before the next assertion.
 */
package com.melvitix.droidtalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SavedTest {

	private Activity_Main activity = Host.launch().get();

	/**
	 * Saves each text from the TTS screen, the newest last, then shows the saved list.
	 */
	private GridView saved(String... texts) {
		// The texts are saved one after another, so the last one has the newest date and heads the
		// grid, given the date DESC order.
		for (String text : texts) {
			((EditText) activity.findViewById(R.id.edit_listen)).setText(text);
			Host.click(activity, R.string.Action_save);
		}
		// The radio is clicked directly, without Host.click; radio_random shows section 1, the
		// saved list.
		activity.findViewById(R.id.radio_random).performClick();
		Host.idle(activity);
		return (GridView) activity.findViewById(R.id.grid);
	}

	private String text(GridView grid, int row) {
		return ((TextView) grid.getChildAt(row).findViewById(R.id.textView1)).getText().toString();
	}

	private String spoken() {
		return shadowOf(activity.getTTS()).getLastSpokenText();
	}

	/**
	 * Opens the row's overflow popup and calls its item listener with the item found by id.
	 */
	private void popup(GridView grid, int row, int item) {
		grid.getChildAt(row).findViewById(R.id.iv_menu).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
		Host.idle(activity);
	}

	private void answer(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		Host.idle(activity);
	}

	@Test
	public void theGridShowsEachEntryNewestFirst() {
		// The apostrophe in the second text checks that the grid shows the text as typed, not as
		// stored with the apostrophe doubled.
		GridView grid = saved("First one", "It's the second");
		assertEquals(2, grid.getChildCount());
		assertEquals("It's the second", text(grid, 0));
		assertEquals("First one", text(grid, 1));
		View row = grid.getChildAt(1);
		// The date column uses the dd-MMM-yyyy pattern in the default locale, and both rows were
		// saved today.
		assertEquals(new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(new Date()),
				((TextView) row.findViewById(R.id.tv_date)).getText().toString());
		// Row 1 takes palette entry 1.
		assertEquals(Funciones.getColor_Icon_Count(1),
				((ColorDrawable) row.findViewById(R.id.imageView1).getBackground()).getColor());

		row.performClick();
		// Tapping a row speaks its text.
		assertEquals("First one", spoken());
	}

	@Test
	public void anEmptyListSaysSo() {
		GridView grid = saved();
		View empty = grid.getEmptyView();
		assertTrue(empty.isShown());
		assertEquals(activity.getString(R.string.Empty), ((TextView) empty).getText().toString());
	}

	@Test
	public void theRowPopupPlaysOpensEditsAndDeletes() {
		GridView grid = saved("Keep", "It's mine");
		popup(grid, 0, R.id.menu1);
		assertEquals("It's mine", spoken());

		// menu3 opens the rename dialog; the negative button leaves the name unchanged.
		popup(grid, 0, R.id.menu3);
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("It's mine", text(grid, 0));
		popup(grid, 1, R.id.menu3);
		// The dialog's text field is the first child of its custom view container.
		EditText input = (EditText) ((ViewGroup) ShadowAlertDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0);
		input.setText("Don't keep");
		answer(DialogInterface.BUTTON_POSITIVE);
		// updateEntry stamps a new date, so the renamed entry moves to the top.
		assertEquals("Don't keep", text(grid, 0));

		// menu4 deletes the top row, "Don't keep", and leaves "It's mine".
		popup(grid, 0, R.id.menu4);
		assertEquals(1, grid.getChildCount());
		assertEquals("It's mine", text(grid, 0));

		// menu2 switches to the TTS section, which shows the row's text in its field.
		popup(grid, 0, R.id.menu2);
		assertTrue(((android.widget.RadioButton) activity.findViewById(R.id.radio_home)).isChecked());
		assertEquals("It's mine", ((EditText) activity.findViewById(R.id.edit_listen)).getText().toString());
	}

	@Test
	public void deleteAllAsksFirst() {
		GridView grid = saved("One", "Two");
		// On the saved section this action asks for confirmation first; negative keeps both rows.
		Host.click(activity, R.string.Action_Borrar);
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, grid.getChildCount());
		Host.click(activity, R.string.Action_Borrar);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, grid.getChildCount());
		assertTrue(grid.getEmptyView().isShown());
	}
}
