package com.jalnetec.app.atlasbook.core.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The older core's own database (ABV4, as the history settings clear it): the places the user
 * keeps (table Favorites with home and work, table Recents), the text history of the search forms
 * and the business-name suggestions.
 */
public class UserDatabase extends SQLiteOpenHelper {

    public static final String FAVORITES = "Favorites";
    public static final String RECENTS = "Recents";
    /** The kept places of both tables, as one table for a query. */
    public static final String ALL_PLACES = "(SELECT * FROM Favorites UNION ALL SELECT * FROM Recents)";
    public static final String HISTORY = "history";
    public static final String SUGGESTIONS = "suggestions";

    public UserDatabase(Context context) {
        super(context, "ABV4", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[] { FAVORITES, RECENTS }) {
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, kind INTEGER, favtype INTEGER,"
                    + " favname TEXT, country TEXT, lat REAL, lon REAL, phone TEXT, extra TEXT,"
                    + " clientModTime INTEGER, data BLOB)");
        }
        db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, kind INTEGER, entry TEXT,"
                + " clientModTime INTEGER)");
        db.execSQL("CREATE TABLE suggestions (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE,"
                + " time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
