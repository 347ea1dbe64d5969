package ltk.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SQLite file that holds the place tables and the pair table. Each table is made by its
 * owner the first time it is opened.
 */
public class SqlStorage extends SQLiteOpenHelper {
    static final String DATABASE_NAME = "places.db";
    private static final int VERSION = 1;

    public SqlStorage(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // the tables are made by PlaceDatabase and PairDatabase
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }
}
