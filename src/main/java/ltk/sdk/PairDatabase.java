/*
 * Keeps string pairs in one SQLite table that the constructor creates if it is missing. get reads
 * the single value stored for a key, and put inserts or replaces it.
 */
package ltk.sdk;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** A table of text values under text keys in the SqlStorage file. */
public class PairDatabase {
    private final SqlStorage storage;
    private final String table;

    public PairDatabase(SqlStorage storage, String table) {
        this.storage = storage;
        this.table = table;
        // Because of IF NOT EXISTS, building a second PairDatabase on the same table keeps the
        // existing rows.
        storage.getDatabase().execSQL("CREATE TABLE IF NOT EXISTS " + table + " (key TEXT PRIMARY KEY, value TEXT)");
    }

    public String get(String key) {
        Cursor c = storage.getDatabase().query(table, new String[] { "value" }, "key = ?", new String[] { key }, null,
                null, null);
        try {
            // key is the primary key, so there is at most one row. An unknown key gives null, and
            // the cursor is closed either way.
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    public void put(String key, String value) {
        ContentValues v = new ContentValues();
        v.put("key", key);
        v.put("value", value);
        // CONFLICT_REPLACE makes a put on an existing key overwrite its value instead of failing.
        storage.getDatabase().insertWithOnConflict(table, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
