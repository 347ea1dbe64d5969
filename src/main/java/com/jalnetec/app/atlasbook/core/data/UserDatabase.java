package com.jalnetec.app.atlasbook.core.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The older core's own database: the places the user keeps (favorites, home and work, recents),
 * the text history of the search forms and the business-name suggestions.
 */
public class UserDatabase extends SQLiteOpenHelper {

    public static final String PLACES = "places";
    public static final String HISTORY = "history";
    public static final String SUGGESTIONS = "suggestions";

    public UserDatabase(Context context) {
        super(context, "atlasbook.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE places (_id INTEGER PRIMARY KEY AUTOINCREMENT, kind INTEGER, favtype INTEGER,"
                + " favname TEXT, country TEXT, lat REAL, lon REAL, phone TEXT, extra TEXT,"
                + " clientModTime INTEGER, data BLOB)");
        db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, kind INTEGER, entry TEXT,"
                + " time INTEGER)");
        db.execSQL("CREATE TABLE suggestions (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE,"
                + " time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
