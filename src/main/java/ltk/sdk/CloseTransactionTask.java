/*
 * Delayed commit posted by InsertTask: under BaseStore.lock it ends the open transaction and stops
 * the insert thread, but only while no message with code 1 is still queued on the handler;
 * BaseStore.error is left as is.
 */
package ltk.sdk;

import android.database.sqlite.SQLiteException;

class CloseTransactionTask implements Runnable {

	CloseTransactionTask(BaseStore owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		synchronized(BaseStore.lock) {
			try {
				if(BaseStore.initialized && !BaseStore.handler.hasMessages(1)) {
					BaseStore.insertThread.endTransaction();
					BaseStore.initialized = false;
					BaseStore.insertThread.quit();
					BaseStore.insertThread = null;
					BaseStore.handler = null;
					BaseStore.thread = null;
				}
			}
			catch (SQLiteException exception) {
				Logger.logException(exception, 0x8000000000000L, Logger.LEVEL_ERROR);
			} 
		}
	}

	final BaseStore owner;
}
