package ltk.sdk;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;


import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * A table of blob records ("id", "value") in the SDK's SQLite database. Inserts (InsertTask) run
 * on one insert thread shared by all stores, batched in a transaction that is committed once they
 * have been idle for 100 ms (CloseTransactionTask); close() commits and ends the thread
 * (CloseDbTask).
 */
public abstract class BaseStore {
    static final String DATABASE_NAME = "ltkstore.db";

    static final Object lock = new Object();
    static boolean initialized;
    static InsertThread insertThread;
    static Handler handler;
    static Thread thread;
    static Throwable error;

    private static SQLiteOpenHelper holder;

    final Context context;
    final String tableName;
    final SQLiteOpenHelper dbHolder;
    final Runnable closeTransactionTask;

    protected BaseStore(Context context, String tableName) {
        this.context = context;
        this.tableName = tableName;
        this.dbHolder = holderFor(context);
        this.closeTransactionTask = new CloseTransactionTask(this);
    }

    /** The one connection to the store database, so that the insert transaction covers every store. */
    static synchronized SQLiteOpenHelper holderFor(Context context) {
        if (holder == null) {
            holder = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return holder;
    }

    /** Creates the table when it is missing. */
    public void open() {
        dbHolder.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS '" + tableName
                + "' (id INTEGER PRIMARY KEY AUTOINCREMENT, value BLOB)");
    }

    public int getRecordCount() {
        return (int) DatabaseUtils.queryNumEntries(dbHolder.getReadableDatabase(), "'" + tableName + "'");
    }

    /** Commits the open insert transaction and ends the insert thread. */
    public void close() {
        Handler h;
        synchronized (lock) {
            h = handler;
        }
        if (h != null) {
            BlockingQueue done = new ArrayBlockingQueue(1);
            h.post(new CloseDbTask(done, Thread.currentThread()));
            take(done);
        }
    }

    private static int take(BlockingQueue queue) {
        try {
            return ((Integer) queue.take()).intValue();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }
}
