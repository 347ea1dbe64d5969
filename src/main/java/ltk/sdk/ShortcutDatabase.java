/*
 * SQLite helper with two tables of the same shape (integer id, blob, integer timestamp), one for
 * shortcuts and one for suggestions. saveShortcut replaces a table's contents with one blob
 * stamped with the current time, loadShortcuts turns every row of a named table into a Packet, and
 * each clear method empties one table.
 */
package ltk.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class ShortcutDatabase extends SQLiteOpenHelper {
	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "shortcutsDB";

	// List Table Name
	public static final String SHORTCUTS_TABLE = "shortcutsTable";
	public static final String SUGGESTION_LIST_TABLE = "suggestionListTable";

	// List Table Columns names
	private static final String COLUMN_ID = "id";
	private static final String COLUMN_SHORTCUT = "shortcut";
	private static final String COLUMN_TIME_STAMP = "timeStamp";

	public ShortcutDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_LIST_TABLE = "CREATE TABLE " + SHORTCUTS_TABLE + "("
				+ COLUMN_ID + " INTEGER PRIMARY KEY," + COLUMN_SHORTCUT
				+ " BLOB, " + COLUMN_TIME_STAMP + " INTEGER )";
		db.execSQL(CREATE_LIST_TABLE);
		CREATE_LIST_TABLE = "CREATE TABLE " + SUGGESTION_LIST_TABLE + "("
				+ COLUMN_ID + " INTEGER PRIMARY KEY," + COLUMN_SHORTCUT
				+ " BLOB, " + COLUMN_TIME_STAMP + " INTEGER )";
		db.execSQL(CREATE_LIST_TABLE);
	}

	/**
	 * Nothing runs on a version change, so the schema stays as onCreate built it.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * tableFrom is joined into the SQL text, so it must be one of the two table-name constants.
	 * Each row maps column 0 to the packet type, the blob to the payload and column 2 to the
	 * length. An empty table gives an empty list.
	 */
	public List loadShortcuts(String tableFrom) {
		SQLiteDatabase db = this.getWritableDatabase();
		List packets = new ArrayList();
		String selectQuery = "SELECT  * FROM " + tableFrom;
		Cursor cursor = db.rawQuery(selectQuery, null);
		try {
			if (cursor.moveToFirst()) {
				do {
					Packet packet2 = new Packet();
					packet2.setType(Integer.parseInt(cursor.getString(0)));
					packet2.setPayload(cursor.getBlob(1));
					packet2.setLength(cursor.getInt(2));
					packets.add(packet2);

				} while (cursor.moveToNext());
			}
		} finally {
			cursor.close();
		}
		return packets;
	}

	public void clearShortcuts() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("delete from " + SHORTCUTS_TABLE);
	}

	public void saveShortcut(byte[] fromBytePacket, String tableTo) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Deleting first means that after each save the table holds only the row inserted here.
		db.execSQL("delete from " + tableTo);
		ContentValues values = new ContentValues();
		values.put(COLUMN_SHORTCUT, fromBytePacket);
		values.put(COLUMN_TIME_STAMP, System.currentTimeMillis());
		db.insert(tableTo, null, values);
		db.close();
	}

	public void clearSuggestions() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("delete from " + SUGGESTION_LIST_TABLE);
	}
}
