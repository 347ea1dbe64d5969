/*
 * Keeps a local SQLite store of recent search queries and saved locations behind one shared
 * helper. getInstance records the application context, builds the helper once and opens a
 * connection held in a static field. Every other method reads that field, so getInstance must run
 * before them and again after closeDatabase. The UserSearchHistory table is defined here, while
 * the location table's SQL and queries come from LocationHistory constants. Each read and write
 * runs in a transaction, and saving a query also removes the oldest query once the table passes
 * 100 rows.
 */
package com.evridor.search.ui.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evridor.common.data.SuggestMatch;
import com.evridor.billing.util.Nimlog;
import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.model.LocationHistory;
import com.evridor.search.ui.model.SearchHistory;
import com.evridor.search.ui.model.Suggestion;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class SQLiteHelper extends SQLiteOpenHelper {
    /**
     * The helper and its open connection are both static, so every caller in the process shares
     * one connection.
     */
    private static SQLiteHelper instance;
    private static SQLiteDatabase database;

    private static final String TAG = SQLiteHelper.class.getSimpleName();

    private static final String DB_NAME = "searchuikit.sqlite";

    private static final int DB_VERSION = 1;

    /**
     * Must be set before the private constructor runs, because the constructor hands it to
     * SQLiteOpenHelper; getInstance assigns it first.
     */
    private static Context context;

    private SQLiteHelper() {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Gives the key used both to find and to store a location's address, so "  Main St " and "main
     * st" reach the same row; a null location gives an empty string.
     */
    private String getNormalizedName(LocationHistory his) {
        return his != null ? his.getName().trim().toLowerCase() : "";
    }

    /**
     * Accepts a null cursor and swallows close errors, so a finally block never throws over the
     * real result or exception.
     */
    private void closeCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    /**
     * Counts the query rows and, when there are more than 100, deletes the single row with the
     * oldest timestamp; each save adds at most one row, so 101 rows drop back to 100. If the count
     * query does not return exactly one row, count stays -1 and nothing is deleted. It runs inside
     * the caller's transaction.
     */
    private void trimSearchHistory() {
        Cursor cursor = null;
        int count = -1;
        try {
            cursor = database.rawQuery("select count(*) from UserSearchHistory", null);
            if (cursor.getCount() == 1) {
                cursor.moveToFirst();
                count = cursor.getInt(0);
            }
        } finally {
            closeCursor(cursor);
        }
        if (count > 100) {

            try {
                cursor = database.rawQuery("select * from UserSearchHistory order by timestamp LIMIT 1", null);
                cursor.moveToFirst();

                int id = cursor.getInt(cursor.getColumnIndex("table_id"));
                database.delete("UserSearchHistory", "table_id=?", new String[] {
                    ""+id
                });
            } finally {
                closeCursor(cursor);
            }
        }
    }

    private void trimLocationHistory() {
        Cursor cursor = null;
        int count = -1;
        try {
            cursor = database.rawQuery(LocationHistory.QUERY_COUNT_ALL, null);
            if (cursor.getCount() == 1) {
                cursor.moveToFirst();
                count = cursor.getInt(0);
            }
        } finally {
            closeCursor(cursor);
        }

        while (count > LocationHistory.MAX_LOCATION_HISTORY) {
            try {
                cursor = database.rawQuery(LocationHistory.QUERY_FIND_OLDEST, null);
                cursor.moveToFirst();
                int id = cursor.getInt(cursor.getColumnIndex(LocationHistory.COLUMN_ID));
                database.delete(LocationHistory.TABLE_NAME,
                        LocationHistory.COLUMN_ID + "=?",
                        new String[] { "" + id });
                count--;
            } catch (Exception e) {
                // do nothing
            } finally {
                closeCursor(cursor);
            }
        }
    }

    /**
     * Stores the newest caller's application context on every call, builds the helper only on the
     * first call, and reopens the shared connection when it is missing or closed, so a call after
     * closeDatabase brings it back. A null context throws at once.
     */
    public static synchronized SQLiteHelper getInstance(Context ctx) {
        if (ctx == null) {
            throw new NullPointerException("Context must not be null");
        }

        context = ctx.getApplicationContext();
        if (instance == null) {
            instance = new SQLiteHelper();
        }
        instance.openDatabase();
        return instance;
    }

    /**
     * After this, the data methods need getInstance or openDatabase to open a new connection.
     */
    public synchronized void closeDatabase() {
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    public void deleteAllSearchHostory() {
        // The where clause compares the bound "1" with 1, which holds for every row, so the whole
        // query table is emptied.
        database.delete("UserSearchHistory", "1=?", new String[] { "1" });
    }

    /**
     * Finds the location by its normalized name, deletes the first match by id and returns true.
     * Only that path marks the transaction successful; with no match the transaction ends without
     * a commit and false is returned. A null location or place returns false before any database
     * work.
     */
    public boolean deleteLocation(LocationHistory loc) {
        Cursor cursor = null;
        if (loc == null || loc.getPlace() == null) {
            return false;
        }

        try {
            database.beginTransaction();
            cursor = database.rawQuery(LocationHistory.QUERY_BY_PLACE_ADDRESS, new String[] {
                getNormalizedName(loc)
            });
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int id = cursor.getInt(cursor.getColumnIndex(LocationHistory.COLUMN_ID));
                database.delete(LocationHistory.TABLE_NAME,
                        LocationHistory.COLUMN_ID + "=?",
                        new String[] { "" + id });
                database.setTransactionSuccessful();
                return true;
            }
        } finally {
            closeCursor(cursor);
            database.endTransaction();
        }
        return false;
    }

    public List findSearchHistoryByKeyword(String keyword, int count) {
        Cursor cursor = null;
        List suggests = new ArrayList();
        try {
            database.beginTransaction();

            // The keyword is wrapped as a substring pattern and the limit is bound as text, so
            // "pizza" with count 5 returns up to five queries containing pizza, newest first; any
            // % or _ inside the keyword also act as LIKE wildcards.
            cursor = database.rawQuery("select * from UserSearchHistory WHERE user_query like ? order by timestamp desc LIMIT ?", new String[] {
                "%" + keyword + "%", count+""
            });
            // An empty result returns the empty list at once, and the finally block still closes
            // the cursor and ends the transaction.
            if (cursor.getCount() == 0) {
                return suggests;
            }
            while (cursor.moveToNext()) {
                SearchHistory suggest = new SearchHistory();
                suggest.setId("" + cursor.getLong(cursor.getColumnIndex("table_id")));
                suggest.setQuery(cursor.getString(cursor.getColumnIndex("user_query")));
                suggest.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
                suggests.add(suggest);
            }

            database.setTransactionSuccessful();
        } finally {
            closeCursor(cursor);
            database.endTransaction();
        }

        return suggests;
    }

    /**
     * Returns every stored location in QUERY_ALL's order, each rebuilt from the JSON text kept in
     * the content column.
     */
    public List getLocations() {
        Cursor cursor = null;
        List loc = new ArrayList();
        try {
            database.beginTransaction();
            cursor = database.rawQuery(LocationHistory.QUERY_ALL, null);
            if (cursor.getCount() == 0) {
                return loc;
            }
            while (cursor.moveToNext()) {
                loc.add(new LocationHistory(cursor.getString(cursor.getColumnIndex(LocationHistory.COLUMN_CONTENT))));
            }

            database.setTransactionSuccessful();
        } finally {
            closeCursor(cursor);
            database.endTransaction();
        }

        return loc;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Runs only when the database file is first created. The unique constraint on user_query
        // makes a repeated insert in saveUserSearchHistory fail and fall back to an update.
        database.execSQL("create table UserSearchHistory(table_id integer primary key autoincrement, user_query text not null unique, timestamp TIMESTAMP DEFAULT CURRENT_TIMESTAMP);");
        database.execSQL(LocationHistory.CREATE_TABLE_LOCATION_HISTORY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

    }

    public synchronized void openDatabase() {
        if (database == null || !database.isOpen()) {
            database = getWritableDatabase();
        }
    }

    public void saveLocation(LocationHistory loc) {
        Cursor cursor = null;
        if (loc == null || loc.getPlace() == null) {
            return;
        }

        try {
            database.beginTransaction();

            String address = getNormalizedName(loc);
            cursor = database.rawQuery(LocationHistory.QUERY_BY_PLACE_ADDRESS, new String[] {
                address
            });

            ContentValues values = new ContentValues();
            // A known location gets only a fresh timestamp, in java.sql.Timestamp's text form, and
            // keeps its stored JSON; an unknown one is inserted with its JSON and its normalized
            // address.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int id = cursor.getInt(cursor.getColumnIndex(LocationHistory.COLUMN_ID));
                values.put(LocationHistory.COLUMN_TIMESTAMP, new Timestamp(System.currentTimeMillis()).toString());

                database.update(LocationHistory.TABLE_NAME, values, LocationHistory.COLUMN_ID + "=?",
                        new String[] { "" + id });
            } else {
                values.put(LocationHistory.COLUMN_CONTENT, loc.getJSONString());
                values.put(LocationHistory.COLUMN_PLACE_ADDRESS, address);

                database.insert(LocationHistory.TABLE_NAME, null, values);
            }
            database.setTransactionSuccessful();
        } finally {
            closeCursor(cursor);
            database.endTransaction();
        }
    }

    public void saveUserSearchHistory(Suggestion suggestion) {
        // contact suggestions get a match built from their own lines when they have none
        if (suggestion.getType() == 8) {
            SuggestMatch suggestMatch = suggestion.getSuggestMatch();
            suggestMatch = (suggestMatch == null ? new SuggestMatch(suggestion.getDistance(), suggestion.getLine1(), suggestion.getLine2(),
                    suggestion.getLine3(), "contact", suggestion.getSearchFilterByteArray()) : suggestMatch);
            suggestion.setSuggestMatch(suggestMatch);
        }
        // The match is put back on the suggestion before SearchHistory is built from it, and only
        // the resulting query string is saved through the string overload.
        SearchHistory history = new SearchHistory(suggestion);
        saveUserSearchHistory(history.getQuery());
    }

    public void saveUserSearchHistory(String userInput) {
        if (StringUtils.isEmpty(userInput)) {
            return;
        }
        // Inserts the query with the current time in milliseconds. When insert returns -1, as it
        // does when the query already exists, the existing row's timestamp is updated instead,
        // which moves that query to the top of newest-first searches.
        try {
            database.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("user_query", userInput);
            values.put("timestamp", System.currentTimeMillis());
            long result = database.insert("UserSearchHistory", null, values);

            if (result == -1) {
                database.update("UserSearchHistory", values, "user_query=?", new String[] {
                    userInput
                });
            }

            trimSearchHistory();
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Nimlog.e(TAG, e.getMessage());
        } finally {
            database.endTransaction();
        }
    }
}
