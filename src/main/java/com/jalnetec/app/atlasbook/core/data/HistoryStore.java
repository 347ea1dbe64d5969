package com.jalnetec.app.atlasbook.core.data;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * The texts typed into the search forms, by kind (1: events, 2: movies, 3: addresses, 4: auto
 * complete, 5: business searches), newest first.
 */
public class HistoryStore {

    public static final int MAX_ENTRIES = 20;

    private final UserDatabase database;

    public HistoryStore(UserDatabase database) {
        this.database = database;
    }

    /** Keeps the text as the newest entry of its kind (an equal older entry is dropped). */
    public void add(int kind, String entry) {
        if (entry == null || entry.trim().length() == 0) {
            return;
        }
        database.getWritableDatabase().delete(UserDatabase.HISTORY, "kind=? AND entry=?",
                new String[] { String.valueOf(kind), entry });
        ContentValues values = new ContentValues();
        values.put("kind", Integer.valueOf(kind));
        values.put("entry", entry);
        values.put("clientModTime", Long.valueOf(System.currentTimeMillis()));
        database.getWritableDatabase().insert(UserDatabase.HISTORY, null, values);
    }

    public String[] getEntries(int kind) {
        Cursor cursor = database.getReadableDatabase().query(UserDatabase.HISTORY, new String[] { "entry" },
                "kind=?", new String[] { String.valueOf(kind) }, null, null, "_id DESC",
                String.valueOf(MAX_ENTRIES));
        ArrayList entries = new ArrayList();
        try {
            while (cursor.moveToNext()) {
                entries.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return (String[]) entries.toArray(new String[entries.size()]);
    }

    public void clear(int kind) {
        database.getWritableDatabase().delete(UserDatabase.HISTORY, "kind=?", new String[] { String.valueOf(kind) });
    }

    public void clearAddressHistory() {
        clear(3);
        clear(4);
    }

    public void clearSearchHistory() {
        clear(1);
        clear(2);
        clear(5);
    }

    /**
     * The saved place searches (kind 5) for "my searches" (b-search), sorted by the column (entry,
     * clientModTime); the history keeps their text, so each is a search in all categories.
     */
    public ArrayList<SearchHistoryItem> query(String orderBy, boolean ascending) {
        if (!orderBy.matches("[A-Za-z_]+")) {
            throw new IllegalArgumentException(orderBy);
        }
        Cursor cursor = database.getReadableDatabase().query(UserDatabase.HISTORY, new String[] { "entry" }, "kind=?",
                new String[] { "5" }, null, null, orderBy + (ascending ? " ASC" : " DESC"), String.valueOf(MAX_ENTRIES));
        ArrayList<SearchHistoryItem> items = new ArrayList<SearchHistoryItem>();
        try {
            while (cursor.moveToNext()) {
                items.add(new SearchHistoryItem("", cursor.getString(0)));
            }
        } finally {
            cursor.close();
        }
        return items;
    }
}
