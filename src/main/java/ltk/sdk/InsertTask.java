/*
 * Runs one blob insert on BaseStore's insert thread and reports the new row id to a waiting caller
 * through a queue. The first insert after a commit opens a transaction that later inserts share,
 * and each insert pushes back the delayed CloseTransactionTask.
 */
package ltk.sdk;

import android.content.ContentValues;

import java.util.concurrent.BlockingQueue;

class InsertTask implements Runnable {

    InsertTask(BaseStore owner, byte data[], BlockingQueue queue, Thread thread) {
        this.owner = owner;
        value = data;
        outputQueue = queue;
        callerThread = thread;
    }

    @Override
    public void run() {
        int id = -1;
        try {
            ContentValues cv = new ContentValues();
            synchronized(BaseStore.lock) {
                if(!BaseStore.initialized)
                {
                    BaseStore.insertThread.beginTransaction();
                    BaseStore.initialized = true;
                }
                cv.put("value", value);
                // The table name is wrapped in single quotes as in the read query; insert returns
                // -1 on failure, and the long row id is cast to int.
                id = (int)owner.dbHolder.getWritableDatabase().insert((new StringBuilder()).append("'").append(owner.tableName).append("'").toString(), null, cv);
                // Commit the open transaction once inserts have been idle for 100 ms
                Runnable task = owner.closeTransactionTask;
                // Removing before posting keeps at most one pending copy of this commit task.
                BaseStore.handler.removeCallbacks(task);
                BaseStore.handler.postDelayed(task, 100);
            }
        }
        catch (Throwable t)
        {
            id = -1;
            // Any failure, including a null handler, yields -1 and is stored in BaseStore.error.
            BaseStore.error = t;
        }
        finally
        {
            try
            {
                // The caller waits on this queue, so a value is put on every path.
                outputQueue.put(id);
            }
            catch (InterruptedException e)
            {
                callerThread.interrupt();
            }
        }
    }

    final BaseStore owner;
    final byte value[];
    final BlockingQueue outputQueue;
    final Thread callerThread;
}
