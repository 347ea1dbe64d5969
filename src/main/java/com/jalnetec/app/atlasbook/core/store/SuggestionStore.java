/*
 * Keeps the business names searched before in the user database and reads them back as cursors of
 * _id and name, newest first; add stamps each name with the time that orders both queries.
 */
package com.jalnetec.app.atlasbook.core.store;

import android.content.ContentValues;
import android.database.Cursor;

import com.jalnetec.app.atlasbook.core.data.UserDatabase;

/** The business names searched before, offered as suggestions (columns _id and name). */
public class SuggestionStore {

    private final UserDatabase database;

    public SuggestionStore(UserDatabase database) {
        this.database = database;
    }

    public void add(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("time", Long.valueOf(System.currentTimeMillis()));
        // Replace deletes any row that breaks a unique constraint before inserting, so where names
        // are unique, a name searched again gets the new time.
        database.getWritableDatabase().replace(UserDatabase.SUGGESTIONS, null, values);
    }

    /** The names that start with the text, newest first. */
    public Cursor query(String text) {
        // Backslashes are escaped first so the escapes added for % and _ aren't doubled: "a_b"
        // becomes "a\_b%".
        return database.getReadableDatabase().query(UserDatabase.SUGGESTIONS, new String[] { "_id", "name" },
                "name LIKE ? ESCAPE '\\'", new String[] { text.replace("\\", "\\\\").replace("%", "\\%")
                        .replace("_", "\\_") + "%" }, null, null, "time DESC");
    }

    public Cursor queryAll() {
        return database.getReadableDatabase().query(UserDatabase.SUGGESTIONS, new String[] { "_id", "name" },
                null, null, null, null, "time DESC");
    }
}
