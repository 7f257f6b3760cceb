/*
 * Keeps a single-table SQLite store behind an anonymous SQLiteOpenHelper that creates the table at
 * version 1 and does nothing on upgrade. open_read or open_write sets the shared db field that
 * every query method uses, and close closes the helper and that database with it. Rows are matched
 * by name, not by _id, so update and delete touch every row whose stored name matches.
 */
package com.melvitix.droidtalk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved texts: _id, name (stored through Funciones.SearchFilter) and date (epoch
 * milliseconds). open_read or open_write must run before any query.
 */
public class Database_Helper {

	private static final String TABLE = "saved";

	private final SQLiteOpenHelper helper;
	/**
	 * Null until open_read or open_write runs; every query dereferences it.
	 */
	private SQLiteDatabase db;

	public Database_Helper(Context context) {
		helper = new SQLiteOpenHelper(context, "droidtalk.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE
						+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, date INTEGER NOT NULL)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public void open_read() {
		db = helper.getReadableDatabase();
	}

	public void open_write() {
		db = helper.getWritableDatabase();
	}

	public void close() {
		helper.close();
	}

	/**
	 * Newest first.
	 */
	public Cursor getAll() {
		// With date DESC, the most recently saved or renamed row comes first.
		return db.query(TABLE, null, null, null, null, null, "date DESC");
	}

	public void createEntry(String name, long date) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("date", date);
		db.insert(TABLE, null, values);
	}

	/**
	 * The saved list hands the names as shown and typed, so they are filtered here as
	 * Fragment_TTS filters them before createEntry.
	 */
	public void updateEntry(String oldName, String newName, long date) {
		ContentValues values = new ContentValues();
		values.put("name", Funciones.SearchFilter(newName));
		values.put("date", date);
		// Example: "It's" is stored as "It''s", so the where argument is filtered the same way or
		// it would match nothing. The new date also moves a renamed row to the top of getAll.
		db.update(TABLE, values, "name = ?", new String[] { Funciones.SearchFilter(oldName) });
	}

	public void delete(String name) {
		db.delete(TABLE, "name = ?", new String[] { Funciones.SearchFilter(name) });
	}

	public void deleteAll() {
		db.delete(TABLE, null, null);
	}
}
