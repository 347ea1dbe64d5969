package ltk.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jalnetec.pal.store.StoreException;

/** Holds the store database for one insert transaction of the insert thread. */
class TransactionHelper {
    private SQLiteDatabase database;

    TransactionHelper(Context context) {
        try {
            database = BaseStore.holderFor(context).getWritableDatabase();
        } catch (RuntimeException e) {
            throw new StoreException("can't open the store database: " + e.getMessage());
        }
    }

    SQLiteDatabase getDatabase() {
        return database;
    }

    /** Lets the database go; the shared connection itself stays open for the stores. */
    void close() {
        database = null;
    }
}
