/*
 * Background HandlerThread that owns the insert transaction: beginTransaction opens a fresh
 * TransactionHelper database and starts a transaction, and endTransaction commits it and releases
 * both.
 */
package ltk.sdk;

import android.database.sqlite.SQLiteDatabase;
import android.os.HandlerThread;

import com.jalnetec.pal.store.StoreException;

class InsertThread extends HandlerThread {

	public InsertThread(BaseStore owner)
	{
		super("InsertThread");
		this.owner = owner;
		setUncaughtExceptionHandler(new InsertThreadExceptionHandler(this, owner));
	}

	public void beginTransaction()
	{
		Logger.log("beginTransaction", 0x8000000000000L, Logger.LEVEL_DEBUG);
		try {
			transactionHelper = new TransactionHelper(owner.context);
			database = transactionHelper.getDatabase();
			// If opening fails the StoreException is only logged and database is not assigned
			// here.
			database.beginTransaction();
		}
		catch (StoreException exception) {
			Logger.logThrowable(exception, 0x8000000000000L);
		}
	}

	public void endTransaction()
	{
		Logger.log("endTransaction", 0x8000000000000L, Logger.LEVEL_DEBUG);
		if(database != null) {
			try {
				database.setTransactionSuccessful();
			}
			catch (Exception exception) {
				Logger.logThrowable(exception, 0x8000000000000L);
				// The finally block still runs after this return, so the transaction is ended
				// without being marked successful, which SQLite rolls back, and the helper is
				// closed.
				return;
			}
			finally {
				database.endTransaction();
				database = null;
				if(transactionHelper != null) {
					transactionHelper.close();
					transactionHelper = null;
				}
			}
		}else {
			Logger.log("InsertThread db connection is NULL!", 0x8000000000000L, Logger.LEVEL_ERROR);
		}
	}

	private TransactionHelper transactionHelper;
	private SQLiteDatabase database;
	final BaseStore owner;
}
